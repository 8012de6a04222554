/*
 * Opens a device camera, shows its preview on this view's surface, and cuts pictures out of single
 * preview frames. openCamera releases any camera this view holds, opens the requested one, turns
 * the preview by the angle CameraUtils gives for the Activity's display, and starts the preview.
 * surfaceCreated binds the preview again when the camera was opened before the surface existed.
 * takeCropPhoto catches the next frame, converts it from NV21 to ARGB, turns it by that same
 * angle, scales it to the view's width and crops it. The camera stays open until closeCamera runs.
 */
package ai.advance.common.camera;

import ai.advance.common.utils.CameraUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the preview of a device camera and takes pictures from it. The view must sit in an
 * Activity, whose display rotation turns the picture.
 */
public class GuardianCameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null while no camera is open; cameraEnable and takeCropPhoto test this.
     */
    private Camera mCamera;
    /**
     * Kept so that restartCamera reopens the same camera and takeCropPhoto turns frames by its
     * angle; it is the back camera until another is opened.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public GuardianCameraView(Context context) {
        this(context, null);
    }

    public GuardianCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this callback surfaceCreated never runs, and a camera opened before the surface
        // existed never gets its preview bound.
        getHolder().addCallback(this);
    }

    public interface TakePhotoCallback {
        void onSuccess(Bitmap bitmap);
    }

    public void openBackCamera() {
        openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private void openCamera(int cameraId) {
        // Releasing first means reopening the same id doesn't find the camera still held by this
        // view.
        closeCamera();
        mCameraId = cameraId;
        mCamera = Camera.open(cameraId);
        // The context must be an Activity, or this cast throws.
        mCamera.setDisplayOrientation(CameraUtils.getCameraAngle(cameraId, (Activity) getContext()));
        startPreview();
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            // The preview shows once the surface exists; surfaceCreated binds it again.
        }
        mCamera.startPreview();
    }

    public void restartCamera() {
        openCamera(mCameraId);
    }

    public void closeCamera() {
        // A second call finds mCamera null and does nothing.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public boolean cameraEnable() {
        return mCamera != null;
    }

    /**
     * Hands on the next preview frame, turned upright, scaled to this view's width and cropped to
     * the given rectangle of the view.
     */
    public void takeCropPhoto(final Rect cropRect, final TakePhotoCallback callback) {
        // With no camera open the callback is never called.
        if (mCamera == null) {
            return;
        }
        // Read before the frame arrives; the frame's bytes have this width and height.
        final Camera.Size size = mCamera.getParameters().getPreviewSize();
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Bitmap frame = nv21ToBitmap(data, size.width, size.height);
                Matrix matrix = new Matrix();
                matrix.postRotate(CameraUtils.getCameraAngle(mCameraId, (Activity) getContext()));
                Bitmap upright = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
                // For example, a 1920x1080 frame turned 90 degrees is 1080x1920; in a view 720
                // wide the scale is 0.667 and the height becomes 1280.
                float scale = (float) getWidth() / upright.getWidth();
                Bitmap scaled = Bitmap.createScaledBitmap(upright, getWidth(),
                        Math.round(upright.getHeight() * scale), true);
                Rect rect = new Rect(cropRect);
                // Keeps the crop inside the scaled bitmap: in the example above, a rect reaching
                // down to y 2000 ends at 1280.
                rect.intersect(0, 0, scaled.getWidth(), scaled.getHeight());
                callback.onSuccess(Bitmap.createBitmap(scaled, rect.left, rect.top, rect.width(), rect.height()));
            }
        });
    }

    /**
     * Converts a preview frame in NV21 (the default preview format: a Y plane, then interleaved V
     * and U at half resolution) to an ARGB bitmap.
     */
    private static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Chroma bytes start after the width*height luma bytes, and each chroma row of width
            // bytes serves two pixel rows; for width 4 and height 2, both rows use offset 8.
            int uvRow = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = (data[y * width + x] & 0xff) - 16;
                // x & ~1 rounds down to even, so pixels 2 and 3 share the V,U pair at offsets 2
                // and 3 of the chroma row.
                int v = (data[uvRow + (x & ~1)] & 0xff) - 128;
                int u = (data[uvRow + (x & ~1) + 1] & 0xff) - 128;
                float c = 1.164f * Math.max(luma, 0);
                int r = clamp(c + 1.596f * v);
                int g = clamp(c - 0.813f * v - 0.391f * u);
                int b = clamp(c + 2.018f * u);
                pixels[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rounds, then bounds to 0..255: 300.4 gives 255 and -3 gives 0.
     */
    private static int clamp(float value) {
        return Math.min(255, Math.max(0, Math.round(value)));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
