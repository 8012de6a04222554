/*
 * Hosts the React Native UI in one activity. On creation it shows the splash screen, marks the
 * window secure, and registers a certificate-pinning client factory that React Native's networking
 * uses to build its HTTP clients.
 */
package com.brarera.limited.pmiappm05728

import android.os.Bundle
import android.view.WindowManager

import com.app.OkHttpCertPin
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.network.OkHttpClientProvider

import org.devio.rn.splashscreen.SplashScreen

class MainActivity : ReactActivity() {

  var okHttpCertPinInstance: OkHttpCertPin? = null
    /**
     * Other code can read this instance, but only this activity assigns it.
     */
    private set

  // default secure enable
  private var isSecureEnabled: Boolean = true

  override fun getMainComponentName(): String = "AYOSRCToko"

  override fun onCreate(savedInstanceState: Bundle?) {
    // splash screen
    SplashScreen.show(this, true)
    // Null is passed instead of savedInstanceState, so no saved view or fragment state is restored
    // when the activity is recreated.
    super.onCreate(null)
    setSecureEnabled(isSecureEnabled)

    // init okhttp cert pinning
    okHttpCertPinInstance = OkHttpCertPin(this)
    // The !! cannot fail, because the instance is assigned on the line above.
    OkHttpClientProvider.setOkHttpClientFactory(okHttpCertPinInstance!!)
  }

  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

  /**
   * Adds or clears FLAG_SECURE, which keeps the window's content out of screenshots and non-secure
   * displays.
   */
  fun setSecureEnabled(_enable: Boolean) {
    isSecureEnabled = _enable
    if (_enable) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
  }

}
