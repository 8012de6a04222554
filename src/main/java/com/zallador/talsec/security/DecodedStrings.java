/*
 * Holds a fixed set of strings and string arrays, each made at class load by passing an embedded
 * byte array through decode and reading the result as UTF-8. The static initializer builds each
 * byte array, lets decode rewrite it in place, and only then wraps it in a String. decode runs a
 * loop over an integer state. On each pass the state is mixed into a case label, and the chosen
 * case does one step of work and sets the next state, until the single returning case is reached.
 * Its cases include one that XORs a whole four-byte block with a derived key word and others that
 * work on single bytes counted back from the end of the array.
 */
package com.zallador.talsec.security;

import java.nio.charset.StandardCharsets;

/**
 * All fields are final and assigned once in the static initializer, so their references are fixed
 * once class initialization completes.
 */
public final class DecodedStrings {
    /**
     * Six single-string constants; each is the interned UTF-8 reading of its byte array after
     * decode has rewritten it.
     */
    public static final String stringF;
    public static final String stringE;
    public static final String stringD;
    public static final String stringC;
    public static final String stringB;
    public static final String stringA;
    /**
     * Each array keeps the order in which its parts are built: element n is the string made from
     * the byte array with suffix n.
     */
    public static final String[] stringArrayG;
    public static final String[] stringArrayH;
    public static final String[] stringArrayI;
    public static final String[] stringArrayJ;
    public static final String[] stringArrayK;
    public static final String[] stringArrayL;
    /**
     * Always a new zero-length array; no bytes are decoded for it.
     */
    public static final String[] stringArrayM;

