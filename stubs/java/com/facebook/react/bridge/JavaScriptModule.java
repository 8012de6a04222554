/* Stand-in for React Native's JavaScriptModule, named by the splash screen's package. */
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
