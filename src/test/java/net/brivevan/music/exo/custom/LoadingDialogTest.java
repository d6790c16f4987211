/*
 * Shows a LoadingDialog and checks that its window is dimmed by 0.6 with dim-behind,
 * not-touch-modal and fullscreen set. It also checks that back does not dismiss it, and that its
 * wheel's start angle moves between two draws.
 */
package net.brivevan.music.exo.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.WindowManager.LayoutParams;

import java.util.ArrayList;
import java.util.List;

import net.brivevan.music.exo.ProgressWheel;
import net.brivevan.music.exo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

	@Test
	public void showsDimmedFullScreenUncancelableWithATurningWheel() {
		LoadingDialog dialog = new LoadingDialog(RuntimeEnvironment.getApplication());
		dialog.show();

		LayoutParams params = dialog.getWindow().getAttributes();
		assertEquals(0.6f, params.dimAmount, 0f);
		int flags = LayoutParams.FLAG_DIM_BEHIND | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_FULLSCREEN;
		// Masking keeps only these three bits, so other flags on the window don't affect the
		// check.
		assertEquals(flags, params.flags & flags);
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		List<Float> startAngles = new ArrayList<>();
		// Records each arc's start angle instead of drawing, so the test sees the wheel's state.
		Canvas canvas = new Canvas() {
			@Override
			public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
				startAngles.add(startAngle);
			}
		};
		ProgressWheel wheel = dialog.findViewById(R.id.loadingProgress);
		wheel.draw(canvas);
		wheel.draw(canvas);
		assertEquals(2, startAngles.size());
		// ProgressWheel advances the angle only while spinning, so this holds only if the dialog
		// spun its wheel.
		assertNotEquals(startAngles.get(0), startAngles.get(1));
	}
}
