/*
 * Draws a white 8-pixel arc spanning 90 degrees inside the view. After spin(), every onDraw
 * advances the arc's start angle and posts another animation frame, so the arc keeps turning.
 */
package net.brivevan.music.exo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A quarter arc that, once spun, turns a step on every frame.
 */
public class ProgressWheel extends View {

	private static final float STROKE = 8f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private boolean spinning = false;
	private float angle = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(STROKE);
	}

	public void spin() {
		spinning = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by the stroke width keeps the stroke, which straddles the oval's edge, inside
		// the view.
		bounds.set(STROKE, STROKE, getWidth() - STROKE, getHeight() - STROKE);
		canvas.drawArc(bounds, angle, 90, false, paint);
		if (spinning) {
			// Wraps at 360, so 350 steps to 0, and 36 frames make one full turn.
			angle = (angle + 10) % 360;
			postInvalidateOnAnimation();
		}
	}
}
