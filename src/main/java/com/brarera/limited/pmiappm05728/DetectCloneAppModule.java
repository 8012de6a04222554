package com.brarera.limited.pmiappm05728;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Tells JavaScript whether the app runs as a clone: a cloning app or a second user runs it with a
 * data directory other than the primary user's own one for its package name.
 */
public class DetectCloneAppModule extends ReactContextBaseJavaModule {

    public DetectCloneAppModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "DetectCloneApp";
    }

    @ReactMethod
    public void isCloneApp(Callback callback) {
        String packageName = getReactApplicationContext().getPackageName();
        String dataDir = getReactApplicationContext().getApplicationInfo().dataDir;
        boolean primary = ("/data/user/0/" + packageName).equals(dataDir)
                || ("/data/data/" + packageName).equals(dataDir);
        callback.invoke(!primary);
    }
}
