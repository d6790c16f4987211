// Stand-in for Google Analytics' HitBuilders: the screen-view hit's parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		public Map<String, String> build() {
			Map<String, String> params = new HashMap<>();
			params.put("t", "screenview");
			return params;
		}
	}
}
