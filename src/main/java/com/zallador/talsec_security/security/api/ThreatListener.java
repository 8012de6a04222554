/*
 * Holds the ThreatDetected callback interface, with one method per kind of threat; the outer class
 * can't be instantiated.
 */
package com.zallador.talsec_security.security.api;

import java.util.List;

public final class ThreatListener {

  private ThreatListener() {
  }

  /** The threats that the security checks report. */
  public interface ThreatDetected {
    /**
     * An implementation must define all fifteen callbacks, since the interface gives no defaults.
     */
    void onRootDetected();

    void onDebuggerDetected();

    void onEmulatorDetected();

    void onTamperDetected();

    void onUntrustedInstallationSourceDetected();

    void onHookDetected();

    void onDeviceBindingDetected();

    void onObfuscationIssuesDetected();

    void onMultiInstanceDetected();

    /** The list may be null. */
    void onMalwareDetected(List<SuspiciousAppInfo> suspiciousApps);

    void onUnsecureWifiDetected();

    void onScreenshotDetected();

    void onScreenRecordingDetected();

    void onTimeSpoofingDetected();

    void onLocationSpoofingDetected();
  }
}
