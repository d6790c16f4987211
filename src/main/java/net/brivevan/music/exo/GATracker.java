/*
 * Sends screen-view hits to Google Analytics through one lazily built tracker shared process-wide;
 * hit sets the screen name and sends an app view, while clear drops both references so the next
 * call builds a fresh tracker.
 */
package net.brivevan.music.exo;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GATracker {

  private static GoogleAnalytics analytics = null;
  private static Tracker tracker           = null;

  /**
   * Synchronized so concurrent first calls build one tracker; if either reference is null, both
   * are rebuilt.
   */
  private static synchronized Tracker getTracker(Context context) {
    if (analytics == null || tracker == null) {
      analytics = GoogleAnalytics.getInstance(context);
      tracker = analytics.newTracker("UA-XXXXXXXX-X");
      tracker.enableAdvertisingIdCollection(true);
      tracker.enableExceptionReporting(true);
    }
    return tracker;
  }

  public static void hit(Context context, String screenName) {
    Tracker tracker = getTracker(context);
    tracker.setScreenName(screenName);
    // The screen name stays set on the shared tracker, so later hits reuse it until changed.
    tracker.send(new HitBuilders.AppViewBuilder().build());
  }

  public static void clear(Context context) {
    // Builds a tracker first if none exists, only to discard it.
    Tracker tracker = getTracker(context);
    tracker.setScreenName(null);
    GATracker.tracker = null;
    analytics = null;
  }

}
