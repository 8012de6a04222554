/*
 * Static JSON-over-POST client for endpoints under a base URL. init must run first because
 * openConnection and addCommonParams read its static fields. request opens a connection, adds the
 * common fields to the caller's map (changing that map), serialises it and hands off to
 * postRequest. postRequest turns failures into a BaseResultEntity instead of throwing. When the
 * stored exception counts as retryable, request calls itself again after a 2-second sleep until
 * retryTime runs out.
 */
package ai.advance.common.utils;

import ai.advance.common.entity.BaseResultEntity;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;

public class JHttp {

    /**
     * Connections wait up to 10 s to connect and 20 s for each read.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;
    private static String sdkAccessKey;
    private static String applicationId;
    private static String baseUrl;

    private JHttp() {}

    /**
     * Sends the JSON body and parses a 200 response. A thrown exception is stored in the entity
     * with success false, and request uses that to decide whether to retry.
     */
    private static BaseResultEntity postRequest(HttpURLConnection connection,
                                                String json) {
        BaseResultEntity baseResultEntity = new BaseResultEntity();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // getBytes with no argument encodes with the platform default charset.
            bos.write(json.getBytes());
            LogUtil.debug("http", "输出流的大小：" + bos.size());
            LogUtil.debug("http", "======发起请求=====");
            connection.getOutputStream().write(bos.toByteArray());
            connection.getOutputStream().close();
            bos.flush();
            bos.close();

            // getResponseCode completes the exchange and blocks until the status arrives or the
            // read timeout expires.
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String value = readStream(connection.getInputStream());
                baseResultEntity = JsonUtils.parseResponse(value, BaseResultEntity.class);
                LogUtil.debug("http", "请求完毕：" + value);
            } else {
                LogUtil.debug("http", "请求失败，网络错误码：" + connection.getResponseCode());
                // Any status other than 200 returns a default entity with no exception set, so
                // request does not retry it.
                return baseResultEntity;
            }
        } catch (Exception e) {
            baseResultEntity.success = false;
            baseResultEntity.message = e.getMessage();
            baseResultEntity.exception = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return baseResultEntity;
    }

    private static String getLocale() {
        Locale thisLocale = Locale.getDefault();
        return thisLocale.toString();
    }

    /**
     * Copies the stream in 1 KB chunks and decodes it with the platform default charset; on a read
     * error it returns null, and that null is what gets parsed.
     */
    private static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int i;
            while ((i = is.read(buffer)) != -1) {
                bo.write(buffer, 0, i);
            }
            bo.close();
            is.close();
            byte[] data = bo.toByteArray();
            return new String(data);
        } catch (Exception e) {
            LogUtil.debug("http", e.toString());
            return null;
        }
    }

    private static HttpURLConnection openConnection(String url) throws IOException {
        // A relative path is appended to baseUrl, while a full URL that already starts with it is
        // used unchanged.
        if (!url.startsWith(baseUrl)) {
            url = baseUrl + url;
        }
        URL path = new URL(url);
        HttpURLConnection connection;
        // The scheme prefix only decides the cast; both kinds are then set up as an
        // HttpURLConnection.
        if (url.startsWith("https")) {
            connection = (HttpsURLConnection) path.openConnection();
        } else {
            connection = (HttpURLConnection) path.openConnection();
        }
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestMethod("POST");
        //  http request header
        connection.setRequestProperty("Content-Type", "application/json");
        // setDoOutput is needed before the request body can be written through getOutputStream.
        connection.setDoOutput(true);
        LogUtil.debug("http", "url：" + url);
        return connection;
    }

    /**
     * add common params
     */
    private static void addCommonParams(Map<String, Object> params) {
        // The three fields are added only when "locale" is absent, so a caller-supplied locale
        // also leaves out the key and application id; on a retry the map already holds them.
        if (!params.containsKey("locale")) {
            params.put("locale", getLocale());
            params.put("sdkAccessKey", sdkAccessKey);
            params.put("applicationId", applicationId);
        }
    }

    /**
     * Returns true for any exception other than the three connection and timeout types, and false
     * for null.
     */
    private static boolean isRetryable(Exception e) {
        if (e == null) {
            return false;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof ConnectTimeoutException) {
            return false;
        } else {
            return true;
        }
    }

    public final static void init(String accessKey, String baseUrl, String applicationId) {
        JHttp.sdkAccessKey = accessKey;
        JHttp.applicationId = applicationId;
        JHttp.baseUrl = baseUrl;
    }

    public static BaseResultEntity request(Map<String, Object> params,
                                           String url, int retryTime) {
        HttpURLConnection connection = null;
        BaseResultEntity baseResultEntity;
        try {
            connection = openConnection(url);
            addCommonParams(params);
            String json = JsonUtils.toJson(params);
            baseResultEntity = postRequest(connection, json);
            // Example: with retryTime 2 a retryable failure gives at most three attempts, 2 s
            // apart, each with a new connection.
            if (!baseResultEntity.success && isRetryable(baseResultEntity.exception)) {
                if (retryTime > 0) {
                    LogUtil.debug("http", "请求出错，剩余重试次数:" + retryTime);
                    SystemClock.sleep(2000);
                    return request(params, url, retryTime - 1);
                } else {
                    LogUtil.debug("http", "=========重试次数不足，执行完毕=========");
                }
            }
        } catch (Exception e) {
            // Exceptions that escape here, such as a malformed URL, give a default entity and are
            // never retried.
            return new BaseResultEntity();
        } finally {
            if (connection != null) {
                // This also runs after a recursive retry returns, closing the connection used by
                // this attempt.
                connection.disconnect();
            }
        }
        return baseResultEntity;
    }
}
