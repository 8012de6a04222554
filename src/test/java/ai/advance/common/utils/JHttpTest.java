/*
 * Runs JHttp.request against a local mock server to check the JSON body it posts, how it fills
 * BaseResultEntity, and when it retries. The tests show that a non-200 answer and a refused
 * connection end at once, while a body that isn't JSON is tried again after a 2000 ms wait, up to
 * the count given as the last argument.
 */
package ai.advance.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.advance.common.entity.BaseResultEntity;

import android.os.SystemClock;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JHttpTest {

  private final MockWebServer server = new MockWebServer();

  @Before
  public void setUp() throws IOException {
    server.start();
    // Each test points JHttp at this run's server, whose port is picked when the server starts.
    JHttp.init("access-key", server.url("/api").toString(), "app-id");
  }

  @After
  public void tearDown() throws IOException {
    server.shutdown();
  }

  private static Map<String, Object> params() {
    Map<String, Object> params = new HashMap<>();
    params.put("orderId", "o-1");
    return params;
  }

  @Test
  public void postsJsonWithTheCommonParamsAndParsesTheAnswer() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"success\":true,\"code\":\"0000\",\"message\":\"ok\"}"));

    BaseResultEntity entity = JHttp.request(params(), "/check", 2);

    RecordedRequest request = server.takeRequest();
    assertEquals("POST", request.getMethod());
    assertEquals("/api/check", request.getPath());
    assertEquals("application/json", request.getHeader("Content-Type"));
    JSONObject body = new JSONObject(request.getBody().readUtf8());
    assertEquals("o-1", body.getString("orderId"));
    // Besides the caller's params, each body carries locale, sdkAccessKey and applicationId.
    assertEquals(Locale.getDefault().toString(), body.getString("locale"));
    assertEquals("access-key", body.getString("sdkAccessKey"));
    assertEquals("app-id", body.getString("applicationId"));
    assertTrue(entity.success);
    assertEquals("0000", entity.code);
    assertEquals("ok", entity.message);
  }

  @Test
  public void aNon200AnswerIsNotRetried() {
    server.enqueue(new MockResponse().setResponseCode(500));

    BaseResultEntity entity = JHttp.request(params(), "/check", 2);

    assertFalse(entity.success);
    // A failure with no exception set tells an HTTP error apart from a thrown one.
    assertNull(entity.exception);
    assertEquals(1, server.getRequestCount());
  }

  @Test
  public void aRefusedConnectionIsNotRetried() throws IOException {
    server.shutdown();
    long start = SystemClock.uptimeMillis();

    BaseResultEntity entity = JHttp.request(params(), "/check", 2);

    assertFalse(entity.success);
    assertTrue(entity.exception instanceof ConnectException);
    // Robolectric's clock stands still unless it is advanced, so an unchanged reading shows that
    // no retry wait was taken.
    assertEquals(start, SystemClock.uptimeMillis());
  }

  @Test
  public void anOtherFailureIsRetriedEveryTwoSeconds() throws Exception {
    for (int i = 0; i < 3; i++) {
      // Three unparsable bodies cover the first try and the two retries.
      server.enqueue(new MockResponse().setBody("<html>busy</html>"));
    }
    long start = SystemClock.uptimeMillis();

    BaseResultEntity entity = JHttp.request(params(), "/check", 2);

    assertFalse(entity.success);
    assertTrue(entity.exception instanceof JSONException);
    assertEquals(3, server.getRequestCount());
    // Two retries with a 2000 ms wait each give 4000.
    assertEquals(4000, SystemClock.uptimeMillis() - start);
    server.takeRequest();
    server.takeRequest();
    // orderId plus the three common params make 4 keys, so retries don't add the common params
    // again.
    assertEquals(4, new JSONObject(server.takeRequest().getBody().readUtf8()).length());
  }
}
