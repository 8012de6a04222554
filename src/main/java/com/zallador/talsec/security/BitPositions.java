/*
 * Holds BitPosition, a flag's byte index and bit index within that byte; the outer class can't be
 * instantiated.
 */
package com.zallador.talsec.security;

public final class BitPositions {

  private BitPositions() {
  }

  /** A flag's place in a BitFlagBuffer. */
  public static final class BitPosition {
    public final int byteIndex;
    public final int bitIndex;

    public BitPosition(int byteIndex, int bitIndex) {
      this.byteIndex = byteIndex;
      this.bitIndex = bitIndex;
    }
  }
}
