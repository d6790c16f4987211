/*
 * Lazily loads regular and light typefaces from assets, caching each in a static field so every
 * caller shares one object per weight.
 */
package net.brivevan.music.exo.custom;

import android.content.Context;
import android.graphics.Typeface;

public enum FOMFont {
	INSTANCE;

	private static Typeface typeface = null;
	private static Typeface typefaceLight = null;

	public static Typeface getTypeFace(Context context) {
		// Only the first call uses its context; later calls return the cached object.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "font/TitilliumWeb-Regular.ttf");
		}

		return typeface;
	}

	public static Typeface getTypeFaceLight(Context context) {
		if (typefaceLight == null) {
			typefaceLight = Typeface.createFromAsset(context.getAssets(), "font/TitilliumWeb-Light.ttf");
		}
		return typefaceLight;
	}
}
