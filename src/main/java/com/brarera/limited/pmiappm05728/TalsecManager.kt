/*
 * Receives threat callbacks for the application. Only root and tamper detection are routed to
 * native code. Every other callback has an empty Kotlin body, so those threats are ignored here.
 */
package com.brarera.limited.pmiappm05728

import android.app.Application

import com.zallador.talsec_security.security.api.SuspiciousAppInfo
import com.zallador.talsec_security.security.api.ThreatListener

class TalsecManager(val app: Application): ThreatListener.ThreatDetected {

  /**
   * This native entry takes the package name and the certificate hash. MainApplication calls it
   * once during startup.
   */
  external fun initTalsecNative(bundleId: String, cert: String)

  external override fun onRootDetected()
  override fun onDebuggerDetected() {}
  override fun onEmulatorDetected() {}
  external override fun onTamperDetected()
  override fun onUntrustedInstallationSourceDetected() {}
  override fun onHookDetected() {}
  override fun onDeviceBindingDetected() {}
  override fun onObfuscationIssuesDetected() {}
  override fun onMultiInstanceDetected() {}
  override fun onMalwareDetected(suspiciousApps: MutableList<SuspiciousAppInfo>) {}
  override fun onUnsecureWifiDetected() {}
  override fun onScreenshotDetected() {}
  override fun onScreenRecordingDetected() {}
  override fun onTimeSpoofingDetected() {}
  override fun onLocationSpoofingDetected() {}
}
