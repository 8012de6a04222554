/*
 * Checks what MainActivity sets up on start: a splash dialog that is showing, a window with
 * FLAG_SECURE set, an OkHttp client whose certificate pins match the ones React's client provider
 * uses, six named native modules, and a first "Talsec" log line that names the package. The second
 * test toggles FLAG_SECURE through the PreventScreenshot module.
 */
package com.brarera.limited.pmiappm05728;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.WindowManager;

import com.facebook.react.modules.network.OkHttpClientProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  private static boolean secure(MainActivity activity) {
    // FLAG_SECURE is one bit in the window's flags mask, so the result is true only while that bit
    // is set.
    return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
  }

  @Test
  public void startsWithSplashSecureWindowPinnedClientAndEveryModule() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    assertTrue(secure(activity));
    // The pinner of the activity's own client must equal the pinner of the client built by
    // OkHttpClientProvider, so React's networking uses the same pins.
    assertEquals(activity.getOkHttpCertPinInstance().createNewNetworkModuleClient().certificatePinner(),
        OkHttpClientProvider.createClient().certificatePinner());
    for (String module : new String[] {"CigaretteBoxAssessmentModule", "SplashScreen", "AnalyticsEvent",
        "DetectCloneApp", "SoundFileUtils", "PreventScreenshot"}) {
      assertNotNull(module, JavaScript.context(activity).getNativeModule(module));
    }
    assertTrue(ShadowLog.getLogsForTag("Talsec").get(0).msg.contains("com.brarera.limited.pmiappm05728"));
  }

  @Test
  public void preventScreenshotTurnsSecureModeOffAndOn() throws Throwable {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    JavaScript.call(activity, "PreventScreenshot", "enabled", false);
    // The flag change shows only after the main looper has been drained, so each check follows an
    // idle.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(secure(activity));

    JavaScript.call(activity, "PreventScreenshot", "enabled", true);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(secure(activity));
  }
}
