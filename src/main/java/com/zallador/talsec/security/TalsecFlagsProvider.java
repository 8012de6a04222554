/*
 * Supplies the security flags as a ByteBuffer.
 */
package com.zallador.talsec.security;

import java.nio.ByteBuffer;

public interface TalsecFlagsProvider {
  ByteBuffer getFlags();
}
