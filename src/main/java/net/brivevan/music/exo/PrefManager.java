package net.brivevan.music.exo;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

	public static final String PREFS_NAME = "prefs";
	public static final String KEY_BGM_ON = "bgm_on";

	private static SharedPreferences prefs = null;

	/**
	 * Called once at start-up, before the preferences are read.
	 */
	public static void init(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Background music is on until it is turned off.
	 */
	public static boolean isBgmOn() {
		return prefs.getBoolean(KEY_BGM_ON, true);
	}
}
