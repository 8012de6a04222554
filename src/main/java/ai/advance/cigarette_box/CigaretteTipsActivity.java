/*
 * Shows the guide before capture: a title whose heading is bold and enlarged above a tip line,
 * four icon-and-text tips built in code, and a start button. Start opens the camera screen with
 * the forwarded-result flag and finishes itself, so whoever started this screen for a result gets
 * the camera screen's result instead. The shared assessment result is cleared when the views are
 * set up.
 */
package ai.advance.cigarette_box;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class CigaretteTipsActivity extends CigaretteBaseActivity {

  private TextView mTitleTextView;
  private LinearLayout mTipsLayout;

  @Override
  protected void initView() {
    mTitleTextView = findViewById(R.id.title_text_activity_cigarette_tips);
    mTipsLayout = findViewById(R.id.tip_layout_activity_cigarette_tips);

    findViewById(R.id.start_activity_cigarette_tips).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(CigaretteTipsActivity.this, CigaretteCameraActivity.class);
        // The camera screen's result goes to the caller that started this screen for a result.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing drops this screen from the back stack, so leaving the camera screen does not
        // return here.
        finish();
      }
    });

    //clear former assessment result
    CigaretteBoxAssessmentResult.clear();
  }

  @Override
  protected void initData() {
    setTitleText();
    setTips();
  }

  private void setTips() {
    // Tips appear in this order, top to bottom.
    mTipsLayout.addView(createTipView(R.drawable.cigarette_tips_light, R.string.cigarette_tips_light));
    mTipsLayout.addView(createTipView(R.drawable.cigarette_tips_full, R.string.cigarette_tips_full));
    mTipsLayout.addView(createTipView(R.drawable.cigarette_tips_horizontal, R.string.cigarette_tips_horizontal));
    mTipsLayout.addView(createTipView(R.drawable.cigarette_tips_clear, R.string.cigarette_tips_clear));
  }

  /**
   * Builds one horizontal row: a square icon, then the tip text with a left margin, both centred
   * vertically, with a bottom margin separating the rows.
   */
  private LinearLayout createTipView(@DrawableRes int iconId, @StringRes int tips) {
    Resources resources = getResources();

    LinearLayout linearLayout = new LinearLayout(this);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

    ImageView imageView = new ImageView(this);
    // getDimensionPixelOffset truncates to whole pixels, while the text size below uses
    // getDimensionPixelSize, which rounds and gives at least one pixel for a nonzero value.
    int size = resources.getDimensionPixelOffset(R.dimen.cigarette_tip_image_size);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    imageView.setLayoutParams(layoutParams);
    imageView.setImageResource(iconId);

    TextView tipsTextView = new TextView(this);
    tipsTextView.setText(tips);
    // The unit is pixels because the dimension is already converted; passing it as sp would scale
    // it twice.
    tipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.cigarette_text_middle));
    tipsTextView.setTextColor(resources.getColor(R.color.cigarette_white));
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    textParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.cigarette_tip_drawable_padding);
    textParams.gravity = Gravity.CENTER_VERTICAL;
    tipsTextView.setLayoutParams(textParams);

    linearLayout.addView(imageView);
    linearLayout.addView(tipsTextView);
    LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linLayoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.cigarette_tip_margin);
    linearLayout.setLayoutParams(linLayoutParams);

    return linearLayout;
  }

  private void setTitleText() {
    Resources resources = getResources();
    String title = resources.getString(R.string.cigarette_tips_title);
    String tip = resources.getString(R.string.cigarette_title_tip);
    final String tipText = title + "\n\n" + tip;
    SpannableString spanableInfo = new SpannableString(tipText);
    // indexOf finds the first match, so this is title.length() + 2 unless the tip text also occurs
    // inside the title.
    int startIndex = tipText.indexOf(tip);
    // The spans run from 0 to startIndex - 1, exclusive: for a 5-character title, startIndex is 7
    // and the span covers 0 to 5 plus the first newline at 5.
    spanableInfo.setSpan(new RelativeSizeSpan(1.8f), 0, startIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, startIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTitleTextView.setText(spanableInfo);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.layout_cigarette_tips;
  }
}
