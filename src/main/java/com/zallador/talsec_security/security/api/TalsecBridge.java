/*
 * Returns flag bytes from a static provider field that anyone can assign; while that field is
 * null, getTalsecFlags returns a zero-length buffer.
 */
package com.zallador.talsec_security.security.api;

import com.zallador.talsec.security.TalsecFlagsProvider;

import java.nio.ByteBuffer;

public abstract class TalsecBridge {
  public static TalsecFlagsProvider provider = null;

  public static ByteBuffer getTalsecFlags() {
    if (provider == null) {
      return ByteBuffer.wrap(new byte[0]);
    }
    return provider.getFlags();
  }
}
