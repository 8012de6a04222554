/*
 * Shows whether the picture was saved, read from the launching intent's "success" boolean extra,
 * and offers back or a retake that opens the camera screen and closes this one.
 */
package ai.advance.cigarette_box;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public class CigaretteResultActivity extends CigaretteBaseActivity {

  private TextView mStatusView;

  @Override
  protected void initView() {
    mStatusView = findViewById(R.id.result_status_activity_cigarette_result);

    findViewById(R.id.back_view_activity_cigarette_result).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    findViewById(R.id.take_photo_activity_cigarette_result).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(CigaretteResultActivity.this, CigaretteCameraActivity.class);
        startActivity(intent);
        finish();
      }
    });
  }

  @Override
  protected void initData() {
    // A missing extra defaults to false, so the failure text and icon are shown.
    boolean result = getIntent().getBooleanExtra("success", false);
    mStatusView.setText(result ? R.string.cigarette_picture_save_success: R.string.cigarette_picture_save_failed);
    @DrawableRes int iconId = result ? R.drawable.cigarette_icon_save_success : R.drawable.cigarette_icon_save_failed;
    // Zeros leave the left, right and bottom drawables empty, placing the icon above the text.
    mStatusView.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.layout_cigarette_result;
  }
}
