/*
 * Keeps a static list of threat listeners; registerListener adds to it, and onScreenshotDetected
 * calls each listener in registration order.
 */
package com.zallador.talsec_security.security.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the threats that are detected to the registered listeners. */
public final class Talsec {
  /**
   * Copy-on-write, so a listener registered during a dispatch doesn't disturb the loop; a listener
   * registered twice is called twice.
   */
  private static final List<ThreatListener.ThreatDetected> listeners = new CopyOnWriteArrayList<>();

  private Talsec() {
  }

  public static void registerListener(ThreatListener.ThreatDetected listener) {
    listeners.add(listener);
  }

  public static void onScreenshotDetected() {
    for (ThreatListener.ThreatDetected listener : listeners) {
      listener.onScreenshotDetected();
    }
  }
}
