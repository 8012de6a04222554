/*
 * Tests two small native modules through JavaScript.call. For DetectCloneApp, each case sets the
 * app's data directory first. For SoundFileUtils, a fake media player decides when playback ends.
 */
package com.brarera.limited.pmiappm05728;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  private boolean isClone(String dataDir) throws Throwable {
    // The check reads the data directory from this ApplicationInfo, so changing the field here is
    // enough to steer the result of the call.
    activity.getApplicationInfo().dataDir = dataDir;
    JavaScript.Recorder callback = new JavaScript.Recorder();
    JavaScript.call(activity, "DetectCloneApp", "isCloneApp", callback);
    return (Boolean) callback.only();
  }

  @Test
  public void detectCloneAppAcceptsOnlyThePrimaryUsersDataDirectory() throws Throwable {
    // Only the primary user's paths count as the real app. Another user (10), or the package path
    // nested under a second package, counts as a clone.
    assertEquals(false, isClone("/data/user/0/com.brarera.limited.pmiappm05728"));
    assertEquals(false, isClone("/data/data/com.brarera.limited.pmiappm05728"));
    assertEquals(true, isClone("/data/user/10/com.brarera.limited.pmiappm05728"));
    assertEquals(true, isClone("/data/user/0/com.other.cloner/com.brarera.limited.pmiappm05728"));
  }

  @Test
  public void soundFileUtilsPlaysARawSoundToItsEnd() throws Throwable {
    ShadowMediaPlayer.setMediaInfoProvider(
        (DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
    JavaScript.Recorder success = new JavaScript.Recorder();
    JavaScript.Recorder error = new JavaScript.Recorder();

    JavaScript.call(activity, "SoundFileUtils", "playSound", "beep", success, error);
    // Success must wait until playback ends.
    assertTrue(success.calls.isEmpty());
    // Advancing the clock 300 ms runs past the 200 ms duration, so the completion fires and
    // success receives the sound's name.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

    assertEquals("beep", success.only());
    assertTrue(error.calls.isEmpty());
  }

  @Test
  public void soundFileUtilsSendsAnUnknownNameToTheErrorCallback() throws Throwable {
    JavaScript.Recorder success = new JavaScript.Recorder();
    JavaScript.Recorder error = new JavaScript.Recorder();

    JavaScript.call(activity, "SoundFileUtils", "playSound", "no_such_sound", success, error);

    // A name with no matching raw resource goes to the error callback with this exact message.
    assertEquals("Sound file not found: no_such_sound", error.only());
    assertTrue(success.calls.isEmpty());
  }
}
