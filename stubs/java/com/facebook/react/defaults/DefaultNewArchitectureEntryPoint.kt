/*
 * Stand-in for React Native's DefaultNewArchitectureEntryPoint: load() turns the new
 * architecture's Fabric renderer on for the activities created after it.
 */
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  @JvmStatic
  var fabricEnabled: Boolean = false
    private set

  @JvmStatic
  fun load() {
    fabricEnabled = true
  }
}
