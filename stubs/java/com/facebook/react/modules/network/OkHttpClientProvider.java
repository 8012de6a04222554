/*
 * Stand-in for React Native's OkHttpClientProvider: the networking module's client, made once by
 * the factory that was set, else a plain one.
 */
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
  private static OkHttpClientFactory sFactory;
  private static OkHttpClient sClient;

  public static void setOkHttpClientFactory(OkHttpClientFactory factory) {
    sFactory = factory;
  }

  public static synchronized OkHttpClient getOkHttpClient() {
    if (sClient == null) {
      sClient = createClient();
    }
    return sClient;
  }

  public static OkHttpClient createClient() {
    if (sFactory != null) {
      return sFactory.createNewNetworkModuleClient();
    }
    return new OkHttpClient.Builder().cookieJar(new ReactCookieJarContainer()).build();
  }
}