    static {
        // Every entry follows the same three steps: declare the bytes, let decode overwrite them
        // in place, then read them as UTF-8. Swapping the last two steps would capture the bytes
        // before decoding.
        byte[] bytesF = {};
        // The key array is freshly allocated for each call, so any in-place change decode makes to
        // its key stays local to that call.
        decode(bytesF, new byte[]{});
        // intern() makes equal strings share one instance, so two entries that decode to the same
        // text refer to the same object.
        stringF = new String(bytesF, StandardCharsets.UTF_8).intern();

        byte[] bytesE = {};
        decode(bytesE, new byte[]{});
        stringE = new String(bytesE, StandardCharsets.UTF_8).intern();

        byte[] bytesD = {};
        decode(bytesD, new byte[]{});
        stringD = new String(bytesD, StandardCharsets.UTF_8).intern();

        byte[] bytesC = {};
        decode(bytesC, new byte[]{});
        stringC = new String(bytesC, StandardCharsets.UTF_8).intern();

        byte[] bytesB = {};
        decode(bytesB, new byte[]{});
        stringB = new String(bytesB, StandardCharsets.UTF_8).intern();

        byte[] bytesA = {};
        decode(bytesA, new byte[]{});
        stringA = new String(bytesA, StandardCharsets.UTF_8).intern();

        // With two bytes there is no whole four-byte block: decode's loading case computes 2 - 2 %
        // 4 = 0 and picks the state it uses when no block remains.
        byte[] bytesG0 = {-47, -66};
        decode(bytesG0, new byte[]{});
        String stringG0 = new String(bytesG0, StandardCharsets.UTF_8).intern();

        byte[] bytesG1 = {};
        decode(bytesG1, new byte[]{});
        String stringG1 = new String(bytesG1, StandardCharsets.UTF_8).intern();

        byte[] bytesG2 = {};
        decode(bytesG2, new byte[]{});
        String stringG2 = new String(bytesG2, StandardCharsets.UTF_8).intern();
        // Three elements, in index order.
        stringArrayG = new String[]{stringG0, stringG1, stringG2};

        byte[] bytesH0 = {};
        decode(bytesH0, new byte[]{});
        String stringH0 = new String(bytesH0, StandardCharsets.UTF_8).intern();

        byte[] bytesH1 = {};
        decode(bytesH1, new byte[]{});
        String stringH1 = new String(bytesH1, StandardCharsets.UTF_8).intern();

        byte[] bytesH2 = {};
        decode(bytesH2, new byte[]{});
        String stringH2 = new String(bytesH2, StandardCharsets.UTF_8).intern();
        stringArrayH = new String[]{stringH0, stringH1, stringH2};

        byte[] bytesI0 = {};
        decode(bytesI0, new byte[]{});
        String stringI0 = new String(bytesI0, StandardCharsets.UTF_8).intern();

        byte[] bytesI1 = {};
        decode(bytesI1, new byte[]{});
        String stringI1 = new String(bytesI1, StandardCharsets.UTF_8).intern();

        byte[] bytesI2 = {};
        decode(bytesI2, new byte[]{});
        String stringI2 = new String(bytesI2, StandardCharsets.UTF_8).intern();

        byte[] bytesI3 = {};
        decode(bytesI3, new byte[]{});
        String stringI3 = new String(bytesI3, StandardCharsets.UTF_8).intern();

        byte[] bytesI4 = {};
        decode(bytesI4, new byte[]{});
        String stringI4 = new String(bytesI4, StandardCharsets.UTF_8).intern();

        byte[] bytesI5 = {};
        decode(bytesI5, new byte[]{});
        String stringI5 = new String(bytesI5, StandardCharsets.UTF_8).intern();
        stringArrayI = new String[]{stringI0, stringI1, stringI2, stringI3, stringI4, stringI5};

        byte[] bytesJ0 = {};
        decode(bytesJ0, new byte[]{});
        String stringJ0 = new String(bytesJ0, StandardCharsets.UTF_8).intern();

        byte[] bytesJ1 = {};
        decode(bytesJ1, new byte[]{});
        String stringJ1 = new String(bytesJ1, StandardCharsets.UTF_8).intern();

        byte[] bytesJ2 = {};
        decode(bytesJ2, new byte[]{});
        String stringJ2 = new String(bytesJ2, StandardCharsets.UTF_8).intern();

        byte[] bytesJ3 = {};
        decode(bytesJ3, new byte[]{});
        String stringJ3 = new String(bytesJ3, StandardCharsets.UTF_8).intern();

        byte[] bytesJ4 = {};
        decode(bytesJ4, new byte[]{});
        String stringJ4 = new String(bytesJ4, StandardCharsets.UTF_8).intern();

        byte[] bytesJ5 = {};
        decode(bytesJ5, new byte[]{});
        String stringJ5 = new String(bytesJ5, StandardCharsets.UTF_8).intern();

        byte[] bytesJ6 = {};
        decode(bytesJ6, new byte[]{});
        String stringJ6 = new String(bytesJ6, StandardCharsets.UTF_8).intern();

        byte[] bytesJ7 = {};
        decode(bytesJ7, new byte[]{});
        String stringJ7 = new String(bytesJ7, StandardCharsets.UTF_8).intern();

        byte[] bytesJ8 = {};
        decode(bytesJ8, new byte[]{});
        String stringJ8 = new String(bytesJ8, StandardCharsets.UTF_8).intern();

        byte[] bytesJ9 = {};
        decode(bytesJ9, new byte[]{});
        String stringJ9 = new String(bytesJ9, StandardCharsets.UTF_8).intern();

        byte[] bytesJ10 = {};
        decode(bytesJ10, new byte[]{});
        String stringJ10 = new String(bytesJ10, StandardCharsets.UTF_8).intern();

        byte[] bytesJ11 = {};
        decode(bytesJ11, new byte[]{});
        String stringJ11 = new String(bytesJ11, StandardCharsets.UTF_8).intern();

        byte[] bytesJ12 = {};
        decode(bytesJ12, new byte[]{});
        String stringJ12 = new String(bytesJ12, StandardCharsets.UTF_8).intern();

        byte[] bytesJ13 = {};
        decode(bytesJ13, new byte[]{});
        String stringJ13 = new String(bytesJ13, StandardCharsets.UTF_8).intern();

        byte[] bytesJ14 = {};
        decode(bytesJ14, new byte[]{});
        String stringJ14 = new String(bytesJ14, StandardCharsets.UTF_8).intern();

        byte[] bytesJ15 = {};
        decode(bytesJ15, new byte[]{});
        String stringJ15 = new String(bytesJ15, StandardCharsets.UTF_8).intern();
        stringArrayJ = new String[]{stringJ0, stringJ1, stringJ2, stringJ3, stringJ4, stringJ5, stringJ6, stringJ7, stringJ8, stringJ9, stringJ10, stringJ11, stringJ12, stringJ13, stringJ14, stringJ15};

        byte[] bytesK0 = {};
        decode(bytesK0, new byte[]{});
        String stringK0 = new String(bytesK0, StandardCharsets.UTF_8).intern();

        byte[] bytesK1 = {};
        decode(bytesK1, new byte[]{});
        String stringK1 = new String(bytesK1, StandardCharsets.UTF_8).intern();

        byte[] bytesK2 = {};
        decode(bytesK2, new byte[]{});
        String stringK2 = new String(bytesK2, StandardCharsets.UTF_8).intern();

        byte[] bytesK3 = {};
        decode(bytesK3, new byte[]{});
        String stringK3 = new String(bytesK3, StandardCharsets.UTF_8).intern();

        byte[] bytesK4 = {};
        decode(bytesK4, new byte[]{});
        String stringK4 = new String(bytesK4, StandardCharsets.UTF_8).intern();

        byte[] bytesK5 = {};
        decode(bytesK5, new byte[]{});
        String stringK5 = new String(bytesK5, StandardCharsets.UTF_8).intern();

        byte[] bytesK6 = {};
        decode(bytesK6, new byte[]{});
        String stringK6 = new String(bytesK6, StandardCharsets.UTF_8).intern();

        byte[] bytesK7 = {};
        decode(bytesK7, new byte[]{});
        String stringK7 = new String(bytesK7, StandardCharsets.UTF_8).intern();

        byte[] bytesK8 = {};
        decode(bytesK8, new byte[]{});
        String stringK8 = new String(bytesK8, StandardCharsets.UTF_8).intern();

        byte[] bytesK9 = {};
        decode(bytesK9, new byte[]{});
        String stringK9 = new String(bytesK9, StandardCharsets.UTF_8).intern();

        byte[] bytesK10 = {};
        decode(bytesK10, new byte[]{});
        String stringK10 = new String(bytesK10, StandardCharsets.UTF_8).intern();

        // A one-byte literal: 1 - 1 % 4 = 0, so like the two-byte entry it has no whole block for
        // decode.
        byte[] bytesK11 = {-11};
        decode(bytesK11, new byte[]{});
        String stringK11 = new String(bytesK11, StandardCharsets.UTF_8).intern();
        // Twelve elements, in index order.
        stringArrayK = new String[]{stringK0, stringK1, stringK2, stringK3, stringK4, stringK5, stringK6, stringK7, stringK8, stringK9, stringK10, stringK11};

        byte[] bytesL0 = {};
        decode(bytesL0, new byte[]{});
        String stringL0 = new String(bytesL0, StandardCharsets.UTF_8).intern();

        byte[] bytesL1 = {};
        decode(bytesL1, new byte[]{});
        String stringL1 = new String(bytesL1, StandardCharsets.UTF_8).intern();

        byte[] bytesL2 = {};
        decode(bytesL2, new byte[]{});
        String stringL2 = new String(bytesL2, StandardCharsets.UTF_8).intern();

        byte[] bytesL3 = {};
        decode(bytesL3, new byte[]{});
        String stringL3 = new String(bytesL3, StandardCharsets.UTF_8).intern();

        byte[] bytesL4 = {};
        decode(bytesL4, new byte[]{});
        String stringL4 = new String(bytesL4, StandardCharsets.UTF_8).intern();

        byte[] bytesL5 = {};
        decode(bytesL5, new byte[]{});
        String stringL5 = new String(bytesL5, StandardCharsets.UTF_8).intern();

        byte[] bytesL6 = {};
        decode(bytesL6, new byte[]{});
        String stringL6 = new String(bytesL6, StandardCharsets.UTF_8).intern();

        byte[] bytesL7 = {};
        decode(bytesL7, new byte[]{});
        String stringL7 = new String(bytesL7, StandardCharsets.UTF_8).intern();

        byte[] bytesL8 = {};
        decode(bytesL8, new byte[]{});
        String stringL8 = new String(bytesL8, StandardCharsets.UTF_8).intern();

        byte[] bytesL9 = {};
        decode(bytesL9, new byte[]{});
        String stringL9 = new String(bytesL9, StandardCharsets.UTF_8).intern();

        byte[] bytesL10 = {};
        decode(bytesL10, new byte[]{});
        String stringL10 = new String(bytesL10, StandardCharsets.UTF_8).intern();

        byte[] bytesL11 = {};
        decode(bytesL11, new byte[]{});
        String stringL11 = new String(bytesL11, StandardCharsets.UTF_8).intern();

        byte[] bytesL12 = {};
        decode(bytesL12, new byte[]{});
        String stringL12 = new String(bytesL12, StandardCharsets.UTF_8).intern();

        byte[] bytesL13 = {};
        decode(bytesL13, new byte[]{});
        String stringL13 = new String(bytesL13, StandardCharsets.UTF_8).intern();

        byte[] bytesL14 = {};
        decode(bytesL14, new byte[]{});
        String stringL14 = new String(bytesL14, StandardCharsets.UTF_8).intern();

        byte[] bytesL15 = {};
        decode(bytesL15, new byte[]{});
        String stringL15 = new String(bytesL15, StandardCharsets.UTF_8).intern();

        byte[] bytesL16 = {};
        decode(bytesL16, new byte[]{});
        String stringL16 = new String(bytesL16, StandardCharsets.UTF_8).intern();

        byte[] bytesL17 = {};
        decode(bytesL17, new byte[]{});
        String stringL17 = new String(bytesL17, StandardCharsets.UTF_8).intern();

        byte[] bytesL18 = {};
        decode(bytesL18, new byte[]{});
        String stringL18 = new String(bytesL18, StandardCharsets.UTF_8).intern();

        byte[] bytesL19 = {};
        decode(bytesL19, new byte[]{});
        String stringL19 = new String(bytesL19, StandardCharsets.UTF_8).intern();

        byte[] bytesL20 = {};
        decode(bytesL20, new byte[]{});
        String stringL20 = new String(bytesL20, StandardCharsets.UTF_8).intern();

        byte[] bytesL21 = {};
        decode(bytesL21, new byte[]{});
        String stringL21 = new String(bytesL21, StandardCharsets.UTF_8).intern();

        byte[] bytesL22 = {};
        decode(bytesL22, new byte[]{});
        String stringL22 = new String(bytesL22, StandardCharsets.UTF_8).intern();

        byte[] bytesL23 = {};
        decode(bytesL23, new byte[]{});
        String stringL23 = new String(bytesL23, StandardCharsets.UTF_8).intern();

        byte[] bytesL24 = {};
        decode(bytesL24, new byte[]{});
        String stringL24 = new String(bytesL24, StandardCharsets.UTF_8).intern();

        byte[] bytesL25 = {};
        decode(bytesL25, new byte[]{});
        String stringL25 = new String(bytesL25, StandardCharsets.UTF_8).intern();

        byte[] bytesL26 = {};
        decode(bytesL26, new byte[]{});
        String stringL26 = new String(bytesL26, StandardCharsets.UTF_8).intern();

        byte[] bytesL27 = {};
        decode(bytesL27, new byte[]{});
        String stringL27 = new String(bytesL27, StandardCharsets.UTF_8).intern();

        byte[] bytesL28 = {};
        decode(bytesL28, new byte[]{});
        String stringL28 = new String(bytesL28, StandardCharsets.UTF_8).intern();

        byte[] bytesL29 = {};
        decode(bytesL29, new byte[]{});
        String stringL29 = new String(bytesL29, StandardCharsets.UTF_8).intern();

        byte[] bytesL30 = {};
        decode(bytesL30, new byte[]{});
        String stringL30 = new String(bytesL30, StandardCharsets.UTF_8).intern();

        byte[] bytesL31 = {};
        decode(bytesL31, new byte[]{});
        String stringL31 = new String(bytesL31, StandardCharsets.UTF_8).intern();

        byte[] bytesL32 = {};
        decode(bytesL32, new byte[]{});
        String stringL32 = new String(bytesL32, StandardCharsets.UTF_8).intern();

        byte[] bytesL33 = {};
        decode(bytesL33, new byte[]{});
        String stringL33 = new String(bytesL33, StandardCharsets.UTF_8).intern();

        byte[] bytesL34 = {};
        decode(bytesL34, new byte[]{});
        String stringL34 = new String(bytesL34, StandardCharsets.UTF_8).intern();

        byte[] bytesL35 = {};
        decode(bytesL35, new byte[]{});
        String stringL35 = new String(bytesL35, StandardCharsets.UTF_8).intern();

        byte[] bytesL36 = {};
        decode(bytesL36, new byte[]{});
        String stringL36 = new String(bytesL36, StandardCharsets.UTF_8).intern();

        byte[] bytesL37 = {};
        decode(bytesL37, new byte[]{});
        String stringL37 = new String(bytesL37, StandardCharsets.UTF_8).intern();

        byte[] bytesL38 = {};
        decode(bytesL38, new byte[]{});
        String stringL38 = new String(bytesL38, StandardCharsets.UTF_8).intern();

        byte[] bytesL39 = {};
        decode(bytesL39, new byte[]{});
        String stringL39 = new String(bytesL39, StandardCharsets.UTF_8).intern();

        byte[] bytesL40 = {};
        decode(bytesL40, new byte[]{});
        String stringL40 = new String(bytesL40, StandardCharsets.UTF_8).intern();

        byte[] bytesL41 = {};
        decode(bytesL41, new byte[]{});
        String stringL41 = new String(bytesL41, StandardCharsets.UTF_8).intern();

        byte[] bytesL42 = {};
        decode(bytesL42, new byte[]{});
        String stringL42 = new String(bytesL42, StandardCharsets.UTF_8).intern();

        byte[] bytesL43 = {};
        decode(bytesL43, new byte[]{});
        String stringL43 = new String(bytesL43, StandardCharsets.UTF_8).intern();

        byte[] bytesL44 = {};
        decode(bytesL44, new byte[]{});
        String stringL44 = new String(bytesL44, StandardCharsets.UTF_8).intern();

        byte[] bytesL45 = {};
        decode(bytesL45, new byte[]{});
        String stringL45 = new String(bytesL45, StandardCharsets.UTF_8).intern();

        byte[] bytesL46 = {};
        decode(bytesL46, new byte[]{});
        String stringL46 = new String(bytesL46, StandardCharsets.UTF_8).intern();

        byte[] bytesL47 = {};
        decode(bytesL47, new byte[]{});
        String stringL47 = new String(bytesL47, StandardCharsets.UTF_8).intern();

        byte[] bytesL48 = {};
        decode(bytesL48, new byte[]{});
        String stringL48 = new String(bytesL48, StandardCharsets.UTF_8).intern();

        byte[] bytesL49 = {};
        decode(bytesL49, new byte[]{});
        String stringL49 = new String(bytesL49, StandardCharsets.UTF_8).intern();

        byte[] bytesL50 = {};
        decode(bytesL50, new byte[]{});
        String stringL50 = new String(bytesL50, StandardCharsets.UTF_8).intern();

        byte[] bytesL51 = {};
        decode(bytesL51, new byte[]{});
        String stringL51 = new String(bytesL51, StandardCharsets.UTF_8).intern();
        // Fifty-two elements, in index order.
        stringArrayL = new String[]{stringL0, stringL1, stringL2, stringL3, stringL4, stringL5, stringL6, stringL7, stringL8, stringL9, stringL10, stringL11, stringL12, stringL13, stringL14, stringL15, stringL16, stringL17, stringL18, stringL19, stringL20, stringL21, stringL22, stringL23, stringL24, stringL25, stringL26, stringL27, stringL28, stringL29, stringL30, stringL31, stringL32, stringL33, stringL34, stringL35, stringL36, stringL37, stringL38, stringL39, stringL40, stringL41, stringL42, stringL43, stringL44, stringL45, stringL46, stringL47, stringL48, stringL49, stringL50, stringL51};

        // A zero-length array; nothing is decoded for it.
        stringArrayM = new String[0];
    }

