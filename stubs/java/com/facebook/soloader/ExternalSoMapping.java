/* Stand-in for SoLoader's ExternalSoMapping, which maps merged native libraries. */
package com.facebook.soloader;

public interface ExternalSoMapping {
}
