/*
 * Exposes one method to JavaScript, under the name PreventScreenshot, that switches MainActivity's
 * screenshot protection and does the switch on the UI thread.
 */
package com.brarera.limited.pmiappm05728;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Turns screenshot protection (the window's FLAG_SECURE) of MainActivity on and off.
 */
public class PreventScreenshotModule extends ReactContextBaseJavaModule {

    public PreventScreenshotModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds the module under this name.
        return "PreventScreenshot";
    }

    @ReactMethod
    public void enabled(final boolean enable) {
        final Activity activity = getCurrentActivity();
        // This check covers null too: with no current activity, or with one that isn't
        // MainActivity, the call does nothing and JavaScript gets no answer.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        // Window flags may only change on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) activity).setSecureEnabled(enable);
            }
        });
    }
}
