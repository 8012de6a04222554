/*
 * Stand-in for React Native's OkHttpClientProvider: makes the networking module's client through
 * the factory that was set, else a plain one.
 */
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
  private static OkHttpClientFactory sFactory;

  public static void setOkHttpClientFactory(OkHttpClientFactory factory) {
    sFactory = factory;
  }

  public static OkHttpClient createClient() {
    if (sFactory != null) {
      return sFactory.createNewNetworkModuleClient();
    }
    return new OkHttpClient.Builder().cookieJar(new ReactCookieJarContainer()).build();
  }
}
