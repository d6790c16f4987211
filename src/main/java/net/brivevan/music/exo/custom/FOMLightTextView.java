/*
 * Text view inflated from XML that uses the light variant of the shared typeface and multiplies
 * its pixel text size by the factor in the text_size_unit string resource.
 */
package net.brivevan.music.exo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import net.brivevan.music.exo.R;

public class FOMLightTextView extends TextView {

	public FOMLightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setTypeface(FOMFont.INSTANCE.getTypeFaceLight(context));
		
		float sizeUnit = Float.parseFloat(context.getString(R.string.text_size_unit));
		
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * sizeUnit);
	}
	
}
