/*
 * Exposes the capture flow to React Native: startCameraPage and startGuidePage launch a screen for
 * result under one request code, after checking for a camera. The callbacks are kept in fields,
 * and the listener registered in the constructor reads the shared static result when that request
 * code returns, calling the success callback with the Base64 image or the error callback with the
 * error name.
 */
package ai.advance.cigarette_box.rn;

import ai.advance.cigarette_box.CigaretteBoxAssessmentResult;
import ai.advance.cigarette_box.CigaretteCameraActivity;
import ai.advance.cigarette_box.CigaretteTipsActivity;
import ai.advance.cigarette_box.ErrorCode;
import ai.advance.common.utils.CameraUtils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CigaretteBoxAssessmentModule extends ReactContextBaseJavaModule {

  private static final int REQUESTCODE_CIGARETTE_BOX_Assessment = 1210;
  private Callback mSuccessCallback;
  private Callback mErrorCallback;

  public CigaretteBoxAssessmentModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);
    reactContext.addActivityEventListener(new ActivityEventListener() {

      @Override
      public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only this module's request code is handled; resultCode and data are ignored because the
        // outcome comes from the static result.
        if (requestCode == REQUESTCODE_CIGARETTE_BOX_Assessment) {
          if (CigaretteBoxAssessmentResult.isSuccess()) {
            if (mSuccessCallback != null) {
              mSuccessCallback.invoke(CigaretteBoxAssessmentResult.getBase64Image());
            }
          } else {
            if (mErrorCallback != null) {
              mErrorCallback.invoke(CigaretteBoxAssessmentResult.getErrorCode());
            }
          }
        }
      }

      @Override
      public void onNewIntent(Intent intent) {

      }
    });
  }

  @ReactMethod
  public void startCameraPage(Callback successCallback, Callback errorCallback){
    //clear former assessment result
    CigaretteBoxAssessmentResult.clear();
    // Clearing first means a cancelled capture reports USER_CANCELLED rather than a previous run's
    // success.
    startCigarettePage(CigaretteCameraActivity.class,successCallback,errorCallback);
  }

  private void startCigarettePage(Class<?> clz, Callback successCallback, Callback errorCallback) {
    // If no camera info comes back for index 0, the error callback fires at once and no screen is
    // launched.
    if (CameraUtils.getTargetCameraInfo(0) == null) {
      errorCallback.invoke(ErrorCode.DEVICE_NOT_SUPPORT.name());
      return;
    }

    Activity activity = getCurrentActivity();
    // With no current activity nothing is launched, and neither callback is stored or called.
    if (activity != null) {
      mSuccessCallback = successCallback;
      mErrorCallback = errorCallback;
      Intent intent = new Intent(activity, clz);
      activity.startActivityForResult(intent, REQUESTCODE_CIGARETTE_BOX_Assessment);
    }
  }

  @ReactMethod
  public void startGuidePage(Callback successCallback, Callback errorCallback) {
    startCigarettePage(CigaretteTipsActivity.class, successCallback, errorCallback);
  }

  @NonNull
  @Override
  public String getName() {
    return "CigaretteBoxAssessmentModule";
  }
}
