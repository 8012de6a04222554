/*
 * Stand-in for SoLoader, whose real init needs the native library directory of an installed app,
 * which this JVM has none of. React Native's own libraries are not part of this build, and the
 * app's native library loads with System.loadLibrary, so init has nothing to set up.
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

  public static void init(Context context, ExternalSoMapping externalSoMapping) {
  }
}
