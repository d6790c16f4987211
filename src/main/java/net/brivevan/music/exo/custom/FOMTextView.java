/*
 * Text view using the shared regular typeface, with its XML text size rescaled by a resource
 * factor.
 */
package net.brivevan.music.exo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import net.brivevan.music.exo.R;

public class FOMTextView extends TextView {
	public FOMTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FOMFont.INSTANCE.getTypeFace(context));

		float sizeUnit = Float.parseFloat(context.getString(R.string.text_size_unit));

		// getTextSize already returns pixels, so the product is applied with COMPLEX_UNIT_PX to
		// avoid a second unit conversion.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * sizeUnit);

	}

	/*
     * Always reports edit mode
     */
	@Override
	public boolean isInEditMode() {
		return true;
	}
}