    // Decodes the data bytes in place with the key bytes, driven by an obfuscated state machine.
    public static void decode(byte[] data, byte[] key) {
        // input aliases data, so every write through dataBytes changes the caller's array; the
        // method returns nothing and the rewritten array is the result.
        byte[] input = data;
        // keyBytes and dataBytes stay null until the loading case runs, so any case that reads
        // them must come after it in the state sequence.
        byte[] keyBytes = null;
        // tailIndex and tailStart count bytes back from the end of the array; the byte-level cases
        // address position length - tailIndex.
        int tailIndex = 0;
        // Start of the current four-byte block; it begins at 0 and grows by 4, so it stays a
        // multiple of 4.
        int blockIndex = 0;
        int tailStart = 0;
        // Initial state; which case it reaches first is fixed by the mixing arithmetic at the top
        // of the loop.
        int state = 1516727821;
        byte[] dataBytes = null;
        while (true) {
            // This equals state << 24. If bit 24 of state is set, only the first product is
            // non-zero and is state times 2^24. Otherwise only the second is, and it gives the
            // same low byte in the top eight bits.
            int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            // Unsigned shift, so the top eight bits of stateHigh are zero whatever the sign of
            // state.
            int stateHigh = state >>> 8;
            int mixed = BitBlend.apply(0x26cc2060 & ~stateMix & stateHigh, stateHigh, stateMix, (stateMix | 0x26cc2060) & stateHigh);
            // (a ^ b) + (a & b) * 2 is ordinary addition, so selector is mixed + 0x264c5215 with
            // int wraparound.
            int selector = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
            // flag is reset to 1 on every pass; only the loading case and the key-check case
            // contain a path that clears it.
            int flag = 1;
            // ~s + (s | 1) * 2 flips the lowest bit of s: for s = 6 it gives -7 + 14 = 7, and for
            // s = 7 it gives -8 + 14 = 6. The result is then XORed with 0x3962f1ef to form the
            // case label.
            switch (~selector + (selector | 1) * 2 ^ 0x3962f1ef) {
                // Rewrites the key byte at index length - tailIndex as the byte sum of itself and
                // another key byte, since 2 * (a | b) - (a ^ b) equals a + b (for a = 3, b = 5: 14
                // - 6 = 8). The key array is changed in place.
                case -1896910703:
                    {
                        int length = dataBytes.length;
                        int negIndex = 0 - tailIndex;
                        // Addition form again, so targetIndex = length - tailIndex; the key must
                        // be longer than that index or the read below fails.
                        int targetIndex = (length ^ negIndex) + (length & negIndex) * 2;
                        byte current = keyBytes[targetIndex];
                        int otherLength = dataBytes.length;
                        int restored = 0 - negIndex;
                        int joined = restored | otherLength;
                        byte other = keyBytes[IndexBlend.apply(restored, 2, joined, otherLength ^ restored ^ joined)];
                        keyBytes[targetIndex] = (byte) ((byte) ((byte) 2 * (byte) (other | current)) - (byte) (other ^ current));
                        state = -746753280;
                        continue;
                    }
                // Stores in tailStart how many bytes follow the last whole block, a value from 0
                // to 3.
                case -1725904394:
                    {
                        tailStart = dataBytes.length % 4;
                        long value = tailStart;
                        long bound = 1;
                        // The three-way compare yields -1 only when value < bound, and >>> 31 & 1
                        // maps -1 to 1 and 0 or 1 to 0. So this tests tailStart < 1: a length of 8
                        // gives 0 and takes this branch.
                        if (((value < bound ? -1 : value == bound ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        // Breaking out of the switch reaches the shared state assignment after it.
                        break;
                    }
                // Handles one whole block. The four data bytes at blockIndex to offset3 are packed
                // into dataWord, and the key bytes at the same indices are combined into keyWord.
                // The key word is adjusted, XORed with dataWord, and written back to the same four
                // data positions.
                case -1399959314:
                    {
                        int offset3 = BitBlend.apply(0xb82b9fa4 & blockIndex, blockIndex, 3, 0xb82b9fa7 & blockIndex);
                        byte keyTop = (byte) keyBytes[offset3];
                        // As with stateMix, this is keyTop << 24; keyTop is sign-extended, but
                        // only its low eight bits survive the shift.
                        int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int blockMinusOne = blockIndex - 1;
                        // blockIndex has bit 1 clear, so blockIndex | 0xfffffffd is -3 and offset2
                        // = blockIndex + 2. For blockIndex = 8 this gives 7 + 3 = 10.
                        int offset2 = blockMinusOne - (blockIndex | 0xfffffffd);
                        int keyByte2 = keyBytes[offset2] & 0xff;
                        // keyByte2 is at most 255, so its complement always has bit 16 set and
                        // this is keyByte2 << 16; the same pattern gives keyByte1 << 8 below.
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyMix2 = BitJoin.apply(keyPart2, keyTopShifted, 1, -1 - keyPart2 | -1 - keyTopShifted);
                        // blockIndex has bit 0 clear, so blockIndex | 0xfffffffe is -2 and offset1
                        // = blockIndex + 1.
                        int offset1 = blockMinusOne - (blockIndex | 0xfffffffe);
                        int keyByte1 = keyBytes[offset1] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyMix1 = keyPart1 - 1 - (~keyMix2 | keyPart1);
                        int keyByte0 = keyBytes[blockIndex] & 0xff;
                        int keyWord = BitJoin.apply(keyMix1, keyByte0, 1, -1 - keyMix1 | -1 - keyByte0);
                        byte dataTop = (byte) dataBytes[offset3];
                        int dataTopShifted = (0x1000000 & dataTop) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataByte2 = dataBytes[offset2] & 0xff;
                        // dataTopShifted fills bits 24-31 and dataByte2 << 16 fills bits 16-23, so
                        // masking and then adding is the same as OR.
                        int dataMix2 = (dataByte2 * (~dataByte2 & 0x10000) & ~dataTopShifted) + dataTopShifted;
                        int dataByte1 = dataBytes[offset1] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        // ~((~p | C | m) - (p & C | m)) equals p | m for any C. Every bit of the
                        // subtrahend is also set in the minuend, so the subtraction never borrows
                        // and is A & ~B, whose complement works out to p | m. dataMix1 therefore
                        // holds bytes 1 to 3, and dataWord adds byte 0, giving the little-endian
                        // word.
                        int dataMix1 = ~((~dataPart1 | 0x3652d953 | dataMix2) - (dataPart1 & 0x3652d953 | dataMix2));
                        int dataByte0 = dataBytes[blockIndex] & 0xff;
                        int dataWord = ~((~dataMix1 | 0x557285b4 | dataByte0) - (dataMix1 & 0x557285b4 | dataByte0));
                        double keyWordValue = keyWord;
                        // Every ordered comparison with NaN is false, so the ternary yields 1, 1
                        // >>> 31 is 0, and shiftedKey always equals keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int adjustedKey = -1254002618 - (shiftedKey & 2 | -1672003491 - shiftedKey);
                        // a + d - (a & d) * 2 equals a ^ d, so result is adjustedKey XOR dataWord.
                        int result = adjustedKey + dataWord - (adjustedKey & dataWord) * 2;
                        // Written back least significant byte first, matching how dataWord was
                        // read, so the block keeps its byte order.
                        dataBytes[blockIndex] = (byte) result;
                        dataBytes[offset1] = (byte) (result >>> 8);
                        dataBytes[offset2] = (byte) (result >>> 16);
                        dataBytes[offset3] = (byte) (result >>> 24);
                        // blockIndex + 4, written as XOR plus twice the AND.
                        blockIndex = (blockIndex ^ 4) + (blockIndex & 4) * 2;
                        int length = dataBytes.length;
                        int negRemainder = 0 - dataBytes.length % 4;
                        long value = blockIndex;
                        // limit is derived from the data length and its remainder mod 4; another
                        // block is processed only while blockIndex < limit.
                        long limit = BoundBlend.apply(0, length & 2 | MaskBlend.apply(negRemainder, -4, 1, length), negRemainder * 3, 1);
                        int below = (value < limit ? -1 : value == limit ? 0 : 1) >>> 31 & 1;
                        // When below is 0, the value set here is replaced before the next pass, so
                        // -169475207 is the state once no block remains and -1605440657 is the
                        // state when another block is due.
                        state = below != 0 ? -1605440657 : -365117735;
                        if (below != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                // The only return in the method; the data array holds the rewritten bytes at this
                // point.
                case -1135475043:
                    return;
                // Loads the working references and resets blockIndex, then picks the next state
                // from how many bytes fall into whole four-byte blocks.
                case 180635757:
                    {
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        // (a ^ ~b) + (a | b) * 2 + 1 equals a + b, so this is length - length % 4.
                        // For length 10 it is 8 and flag stays 1; for length 3 it is 0 and flag
                        // becomes 0.
                        if ((length ^ ~negRemainder) + (length | negRemainder) * 2 + 1 <= 0) {
                            flag = 0;
                        }
                        // flag 1 chooses -1605440657, the state the block case also takes when
                        // more blocks remain; flag 0 ends with -169475207, the state the block
                        // case takes when none remain.
                        state = flag != 0 ? -1605440657 : -365117735;
                        if (flag == 0) {
                            state = -169475207;
                        }
                        keyBytes = key;
                        dataBytes = input;
                        blockIndex = 0;
                        continue;
                    }
                // Handles one byte near the end: the data byte and the key byte at index length -
                // tailIndex are XORed and stored back there. (k - d) + 2 * (~k & d) equals k ^ d;
                // for k = 6 and d = 3 it gives 3 + 2 = 5.
                case 511524454:
                    {
                        int length = dataBytes.length;
                        int negIndex = 0 - tailIndex;
                        int restored = 0 - negIndex;
                        int dataLength = dataBytes.length;
                        // (a | b) * 2 - (a ^ b) is a + b, so this reads dataLength - tailIndex;
                        // the key byte below is read from the same position.
                        byte dataByte = dataBytes[(dataLength | negIndex) * 2 - (dataLength ^ negIndex)];
                        int keyLength = dataBytes.length;
                        byte keyByte = keyBytes[(negIndex ^ keyLength) + (keyLength & negIndex) * 2];
                        // (a ^ b) - (~a & b) * 2 is a - b, so the write goes back to length -
                        // tailIndex.
                        dataBytes[(length ^ restored) - (~length & restored) * 2] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                        // tailStart is recomputed from tailIndex by StepBlend; tailIndex itself is
                        // not changed in this case.
                        tailStart = StepBlend.apply(tailIndex, 3, ~tailIndex * 2, 1);
                        long value = tailIndex;
                        long bound = 2;
                        // Takes the -458924450 state while tailIndex < 2; otherwise the break
                        // leads to the shared state after the switch.
                        if (((value < bound ? -1 : value == bound ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                // Reads one key byte for a check and then copies tailStart into tailIndex for the
                // byte-level cases.
                case 961838909:
                    {
                        int length = dataBytes.length;
                        int negStart = 0 - tailStart;
                        // The index reduces to length - tailStart. The subtracted mask term is the
                        // part of (negStart | 0x9dab291) & length outside negStart, so their
                        // difference is negStart & length, and (a | b) + (a & b) is a + b.
                        double value = (byte) keyBytes[(length | negStart) - (0x9dab291 & ~negStart & length) + ((negStart | 0x9dab291) & length)];
                        // A comparison with NaN never yields -1, so flag is never cleared here and
                        // the state always ends as -746753280.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? -365117735 : 1093626513;
                        if (flag != 0) {
                            state = -746753280;
                        }
                        // tailIndex takes whatever tailStart holds, as set by an earlier case.
                        tailIndex = tailStart;
                        continue;
                    }
                // Any label without its own case sets the state to -365117735, the same value the
                // break path assigns.
                default:
                    state = -365117735;
                    continue;
            }
            // Reached only after a break; cases that continue skip it.
            state = -365117735;
        }
    }
}
