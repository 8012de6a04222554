package com.facebook.react;

import ai.advance.cigarette_box.rn.CigaretteBoxAssessmentReactPackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The autolinked packages, as React Native's build generates this list for the app's native
 * dependencies.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new CigaretteBoxAssessmentReactPackage(),
      new SplashScreenReactPackage()
    ));
  }
}
