/*
 * Radio button with the shared app typeface whose XML pixel text size is scaled by a
 * string-resource factor, so a factor of 1.5 would turn 20px into 30px.
 */
package net.brivevan.music.exo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import net.brivevan.music.exo.R;

public class FOMRadioButton extends RadioButton{

	public FOMRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FOMFont.INSTANCE.getTypeFace(context));
		
		float sizeUnit = Float.parseFloat(context.getString(R.string.text_size_unit));
		
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * sizeUnit);
	}
	
	
}
