/*
 * Keeps a byte array of bit flags loaded from a FileStorage and lets callers set or clear single
 * bits. setBitValue and setFlag write the whole array back after each change, while setBit and
 * clearBit alone do not. getFlags exposes a read-only view.
 */
package com.zallador.talsec.security;

import java.nio.ByteBuffer;

public class BitFlagBuffer implements TalsecFlagsProvider {
    public final FileStorage storage;
    public final byte[] bits;

    public BitFlagBuffer(FileStorage storage) {
        this.storage = storage;
        // Read only once; after this, changes go out through save and are never read back in.
        this.bits = storage.read();
    }

    @Override
    public ByteBuffer getFlags() {
        return toBuffer();
    }

    public ByteBuffer toBuffer() {
        // The wrapped buffer shares this array, so later bit changes show through it even though
        // it cannot be written.
        return ByteBuffer.wrap(this.bits).asReadOnlyBuffer();
    }

    public final void setBit(int byteIndex, int bitIndex) {
        // For example, with bits[0] = 1, setBit(0, 3) gives 9. Bit indexes above 7 are lost in the
        // byte cast.
        bits[byteIndex] = (byte) (bits[byteIndex] | (1 << bitIndex));
    }

    public final void clearBit(int byteIndex, int bitIndex) {
        bits[byteIndex] = (byte) (bits[byteIndex] & ~(1 << bitIndex));
    }

    public final void save() {
        storage.write(bits);
    }

    public void setFlag(BitPositions.BitPosition flag, boolean value) {
        setBitValue(flag.byteIndex, flag.bitIndex, value);
    }

    public final void setBitValue(int byteIndex, int bitIndex, boolean value) {
        if (value) {
            setBit(byteIndex, bitIndex);
        } else {
            clearBit(byteIndex, bitIndex);
        }
        save();
    }
}
