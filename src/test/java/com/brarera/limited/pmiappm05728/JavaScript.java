/*
 * Finds a native module by name in the running React context and invokes its bridge method by
 * reflection, as a call from JavaScript would; Recorder stands in for a JavaScript callback.
 */
package com.brarera.limited.pmiappm05728;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Calls native modules as the JavaScript app does: by module name and @ReactMethod name. */
final class JavaScript {

  private JavaScript() {
  }

  static ReactApplicationContext context(Activity activity) {
    // Goes through the application's ReactNativeHost, so the app must have created its React
    // context before any call.
    return ((ReactApplication) activity.getApplication()).getReactNativeHost()
        .getReactInstanceManager().getCurrentReactContext();
  }

  static Object call(Activity activity, String module, String method, Object... args) throws Throwable {
    NativeModule nativeModule = context(activity).getNativeModule(module);
    assertNotNull("no module " + module, nativeModule);
    for (Method candidate : nativeModule.getClass().getMethods()) {
      // The first public method with this name and the @ReactMethod annotation is used, so
      // overloads are not told apart. The arguments must match its parameters in count and type.
      if (candidate.getName().equals(method) && candidate.isAnnotationPresent(ReactMethod.class)) {
        try {
          return candidate.invoke(nativeModule, args);
        } catch (InvocationTargetException e) {
          // Unwraps the reflection wrapper, so tests can catch the module's own exception, for
          // example JSONException or NullPointerException.
          throw e.getCause();
        }
      }
    }
    throw new AssertionError("no @ReactMethod " + module + "." + method);
  }

  /** A JavaScript function: keeps the arguments of each call. */
  static final class Recorder implements Callback {
    final List<Object[]> calls = new ArrayList<>();

    @Override
    public void invoke(Object... args) {
      calls.add(args);
    }

    /**
     * Fails unless the callback ran exactly once, then returns the first argument of that call.
     */
    Object only() {
      if (calls.size() != 1) {
        throw new AssertionError("called " + calls.size() + " times");
      }
      return calls.get(0)[0];
    }
  }
}
