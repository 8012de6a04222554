/*
 * Configures the React Native runtime for the whole process and starts native security checks. The
 * host supplies the autolinked packages plus four local ones. It runs the bundled index module
 * with the new architecture and Hermes. onCreate then loads the native libraries and starts the
 * threat checks in native code.
 */
package com.brarera.limited.pmiappm05728

import android.app.Application

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.zallador.talsec.security.BitFlagBuffer
import com.zallador.talsec.security.FileStorage
import com.zallador.talsec_security.security.api.TalsecBridge

class MainApplication : Application(), ReactApplication {

  lateinit var talsec: TalsecManager

  override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> =

        PackageList(this).packages.apply {
          add(AnalyticsEventPackage())
          add(DetectCloneAppPackage())
          add(SoundFileUtilsPackage())

          // screenshot prevent support
          add(PreventScreenshotPackage())
        }

    override fun getJSMainModuleName(): String = "index"

    // With developer support off, the JS bundle comes from the app package instead of a
    // development server.
    override fun getUseDeveloperSupport(): Boolean = false

    override val isNewArchEnabled: Boolean = true
    override val isHermesEnabled: Boolean = true
  }

  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()

    // threat listener, set up natively below
    talsec = TalsecManager(this)

    // SoLoader must be initialised before DefaultNewArchitectureEntryPoint.load(), because that
    // call loads the new-architecture native libraries through it.
    SoLoader.init(this, OpenSourceMergedSoMapping)
    DefaultNewArchitectureEntryPoint.load()

    // native Talsec init with package name and signing certificate hash
    System.loadLibrary("talsec")
    // The bridge provider is set before initTalsecNative runs. That external call resolves only
    // because the talsec library was loaded on the line above.
    TalsecBridge.provider = BitFlagBuffer(FileStorage(this))
    talsec.initTalsecNative("com.brarera.limited.pmiappm05728", "4FX+vwCCNiSgKONkBsthP+Xy6iwvRjprBbPhxhvok4w=")
  }
}
