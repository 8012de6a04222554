/*
 * Forwards each screenshot event to Talsec.onScreenshotDetected, so the object can be passed
 * wherever a no-argument callback is expected.
 */
package com.zallador.talsec_security.security.api

internal object ScreenshotHandler : (() -> Unit) {
    override fun invoke() = notifyScreenshot()

    fun notifyScreenshot() {
        Talsec.onScreenshotDetected()
    }
}
