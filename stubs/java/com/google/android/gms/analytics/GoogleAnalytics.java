/*
 * Stand-in for Google Analytics, an analytics service that can't be reached from here: it makes
 * trackers whose client id is made once for the install and kept in the app's preferences.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GoogleAnalytics {
  private static GoogleAnalytics sInstance;
  private final Context mContext;

  private GoogleAnalytics(Context context) {
    mContext = context.getApplicationContext();
  }

  public static synchronized GoogleAnalytics getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new GoogleAnalytics(context);
    }
    return sInstance;
  }

  public Tracker newTracker(String trackingId) {
    SharedPreferences preferences = mContext.getSharedPreferences("google_analytics", Context.MODE_PRIVATE);
    String clientId = preferences.getString("clientId", null);
    if (clientId == null) {
      clientId = UUID.randomUUID().toString();
      preferences.edit().putString("clientId", clientId).apply();
    }
    Tracker tracker = new Tracker();
    tracker.set("&tid", trackingId);
    tracker.set("&cid", clientId);
    return tracker;
  }
}
