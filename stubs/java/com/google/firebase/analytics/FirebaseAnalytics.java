/*
 * Stand-in for Firebase Analytics, an analytics service that can't be reached from here: each
 * logged event is written to the Android log with its parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics sInstance;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new FirebaseAnalytics();
    }
    return sInstance;
  }

  public void logEvent(String name, Bundle params) {
    Log.i(TAG, "event " + name + " " + describe(params));
  }

  private static String describe(Bundle params) {
    if (params == null) {
      return "{}";
    }
    StringBuilder text = new StringBuilder("{");
    for (String key : params.keySet()) {
      Object value = params.get(key);
      if (text.length() > 1) {
        text.append(", ");
      }
      text.append(key).append('=').append(value instanceof Bundle ? describe((Bundle) value) : value);
    }
    return text.append('}').toString();
  }
}
