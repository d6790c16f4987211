/*
 * Builds each FOM text widget from one 20 px textSize attribute and checks its face and size.
 * Button, radio button and text view use FOMFont's regular face, and the light text view uses a
 * different light face. All four scale their size by screen, while the edit text keeps 20 px.
 */
package net.brivevan.music.exo.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FOMViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final AttributeSet attrs = Robolectric.buildAttributeSet()
			.addAttribute(android.R.attr.textSize, "20px").build();

	private void assertFacesAndSizes(float scaledSize) {
		TextView[] regular = {new FOMButton(context, attrs), new FOMRadioButton(context, attrs),
				new FOMTextView(context, attrs)};
		for (TextView view : regular) {
			assertEquals(FOMFont.getTypeFace(context), view.getTypeface());
			assertEquals(scaledSize, view.getTextSize(), 0.01f);
		}
		TextView light = new FOMLightTextView(context, attrs);
		assertEquals(FOMFont.getTypeFaceLight(context), light.getTypeface());
		assertNotEquals(FOMFont.getTypeFace(context), light.getTypeface());
		assertEquals(scaledSize, light.getTextSize(), 0.01f);

		TextView edit = new FOMEditText(context, attrs);
		assertEquals(FOMFont.getTypeFace(context), edit.getTypeface());
		assertEquals(20f, edit.getTextSize(), 0.01f);
	}

	@Test
	public void viewsKeepTheirSizeByDefault() {
		assertFacesAndSizes(20f);
	}

	/**
	 * At smallest width 600dp, the expected 30 px means a factor of 1.5 on the 20 px attribute; by
	 * default the factor is 1.
	 */
	@Test
	@Config(qualifiers = "sw600dp")
	public void scalingViewsGrowOnLargeScreens() {
		assertFacesAndSizes(30f);
	}
}
