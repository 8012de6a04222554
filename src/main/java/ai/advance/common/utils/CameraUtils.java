/*
 * Works out how many degrees camera frames must be turned to appear upright on screen. It combines
 * the sensor orientation from getTargetCameraInfo with the current display rotation. Front cameras
 * get an extra mirror step.
 */
package ai.advance.common.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

public class CameraUtils {

    /**
     * 摄像头角度
     *
     * @param cameraIndex Camera.CameraInfo.CAMERA_FACING_BACK;CAMERA_FACING_FRONT
     * @param activity    Activity
     * @return 角度
     */
    public static int getCameraAngle(int cameraIndex, Activity activity) {
        Camera.CameraInfo targetCameraInfo = getTargetCameraInfo(cameraIndex);
        if (targetCameraInfo == null) {
            // -1 lies outside the normal 0–359 range and signals that camera info could not be
            // read.
            return -1;
        }
        int rotation =
                activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (targetCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front camera with orientation 270 on a display rotated 90 gives (270 +
            // 90) % 360 = 0, then (360 - 0) % 360 = 0.
            result = (targetCameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // Example: a back camera with orientation 90 on a display rotated 270 gives (90 - 270
            // + 360) % 360 = 180; adding 360 keeps the value non-negative before the modulo.
            result = (targetCameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * If the lookup throws, as it does for an index with no camera, null is returned.
     */
    public static Camera.CameraInfo getTargetCameraInfo(int cameraIndex) {
        Camera.CameraInfo targetCameraInfo = null;
        try {
            targetCameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraIndex, targetCameraInfo);
        } catch (Exception e) {
            targetCameraInfo = null;
        }
        return targetCameraInfo;
    }
}
