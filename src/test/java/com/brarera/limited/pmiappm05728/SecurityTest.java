/*
 * Tests the Talsec threat listeners and the saved security flags. Threat messages are read back
 * from the "Talsec" log tag. threats() drops the first entry, which the tests expect to be the
 * start-up line written when MainApplication is created. The last test sets flags through the
 * provider, starts the application a second time, and compares the flags printed at both starts
 * with the saved bytes.
 */
package com.brarera.limited.pmiappm05728;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallador.talsec.security.BitFlagBuffer;
import com.zallador.talsec.security.BitPositions;
import com.zallador.talsec_security.security.api.ScreenshotHandler;
import com.zallador.talsec_security.security.api.SuspiciousAppInfo;
import com.zallador.talsec_security.security.api.Talsec;
import com.zallador.talsec_security.security.api.TalsecBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

  private static List<String> threats() {
    List<String> threats = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Talsec")) {
      threats.add(item.msg);
    }
    // Throws if nothing at all was logged under the tag, since subList(1, 0) is invalid.
    return threats.subList(1, threats.size());
  }

  @Test
  public void everyNativeCallbackLogsItsThreat() {
    WatchdogThreatListener watchdog = new WatchdogThreatListener();
    watchdog.onRootDetected();
    watchdog.onDebuggerDetected();
    watchdog.onEmulatorDetected();
    watchdog.onTamperDetected();
    watchdog.onUntrustedInstallationSourceDetected();
    watchdog.onHookDetected();
    watchdog.onDeviceBindingDetected();
    watchdog.onObfuscationIssuesDetected();
    watchdog.onMultiInstanceDetected();
    // A null app list is reported as 0 suspicious apps, and a list of two as 2.
    watchdog.onMalwareDetected(null);
    watchdog.onMalwareDetected(Arrays.asList(new SuspiciousAppInfo("a", "hook"), new SuspiciousAppInfo("b", "root")));
    watchdog.onUnsecureWifiDetected();
    watchdog.onScreenshotDetected();
    watchdog.onScreenRecordingDetected();
    watchdog.onTimeSpoofingDetected();
    watchdog.onLocationSpoofingDetected();
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    // The application's own listener logs the same texts as a new WatchdogThreatListener.
    app.talsec.onRootDetected();
    app.talsec.onTamperDetected();

    assertEquals(Arrays.asList("Root detected", "Debugger detected", "Emulator detected", "Tamper detected",
        "Untrusted installation source detected", "Hook detected", "Device binding detected",
        "Obfuscation issues detected", "Multi instance detected", "Malware detected: 0 suspicious apps",
        "Malware detected: 2 suspicious apps", "Unsecure Wi-Fi detected", "Screenshot detected",
        "Screen recording detected", "Time spoofing detected", "Location spoofing detected",
        "Root detected", "Tamper detected"), threats());
  }

  @Test
  public void screenshotHandlerTellsTheRegisteredListeners() {
    Talsec.registerListener(new WatchdogThreatListener());

    // The registered listener must log "Screenshot detected" exactly once.
    ScreenshotHandler.INSTANCE.invoke();

    assertEquals(Arrays.asList("Screenshot detected"), threats());
  }

  @Test
  public void flagsSetInOneRunShowAfterTheNextStart() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    BitFlagBuffer flags = (BitFlagBuffer) TalsecBridge.provider;
    // Position (0, 3) sets bit 3 of byte 0, giving 0x08. Position (1, 7) sets bit 7 of byte 1,
    // giving 0x80. Bit 0 of byte 1 is set and then cleared, so byte 1 stays 0x80.
    flags.setFlag(new BitPositions.BitPosition(0, 3), true);
    flags.setFlag(new BitPositions.BitPosition(1, 7), true);
    flags.setFlag(new BitPositions.BitPosition(1, 0), true);
    flags.setFlag(new BitPositions.BitPosition(1, 0), false);

    // Runs start-up again, which writes a second start line holding the flags set above.
    app.onCreate();

    List<ShadowLog.LogItem> starts = ShadowLog.getLogsForTag("Talsec");
    // The first start, made before the flags were set, shows eight zero bytes; the second shows 08
    // 80 followed by six zero bytes.
    assertTrue(starts.get(0).msg.endsWith(", flags 00 00 00 00 00 00 00 00"));
    assertTrue(starts.get(1).msg.endsWith(", flags 08 80 00 00 00 00 00 00"));
    ByteBuffer saved = TalsecBridge.getTalsecFlags();
    // Copies only the bytes left between the buffer's position and its limit.
    byte[] bytes = new byte[saved.remaining()];
    saved.get(bytes);
    assertArrayEquals(new byte[] {0x08, (byte) 0x80, 0, 0, 0, 0, 0, 0}, bytes);
  }
}
