/*
 * Stand-in for React Native's ReactHost, the new architecture's host. Nothing here calls it: the
 * ReactNativeHost does the host's work.
 */
package com.facebook.react;

public interface ReactHost {
}
