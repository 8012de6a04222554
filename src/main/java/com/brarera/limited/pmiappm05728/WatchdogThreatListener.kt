/*
 * Threat listener that forwards all fifteen callbacks to native implementations and has no Kotlin
 * logic of its own. Unlike TalsecManager, it ignores no threat. Its malware callback also accepts
 * a nullable list.
 */
package com.brarera.limited.pmiappm05728

import com.zallador.talsec_security.security.api.SuspiciousAppInfo
import com.zallador.talsec_security.security.api.ThreatListener

class WatchdogThreatListener(): ThreatListener.ThreatDetected {

  /**
   * Any of these calls throws UnsatisfiedLinkError unless the library that provides the symbols is
   * loaded first.
   */
  external override fun onRootDetected()
  external override fun onDebuggerDetected()
  external override fun onEmulatorDetected()
  external override fun onTamperDetected()
  external override fun onUntrustedInstallationSourceDetected()
  external override fun onHookDetected()
  external override fun onDeviceBindingDetected()
  external override fun onObfuscationIssuesDetected()
  external override fun onMultiInstanceDetected()
  /**
   * The list may be null here, so the native side receives a missing list as well as an empty one.
   */
  external override fun onMalwareDetected(suspiciousApps: MutableList<SuspiciousAppInfo>?)
  external override fun onUnsecureWifiDetected()
  external override fun onScreenshotDetected()
  external override fun onScreenRecordingDetected()
  external override fun onTimeSpoofingDetected()
  external override fun onLocationSpoofingDetected()
}
