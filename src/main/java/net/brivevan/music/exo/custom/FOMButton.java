/*
 * Button that, when inflated from layout XML, uses the shared app typeface and scales its resolved
 * pixel text size by a float parsed from the text_size_unit string resource.
 */
package net.brivevan.music.exo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import net.brivevan.music.exo.R;

public class FOMButton extends Button {

	public FOMButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setTypeface(FOMFont.INSTANCE.getTypeFace(context));
		
		float sizeUnit = Float.parseFloat(context.getString(R.string.text_size_unit));
		
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * sizeUnit);
	}
	
}
