/*
 * Stand-in for React Native's ReactInstanceManager. There is no JavaScript engine here: the
 * context it builds holds the native modules of every package, found by getName() as JavaScript
 * finds them, and knows the activity in front.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
  private final Context mApplicationContext;
  private final List<ReactPackage> mPackages;
  private ReactApplicationContext mCurrentReactContext;
  private Activity mCurrentActivity;

  ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
    mApplicationContext = applicationContext;
    mPackages = packages;
  }

  public void createReactContextInBackground() {
    if (mCurrentReactContext == null) {
      recreateReactContextInBackground();
    }
  }

  /** Builds the context and its modules anew; the activity in front carries over. */
  public void recreateReactContextInBackground() {
    ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
    reactContext.setCurrentActivity(mCurrentActivity);
    for (ReactPackage reactPackage : mPackages) {
      reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
    }
    mCurrentReactContext = reactContext;
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
    if (mCurrentReactContext != null) {
      mCurrentReactContext.setCurrentActivity(activity);
    }
  }

  public void onHostDestroy(Activity activity) {
    if (mCurrentActivity == activity) {
      onHostResume(null);
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onActivityResult(activity, requestCode, resultCode, data);
    }
  }
}
