/*
 * Stand-in for React Native's OpenSourceMergedSoMapping. React Native's native libraries are not
 * part of this build, so there is no merged library to map.
 */
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

object OpenSourceMergedSoMapping : ExternalSoMapping
