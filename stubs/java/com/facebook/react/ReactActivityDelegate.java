/*
 * Stand-in for React Native's ReactActivityDelegate: loads the main component through the
 * application's ReactNativeHost and keeps the host told of the activity's life and results.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  public ReactInstanceManager getReactInstanceManager() {
    return getReactNativeHost().getReactInstanceManager();
  }

  protected void onCreate() {
    loadApp(mMainComponentName);
  }

  protected void loadApp(String appKey) {
    if (appKey == null) {
      throw new IllegalStateException("No main component name");
    }
    // This stub only starts building the React context, unlike React Native, which also creates a
    // root view, runs appKey in it and shows it.
    getReactInstanceManager().createReactContextInBackground();
  }

  protected void onResume() {
    getReactInstanceManager().onHostResume(mActivity);
  }

  protected void onDestroy() {
    getReactInstanceManager().onHostDestroy(mActivity);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
  }
}
