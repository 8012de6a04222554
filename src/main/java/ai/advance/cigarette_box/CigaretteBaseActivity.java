/*
 * Template for this module's screens: it hides the title bar, sets the subclass's layout, then
 * calls initView before initData, so initData can use views found there. By default no permissions
 * are asked for and permission outcomes are ignored.
 */
package ai.advance.cigarette_box;

import ai.advance.core.PermissionActivity;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

public abstract class CigaretteBaseActivity extends PermissionActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Window features must be requested before any content is set, so this comes first.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(getContentViewId());
    initView();
    initData();
  }

  protected abstract int getContentViewId();

  protected abstract void initData();

  protected abstract void initView();

  @Override
  protected String[] getRequiredPermissions() {
    return new String[0];
  }

  @Override
  protected void onPermissionGranted() {

  }

  @Override
  protected void onPermissionRefused() {

  }
}
