/*
 * A launcher that is run as a test but asserts nothing. After starting the chosen activity it
 * prints the window's secure state, the content view tree and any splash dialog. For MainActivity
 * it also prints the certificate pins and the names of the registered native modules.
 */
package com.brarera.limited.pmiappm05728;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.react.modules.network.OkHttpClientProvider;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app with Robolectric as its host, the way the README's start command runs it: creates
 * MainApplication, launches MainActivity or the activity named by -Dactivity=CLASS, and prints the
 * screen's views with their ids and texts. The device gets a back camera and the CAMERA permission.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws ClassNotFoundException {
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.orientation = 90;
    // The first argument is the camera id; CAMERA_FACING_BACK is 0, so this adds camera 0. The
    // facing field keeps its default of 0, which also means back.
    ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // An unknown class name throws ClassNotFoundException, and a class that is not an Activity
    // fails in asSubclass.
    Class<? extends Activity> type = Class.forName(
        System.getProperty("activity", MainActivity.class.getName())).asSubclass(Activity.class);

    Activity activity = Robolectric.buildActivity(type).setup().get();

    System.out.println("== " + type.getName() + " running, window secure: "
        + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0));
    // Starts from the content view, so the window decor above it is left out.
    print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The latest dialog may be missing or already closed, so it is printed only while it shows.
    if (dialog != null && dialog.isShowing()) {
      System.out.println("== dialog showing (splash screen)");
      print(dialog.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }
    if (activity instanceof MainActivity) {
      System.out.println("== OkHttpClientProvider pins: "
          + OkHttpClientProvider.createClient().certificatePinner().getPins());
      // Reads the context's private mNativeModules map by reflection, so this line depends on that
      // field name.
      Map<String, ?> modules = ReflectionHelpers.getField(JavaScript.context(activity), "mNativeModules");
      System.out.println("== native modules: " + modules.keySet());
    }
  }

  /**
   * Prints one line per view and recurses into each child with two more spaces of indent.
   */
  private static void print(View view, String indent) {
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      // Prints the id's entry name rather than its number.
      line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
    }
    if (view instanceof TextView) {
      // Newlines in a view's text are escaped, so each view stays on one output line.
      line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
    }
    if (view.getVisibility() != View.VISIBLE) {
      // Any state that is not VISIBLE is either GONE or INVISIBLE, and the label names which.
      line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
