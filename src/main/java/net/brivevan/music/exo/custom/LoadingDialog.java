/*
 * Full-screen translucent dialog that dims what lies behind it, shows a progress wheel that starts
 * spinning as soon as the dialog is built, and cannot be dismissed with the back key.
 */
package net.brivevan.music.exo.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import net.brivevan.music.exo.ProgressWheel;
import net.brivevan.music.exo.R;

public class LoadingDialog  extends Dialog{
	public LoadingDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		setContentView(R.layout.dialog_loading);
		
		getWindow().getAttributes().dimAmount = 0.6f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		// NOT_TOUCH_MODAL lets touches outside the dialog window pass to the windows behind it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		ProgressWheel loadingProgress = findViewById(R.id.loadingProgress);
		loadingProgress.spin();
		
		setCancelable(false);
	}
}
