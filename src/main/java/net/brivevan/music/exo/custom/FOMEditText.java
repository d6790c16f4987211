/*
 * An EditText that applies the shared regular typeface at construction; unlike the sibling views,
 * its text size is not rescaled.
 */
package net.brivevan.music.exo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FOMEditText extends EditText{
	public FOMEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FOMFont.INSTANCE.getTypeFace(context));
	}
	
	
}
