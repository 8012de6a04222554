/*
 * Checks CameraUtils's preview angle for back and front cameras at two display rotations, and its
 * answers for a camera index that has no info.
 */
package ai.advance.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

  /**
   * Registers the camera's facing and sensor orientation with Robolectric's camera shadow under
   * the given index.
   */
  private static void addCamera(int index, int facing, int orientation) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = facing;
    info.orientation = orientation;
    ShadowCamera.addCameraInfo(index, info);
  }

  @Test
  public void anglesOfBackAndFrontCamerasFollowTheDisplayAndNoCameraGivesMinusOne() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
    addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);

    // The expected values fit the back camera's 90 - 0 = 90 and 90 - 90 = 0, and the front
    // camera's mirrored (360 - (270 + 0)) mod 360 = 90 and (360 - (270 + 90) mod 360) mod 360 = 0.
    assertEquals(90, CameraUtils.getCameraAngle(Camera.CameraInfo.CAMERA_FACING_BACK, activity));
    assertEquals(90, CameraUtils.getCameraAngle(Camera.CameraInfo.CAMERA_FACING_FRONT, activity));
    shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
    assertEquals(0, CameraUtils.getCameraAngle(Camera.CameraInfo.CAMERA_FACING_BACK, activity));
    assertEquals(0, CameraUtils.getCameraAngle(Camera.CameraInfo.CAMERA_FACING_FRONT, activity));

    // Only indexes 0 and 1 were added, so index 2 gives no info and an angle of -1.
    assertNull(CameraUtils.getTargetCameraInfo(2));
    assertEquals(-1, CameraUtils.getCameraAngle(2, activity));
  }
}
