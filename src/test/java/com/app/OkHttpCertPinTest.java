/*
 * Checks OkHttpCertPin's client against a local HTTPS server. The pins it starts with reject the
 * server, updateCertificates saves new pins to saved_certificates.txt for this instance and later
 * ones, and an invalid pin is refused without being saved. An update can also restart React
 * Native's context, and a saved flag of 1 adds Stetho's network interceptor. Each test builds
 * MainActivity first, which supplies the shared OkHttpCertPin and the React host.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.brarera.limited.pmiappm05728.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import javax.net.ssl.SSLPeerUnverifiedException;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpCertPinTest {

  /**
   * Its subject alternative name lets hostname checks pass for requests sent to localhost.
   */
  private final HeldCertificate serverCertificate =
      new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
  private final MockWebServer server = new MockWebServer();
  private MainActivity activity;

  @Before
  public void setUp() throws IOException {
    // false makes the server answer HTTPS directly rather than through a proxy tunnel.
    server.useHttps(new HandshakeCertificates.Builder().heldCertificate(serverCertificate).build()
        .sslSocketFactory(), false);
    server.start();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @After
  public void tearDown() throws IOException {
    server.shutdown();
  }

  /** GETs from the local server with the client that OkHttpCertPin makes, trusting its certificate. */
  private static int get(OkHttpCertPin pin, MockWebServer server, HeldCertificate certificate) throws IOException {
    HandshakeCertificates trust = new HandshakeCertificates.Builder()
        .addTrustedCertificate(certificate.certificate()).build();
    // newBuilder keeps the pinner and interceptors and only the trust is swapped, so pinning is
    // the one check that can reject the server.
    OkHttpClient client = pin.createNewNetworkModuleClient().newBuilder()
        .sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build();
    server.enqueue(new MockResponse().setBody("ok"));
    try (Response response = client.newCall(new Request.Builder()
        .url(server.url("/").newBuilder().host("localhost").build()).build()).execute()) {
      return response.code();
    }
  }

  @Test
  public void refusesAServerWhosePinItLacksUntilTheUpdateSavesIt() throws IOException {
    OkHttpCertPin pin = activity.getOkHttpCertPinInstance();
    try {
      get(pin, server, serverCertificate);
      fail("the assets' pin is not the server's");
    } catch (SSLPeerUnverifiedException expected) {
    }
    // CertificatePinner.pin yields "sha256/" plus base64, while updateCertificates takes the bare
    // base64.
    String serverPin = CertificatePinner.pin(serverCertificate.certificate()).substring("sha256/".length());

    // false leaves the React Native context running.
    pin.updateCertificates(Collections.singletonList(serverPin), false);

    // The file holds the host, then a flag that the last test shows turns Stetho on at 1, then
    // each pin, one per line.
    assertEquals("localhost\n0\n" + serverPin + "\n", new String(Files.readAllBytes(
        new File(activity.getFilesDir(), "saved_certificates.txt").toPath()), StandardCharsets.UTF_8));
    assertEquals(200, get(pin, server, serverCertificate));
    // A fresh instance reads the saved pin from the file.
    assertEquals(200, get(new OkHttpCertPin(activity), server, serverCertificate));
  }

  @Test
  public void anInvalidPinIsRefusedAndNotSaved() {
    try {
      activity.getOkHttpCertPinInstance().updateCertificates(Collections.singletonList("pin!"), false);
      fail("pin! is not base64");
    } catch (IllegalArgumentException expected) {
    }

    // A fresh client still carries the pin it had before, so the refused update wrote nothing.
    assertTrue(new OkHttpCertPin(activity).createNewNetworkModuleClient().certificatePinner().getPins()
        .toString().contains("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="));
  }

  @Test
  public void updateCanRestartTheReactNativeContext() {
    ReactInstanceManager manager = ((ReactApplication) activity.getApplication()).getReactNativeHost()
        .getReactInstanceManager();
    Object before = manager.getCurrentReactContext();

    // "AAAA" is valid base64, and true asks for a restart of the React Native context.
    activity.getOkHttpCertPinInstance().updateCertificates(Collections.singletonList("AAAA"), true);

    assertNotSame(before, manager.getCurrentReactContext());
    assertEquals(activity, manager.getCurrentReactContext().getCurrentActivity());
  }

  @Test
  public void stethoInspectsTheNetworkOnlyWhenEnabled() throws IOException {
    Context context = activity;
    // With no saved file, the client has no network interceptors.
    assertTrue(new OkHttpCertPin(context).createNewNetworkModuleClient().networkInterceptors().isEmpty());

    Files.write(new File(context.getFilesDir(), "saved_certificates.txt").toPath(),
        "localhost\n1\nAAAA\n".getBytes(StandardCharsets.UTF_8));

    assertTrue(new OkHttpCertPin(context).createNewNetworkModuleClient().networkInterceptors().get(0)
        instanceof StethoInterceptor);
  }
}
