/* Stand-in for Google Analytics' Tracker: the fields that its hits would carry. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
  private final Map<String, String> mFields = new HashMap<>();

  public void set(String key, String value) {
    mFields.put(key, value);
  }

  public String get(String key) {
    return mFields.get(key);
  }
}
