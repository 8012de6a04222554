/*
 * Walks the cigarette box photo flow in Robolectric. A call from JavaScript makes MainActivity
 * start the tips screen or the camera screen for a result. The test clicks through each screen,
 * drives each next activity with next(), and hands a fake camera frame in through capture().
 * finishFlow() returns the last screen's result to MainActivity, which must then call exactly one
 * of the two recorders. setUp must add a camera and grant CAMERA before MainActivity is built, or
 * the camera screen has no device to open.
 */
package com.brarera.limited.pmiappm05728;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.advance.cigarette_box.CigaretteCameraActivity;
import ai.advance.cigarette_box.CigaretteResultActivity;
import ai.advance.cigarette_box.CigaretteTipsActivity;
import ai.advance.cigarette_box.R;
import ai.advance.cigarette_box.widgets.CigaretteCameraView;
import ai.advance.cigarette_box.widgets.MaskView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CigaretteBoxTest {

  private MainActivity main;
  /**
   * Passed as the JavaScript success and error functions; each test reads the arguments they were
   * called with.
   */
  private final JavaScript.Recorder success = new JavaScript.Recorder();
  private final JavaScript.Recorder error = new JavaScript.Recorder();

  @Before
  public void setUp() {
    // A back-facing camera with id 0, mounted at 90 degrees, like a phone held upright.
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    back.orientation = 90;
    ShadowCamera.addCameraInfo(0, back);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Starts the activity that the given one started, as Android would. */
  private static <T extends Activity> T next(Activity from, Class<T> type) {
    // getNextStartedActivity removes the intent from the queue, so each started activity can be
    // taken only once.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static Camera camera(Activity activity) {
    CigaretteCameraView view = activity.findViewById(R.id.camera_view_activity_cigarette_camera);
    // Reads the view's private mCamera field. It is null once the camera has been released, as it
    // is after a capture.
    return ReflectionHelpers.getField(view, "mCamera");
  }

  private static int visibility(Activity activity, int id) {
    return activity.findViewById(id).getVisibility();
  }

  /** Draws the mask as the screen does, captures and hands the camera a grey 640x480 frame. */
  private static void capture(Activity activity) {
    MaskView mask = activity.findViewById(R.id.mask_activity_cigarette_camera);
    mask.draw(new Canvas(Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888)));
    Camera camera = camera(activity);
    activity.findViewById(R.id.capture_activity_cigarette_camera).performClick();
    // 640 * 480 * 3 / 2 = 460800 bytes is the size of an NV21 preview frame: one luma byte per
    // pixel plus half as many chroma bytes. Filling every byte with 128 gives a mid-grey picture.
    byte[] frame = new byte[640 * 480 * 3 / 2];
    Arrays.fill(frame, (byte) 128);
    // Delivers the frame to whatever preview callback is set on the camera, so the capture click
    // has to come first.
    shadowOf(camera).invokePreviewCallback(frame);
  }

  /** Starts the flow from JavaScript; gives the request that MainActivity made for a result. */
  private Intent start(String method) throws Throwable {
    JavaScript.call(main, "CigaretteBoxAssessmentModule", method, success, error);
    // peek leaves the request queued, so next(main, ...) can still take the same intent
    // afterwards.
    return shadowOf(main).peekNextStartedActivityForResult().intent;
  }

  /** Hands the camera screen's result to MainActivity, as Android does when it finishes. */
  private void finishFlow(Intent request, Activity last) {
    assertTrue(last.isFinishing());
    // Hands over the finished screen's result code and data as if Android had delivered them,
    // which makes MainActivity's result handling call the recorders.
    shadowOf(main).receiveResult(request, shadowOf(last).getResultCode(), shadowOf(last).getResultIntent());
  }

  @Test
  public void guidePageLeadsToTheCameraWhoseSaveSendsTheCroppedJpeg() throws Throwable {
    Intent request = start("startGuidePage");
    CigaretteTipsActivity tips = next(main, CigaretteTipsActivity.class);
    TextView title = tips.findViewById(R.id.title_text_activity_cigarette_tips);
    assertEquals("Tips\n\nTake the photo of the cigarette box as shown below", title.getText().toString());
    // The tips screen is expected to hold four tip rows.
    assertEquals(4, ((LinearLayout) tips.findViewById(R.id.tip_layout_activity_cigarette_tips)).getChildCount());

    tips.findViewById(R.id.start_activity_cigarette_tips).performClick();
    assertTrue(tips.isFinishing());
    // The tips screen finishes and starts the camera with FLAG_ACTIVITY_FORWARD_RESULT, so the
    // camera's result goes straight back to MainActivity's original request.
    assertTrue((shadowOf(tips).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    CigaretteCameraActivity camera = next(tips, CigaretteCameraActivity.class);
    assertTrue(shadowOf(camera(camera)).isPreviewing());
    // While shooting, the preview group is hidden; after the capture it is shown and the shooting
    // group is hidden.
    assertEquals(View.GONE, visibility(camera, R.id.preview_group_activity_cigarette_camera));

    capture(camera);
    MaskView mask = camera.findViewById(R.id.mask_activity_cigarette_camera);
    Bitmap picture = mask.getBitmap();
    // The saved picture must be exactly the size of the mask's crop rectangle, so the photo is
    // cropped to the mask.
    assertEquals(mask.getCropRect().width(), picture.getWidth());
    assertEquals(mask.getCropRect().height(), picture.getHeight());
    assertEquals(View.VISIBLE, visibility(camera, R.id.preview_group_activity_cigarette_camera));
    assertEquals(View.GONE, visibility(camera, R.id.take_photo_group_activity_cigarette_camera));
    assertNull(camera(camera));

    camera.findViewById(R.id.save_activity_cigarette_camera).performClick();
    finishFlow(request, camera);

    // The success callback gets the JPEG as Base64 without line breaks; its first two bytes, FF
    // D8, are the JPEG start-of-image marker.
    byte[] jpeg = Base64.decode((String) success.only(), Base64.NO_WRAP);
    assertEquals((byte) 0xFF, jpeg[0]);
    assertEquals((byte) 0xD8, jpeg[1]);
    assertEquals(picture.getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    assertTrue(error.calls.isEmpty());
  }

  @Test
  public void reCaptureReturnsToTheCameraAndBackCancels() throws Throwable {
    Intent request = start("startCameraPage");
    CigaretteCameraActivity camera = next(main, CigaretteCameraActivity.class);
    capture(camera);

    // Re-capture must clear the held bitmap, swap the groups back and restart the camera preview.
    camera.findViewById(R.id.re_capture_activity_cigarette_camera).performClick();
    assertEquals(View.GONE, visibility(camera, R.id.preview_group_activity_cigarette_camera));
    assertEquals(View.VISIBLE, visibility(camera, R.id.take_photo_group_activity_cigarette_camera));
    assertNull(((MaskView) camera.findViewById(R.id.mask_activity_cigarette_camera)).getBitmap());
    assertTrue(shadowOf(camera(camera)).isPreviewing());

    camera.findViewById(R.id.back_view_activity_cigarette_camera).performClick();
    finishFlow(request, camera);
    // Pressing back without saving reports "USER_CANCELLED" to the error callback and never calls
    // success.
    assertEquals("USER_CANCELLED", error.only());
    assertTrue(success.calls.isEmpty());
  }

  @Test
  public void noCameraIsNotSupported() throws Throwable {
    // Removes every camera, so the module must report "DEVICE_NOT_SUPPORT" without starting any
    // screen.
    ShadowCamera.clearCameraInfo();
    JavaScript.call(main, "CigaretteBoxAssessmentModule", "startCameraPage", success, error);

    assertEquals("DEVICE_NOT_SUPPORT", error.only());
    assertNull(shadowOf(main).getNextStartedActivity());
  }

  private CigaretteResultActivity result(boolean saved) {
    // The boolean "success" extra picks which outcome the result screen shows.
    Intent intent = new Intent(main, CigaretteResultActivity.class).putExtra("success", saved);
    return Robolectric.buildActivity(CigaretteResultActivity.class, intent).setup().get();
  }

  @Test
  public void resultScreenShowsTheOutcomeAndTakesAnotherPhoto() {
    TextView saved = result(true).findViewById(R.id.result_status_activity_cigarette_result);
    TextView failed = result(false).findViewById(R.id.result_status_activity_cigarette_result);
    assertEquals("The picture was saved", saved.getText().toString());
    assertEquals("The picture was not saved", failed.getText().toString());
    // Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right, bottom).
    assertEquals(R.drawable.cigarette_icon_save_success,
        shadowOf(saved.getCompoundDrawables()[1]).getCreatedFromResId());
    assertEquals(R.drawable.cigarette_icon_save_failed,
        shadowOf(failed.getCompoundDrawables()[1]).getCreatedFromResId());

    CigaretteResultActivity screen = result(false);
    screen.findViewById(R.id.take_photo_activity_cigarette_result).performClick();
    // Taking another photo finishes the result screen without destroying it and starts the camera
    // screen.
    assertFalse(screen.isDestroyed());
    assertTrue(screen.isFinishing());
    next(screen, CigaretteCameraActivity.class);
  }
}
