/*
 * Runs the capture screen: it asks for the camera permission, shows the back camera, crops a shot
 * to the mask's rectangle, and lets the user retake or save it. Two view groups switch between
 * taking and previewing, and the preview group's visibility is also how onResume decides whether
 * to reopen the camera. Saving writes success and the Base64 image into the shared static result,
 * then finishes the screen.
 */
package ai.advance.cigarette_box;

import ai.advance.cigarette_box.widgets.CigaretteCameraView;
import ai.advance.cigarette_box.widgets.MaskView;
import ai.advance.common.camera.GuardianCameraView;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

public class CigaretteCameraActivity extends CigaretteBaseActivity implements View.OnClickListener {

  private CigaretteCameraView mCameraView;
  private Group mTakePhotoGroup;
  private Group mPreviewGroup;
  private MaskView mMaskView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    //无状态栏
    Window window = getWindow();
    // The fullscreen flag goes on the window before super.onCreate sets the content view.
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);

    //clear former assessment result
    CigaretteBoxAssessmentResult.clear();
  }

  @Override
  protected void initData() {
    // The permission flow starts only after initView, so the camera view exists when
    // onPermissionGranted opens it.
    requestPermissions();
  }

  @Override
  protected String[] getRequiredPermissions() {
    return new String[]{Manifest.permission.CAMERA};
  }

  @Override
  protected void initView() {
    mCameraView = findViewById(R.id.camera_view_activity_cigarette_camera);
    mTakePhotoGroup = findViewById(R.id.take_photo_group_activity_cigarette_camera);
    mPreviewGroup = findViewById(R.id.preview_group_activity_cigarette_camera);
    mMaskView = findViewById(R.id.mask_activity_cigarette_camera);

    findViewById(R.id.back_view_activity_cigarette_camera).setOnClickListener(this);
    findViewById(R.id.capture_activity_cigarette_camera).setOnClickListener(this);
    findViewById(R.id.re_capture_activity_cigarette_camera).setOnClickListener(this);
    findViewById(R.id.save_activity_cigarette_camera).setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reopens the camera after a pause only if it is closed, permission is held and no captured
    // photo is on show; without the last check, returning to a preview would restart the camera
    // behind it.
    if (!mCameraView.cameraEnable() && allPermissionsGranted() && !isOnPreviewStatus()) {
      mCameraView.restartCamera();
    }
  }

  private boolean isOnPreviewStatus() {
    return mPreviewGroup.getVisibility() == View.VISIBLE;
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mCameraView.cameraEnable()) {
      mCameraView.closeCamera();
    }
  }

  @Override
  protected void onDestroy() {
    mCameraView.closeCamera();
    super.onDestroy();
  }

  @Override
  protected void onPermissionGranted() {
    mCameraView.setVisibility(View.VISIBLE);
    mCameraView.openBackCamera();
    super.onPermissionGranted();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.layout_cigarette_camera;
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.back_view_activity_cigarette_camera) {
      onBackPressed();
    } else if (view.getId() == R.id.capture_activity_cigarette_camera) {
      // Crops to the mask's rectangle; on success the photo is shown in the mask, the groups swap
      // to preview, and the camera stays closed until a retake.
      mCameraView.takeCropPhoto(mMaskView.getCropRect(), new GuardianCameraView.TakePhotoCallback() {
        @Override
        public void onSuccess(Bitmap bitmap) {
          mMaskView.setImageBitmap(bitmap);
          mPreviewGroup.setVisibility(View.VISIBLE);
          mTakePhotoGroup.setVisibility(View.GONE);
          mCameraView.closeCamera();
        }
      });
    } else if (view.getId() == R.id.re_capture_activity_cigarette_camera) {
      mPreviewGroup.setVisibility(View.GONE);
      mTakePhotoGroup.setVisibility(View.VISIBLE);
      mMaskView.setImageBitmap(null);
      mCameraView.restartCamera();
    } else if (view.getId() == R.id.save_activity_cigarette_camera) {
      // The success flag and the image go into the shared static result, which the React module
      // reads once this screen finishes.
      CigaretteBoxAssessmentResult.setSuccessStatus(true);
      CigaretteBoxAssessmentResult.saveImage(mMaskView.getBitmap());
      finish();
    }
  }
}
