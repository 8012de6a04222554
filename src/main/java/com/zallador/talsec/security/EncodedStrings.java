/*
 * Decodes byte arrays in place against a key and uses the results to build the class's public
 * constants: twenty-five single strings, eleven string arrays and an eighteen-slot table of
 * NamedStringArray pairs. The static block produces every value the same way: build a byte array,
 * pass it with a key to decodeBytes, then read the changed bytes as UTF-8 and intern the string.
 * decodeBytes runs as a loop over an integer state: each pass derives a dispatch value from the
 * state, runs one case, and sets the next state. One group of cases XORs whole 4-byte words,
 * another handles the one to three bytes left after the last whole word, and one returns. All
 * fields are final and assigned only in that block, so they are fixed once class initialization
 * completes.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EncodedStrings {

    /**
     * Each single string is assigned exactly once in the static block, in numeric order, from its
     * own decoded byte array.
     */
    public static final String decodedString01;
    public static final String decodedString02;
    public static final String decodedString03;
    public static final String decodedString04;
    public static final String decodedString05;
    public static final String decodedString06;
    public static final String decodedString07;
    public static final String decodedString08;
    public static final String decodedString09;
    public static final String decodedString10;
    public static final String decodedString11;
    public static final String decodedString12;
    public static final String decodedString13;
    public static final String decodedString14;
    public static final String decodedString15;
    public static final String decodedString16;
    public static final String decodedString17;
    public static final String decodedString18;
    public static final String decodedString19;
    public static final String decodedString20;
    public static final String decodedString21;
    public static final String decodedString22;
    public static final String decodedString23;
    public static final String decodedString24;
    public static final String decodedString25;

    /**
     * Ten arrays of decoded strings with sizes 10, 5, 8, 3, 1, 2, 9, 7, 7 and 4, in that order;
     * each gets its own freshly allocated array.
     */
    public static final String[] stringArray01;
    public static final String[] stringArray02;
    public static final String[] stringArray03;
    public static final String[] stringArray04;
    public static final String[] stringArray05;
    public static final String[] stringArray06;
    public static final String[] stringArray07;
    public static final String[] stringArray08;
    public static final String[] stringArray09;
    public static final String[] stringArray10;

    /**
     * Eighteen name and list pairs. Slots 0 to 12 carry a list of one to six strings, and slots 13
     * to 17 are built with a null list.
     */
    public static final NamedStringArray[] namedStringArrayTable;

    /**
     * Declared after the table and also filled after it, as the last assignment of the static
     * block.
     */
    public static final String[] stringArray11;


    /**
     * Decodes the bytes of {@code encodedString} in place using {@code key}.
     *
     * @param encodedString bytes to be decoded, overwritten with the result
     * @param key           key bytes
     */
    public static void decodeBytes(byte[] encodedString, byte[] key) {
        // bytes and keyBuff stay null until case -1350640889 binds them to the two parameters. The
        // word and tail cases index them, so they depend on that case having run earlier in the
        // loop.
        byte[] bytes = null;
        // The first dispatch value is derived from this starting state. The state values chosen by
        // the cases and the case labels only work as a matching set.
        int state = -585497720;
        // remaining and nextRemaining count trailing bytes past the last whole 4-byte word, and
        // offset is the start of the word being decoded.
        int remaining = 0;
        int offset = 0;
        int nextRemaining = 0;
        byte[] keyBuff = null;

        // Flattened state machine: the next step is derived from the current state.
        while (true) {
            // The dispatch value comes from the state through bit arithmetic and StateMixer.mix,
            // so changing any constant here changes which case each state selects.
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = ~((~shifted | 0xf1cb17fb | highBit) - (shifted & 0xf1cb17fb | highBit));
            int keyPart = -1081514022 - (mixed & 2 | -10362931 - mixed);
            int dispatch = StateMixer.mix(keyPart | 0xe67a7917, 2, keyPart, -428181225);
            // This is the next state for any case that continues without assigning one, such as
            // case -477594107.
            state = -1057239115;
            int flag = 1;
            switch (dispatch) {
                case -1819084085: {
                    // Decodes one trailing byte, the one at position length - remaining.
                    int length = bytes.length;
                    int negRemaining = 0 - remaining;
                    int restored = 0 - negRemaining;
                    // (a & ~b) - (~a & b) equals a - b, so this index is length - remaining. For
                    // length 7 and remaining 3 it is 4, the first byte after the single whole
                    // word.
                    byte dataByte = bytes[(length & ~restored) - (~length & restored)];
                    // (a | b) - (c & ~b & a) + ((b | c) & a) equals a + b for any c, so the
                    // constant cancels and the key index is also length - remaining.
                    byte keyByte = keyBuff[(length | negRemaining) - (0x9bfb9859 & ~negRemaining & length) + ((negRemaining | 0x9bfb9859) & length)];
                    // (a | b) * 2 - (a ^ b) equals a + b, so the write goes to the same position.
                    // 2 * (k | d) - k - d equals k ^ d: for k 0x0F and d 0x33, 2 * 0x3F - 0x42
                    // gives 0x3C, which is 0x0F ^ 0x33.
                    bytes[(length | negRemaining) * 2 - (length ^ negRemaining)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | dataByte))
                            - (byte) keyByte) - (byte) dataByte);
                    // For remaining 3, 2 and 1 this yields 2, 1 and 0. For 3: 5 - 3 is 2, 3 & 2 is
                    // 2, and 4 - 2 is 2. remaining itself is only updated later by case
                    // 1758587480.
                    nextRemaining = 4 - (5 - remaining | remaining & 2);
                    long current = remaining;
                    long limit = 2;
                    // The nested ternary gives -1, 0 or 1, and >>> 31 & 1 keeps only the sign bit,
                    // so below is 1 exactly when current is less than limit.
                    int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                    state = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
                        continue;
                    }
                    // When remaining is 2 or more, the break reaches the assignment after the
                    // switch, which replaces the state set just above.
                    break;
                }
                case -1350640889: {
                    int length = encodedString.length;
                    // length % 4 is the number of bytes past the last whole word, so negTail is
                    // its negation.
                    int negTail = 0 - encodedString.length % 4;
                    // By the a + b identity this tests length - length % 4 <= 0, which is true for
                    // fewer than four bytes. Length 6 gives 4 and keeps flag 1, while length 3
                    // gives 0 and clears it.
                    if ((length | negTail) - (0x3831aa16 & ~negTail & length) + ((negTail | 0x3831aa16) & length) <= 0) {
                        flag = 0;
                    }
                    // The inner test repeats the outer one, so the result is -1469476344 when flag
                    // is 1 and 1251644638 when it is 0.
                    state = flag != 0 ? -1469476344 : flag != 0 ? -897645243 : 1251644638;
                    // The caller's arrays are worked on directly and not copied, so both
                    // encodedString and key are modified by the cases that write into them.
                    keyBuff = key;
                    bytes = encodedString;
                    // Word decoding starts at the first byte each time this case runs.
                    offset = 0;
                    continue;
                }
                case -477594107: {
                    int length = bytes.length;
                    int negRemaining = 0 - remaining;
                    // By the a + b identity the index is length - remaining. The second read uses
                    // the (a | b) * 2 - (a ^ b) identity and fetches the same element.
                    int index = (length | negRemaining) - (0xe14783f0 & ~negRemaining & length) + ((negRemaining | 0xe14783f0) & length);
                    byte keyByte = keyBuff[index];
                    byte otherByte = keyBuff[(negRemaining | length) * 2 - (length ^ negRemaining)];
                    int negated = (byte) 0 - (byte) keyByte;
                    int combined = negated | otherByte;
                    // With n = -k and c = n | k, k ^ n ^ c equals n & k. The result is then (n |
                    // k) + (n & k) - 2n = k - n = 2k modulo 256, so the key byte is doubled in
                    // place: 0x41 becomes 0x82.
                    keyBuff[index] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negated))
                            + (byte) (otherByte ^ negated ^ combined));
                    continue;
                }
                // The only way out of the loop; no other case returns or leaves the while.
                case 769572960:
                    return;
                case 783648904: {
                    // Decodes one little-endian 4-byte word at the current offset.
                    int index3 = offset + 4 + (-1 - offset | 0xfffffffc);
                    byte keyTop = (byte) keyBuff[index3];
                    int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                    int offsetBit = offset & 2;
                    int index2 = offset + 2 - offsetBit;
                    int keyByte2 = keyBuff[index2] & 0xff;
                    int keyByte2Bits = keyByte2 * (~keyByte2 & 0x10000);
                    int keyHigh = ~((0x1bdaa809 | ~keyByte2Bits | keyTopBits) - (keyByte2Bits & 0x1bdaa809 | keyTopBits));
                    int index1 = offset + 1 - (offset & 1);
                    int keyByte1 = keyBuff[index1] & 0xff;
                    int keyByte1Bits = keyByte1 * (~keyByte1 & 0x100);
                    int keyUpper = ~((keyHigh | (~keyByte1Bits | 0x4f34c9ef)) - (keyByte1Bits & 0x4f34c9ef | keyHigh));
                    int keyByte0 = keyBuff[offset] & 0xff;
                    // The key word is assembled from the four key bytes at the same positions as
                    // the data bytes, so the key must be at least as long as the decoded words.
                    int keyWord = ByteCombiner.combine(keyUpper, keyByte0, 1, -1 - keyUpper | -1 - keyByte0);
                    byte dataTop = (byte) bytes[index3];
                    int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                    int dataByte2 = bytes[index2] & 0xff;
                    int dataByte2Bits = dataByte2 * (~dataByte2 & 0x10000);
                    int dataHigh = BitMerger.merge(~dataTopBits & 0x622bed86 & dataByte2Bits, dataByte2Bits, dataTopBits, (0x622bed86 | dataTopBits) & dataByte2Bits);
                    int dataByte1 = bytes[index1] & 0xff;
                    int dataByte1Bits = dataByte1 * (~dataByte1 & 0x100);
                    int dataUpper = ~((dataHigh | (~dataByte1Bits | 0x853f6546)) - (0x853f6546 & dataByte1Bits | dataHigh));
                    int dataByte0 = bytes[offset] & 0xff;
                    int dataWord = ByteCombiner.combine(dataUpper, dataByte0, 1, -1 - dataUpper | -1 - dataByte0);
                    double keyValue = keyWord;
                    // Every comparison with NaN is false, so the ternary yields 1 and 1 >>> 31 is
                    // 0. The key word is shifted by zero bits and stays unchanged.
                    int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    // s + d - 2 * (s & d) equals s ^ d, so the decoded word is the key word XOR
                    // the data word.
                    int decodedWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                    // The bytes are written back lowest first, mirroring the order they were read,
                    // so a word-wide XOR equals a byte-wise XOR at each position.
                    bytes[offset] = (byte) decodedWord;
                    bytes[index1] = (byte) (decodedWord >>> 8);
                    bytes[index2] = (byte) (decodedWord >>> 16);
                    bytes[index3] = (byte) (decodedWord >>> 24);
                    // With offsetBit 0, -11 - (-15 - offset) is offset + 4, so offset 8 becomes
                    // 12.
                    offset = -11 - (-15 - offset | offsetBit);
                    int length = bytes.length;
                    int tail = WordAlignment.tailLength(bytes.length, 4, 0, 0);
                    long current = offset;
                    // (a & ~b) * 2 - (a ^ b) equals a - b, so limit is the length minus the value
                    // from WordAlignment.tailLength.
                    long limit = (length & ~tail) * 2 - (length ^ tail);
                    int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        state = -897645243;
                    } else {
                        state = 1251644638;
                    }
                    // This overrides the assignment above whenever below is 1, so more words lead
                    // to -1469476344 and reaching the limit leads to 1251644638.
                    if (below != 0) {
                        state = -1469476344;
                    }
                    continue;
                }
                case 1758587480: {
                    int length = bytes.length;
                    int negRemaining = 0 - nextRemaining;
                    // By the a + b identity the key is read at length - nextRemaining. The byte is
                    // compared as a double.
                    double value = (byte) keyBuff[(length | negRemaining) - (~negRemaining & 0x310b7971 & length) + ((0x310b7971 | negRemaining) & length)];
                    // Comparing with NaN makes the ternary 1, so the test 1 <= -1 is false, flag
                    // stays 1 and the next state is -1057239115.
                    if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = -1057239115;
                    } else {
                        state = -897645243;
                    }
                    // This is where remaining takes the count that case -1819084085 computed.
                    remaining = nextRemaining;
                    continue;
                }
                case 2013813686: {
                    // Length 10 leaves 2 trailing bytes, and a length that is a multiple of 4
                    // leaves 0.
                    nextRemaining = bytes.length % 4;
                    long current = nextRemaining;
                    long limit = 1;
                    // below is 1 only when no trailing bytes remain. Otherwise the break leads to
                    // the assignment after the switch.
                    int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                    state = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                default:
                    // Any dispatch value without a case sets this state and loops again, never
                    // leaving the loop here.
                    state = -897645243;
                    continue;
            }
            // Only the breaks in cases -1819084085 and 2013813686 reach this line, and it replaces
            // whatever state those cases set.
            state = -2079636786;
        }
    }

    static {
        // Decoding must come before building the String, because decodeBytes returns nothing and
        // changes the array itself.
        byte[] encoded = {};
        decodeBytes(encoded, new byte[]{});
        // Fixing UTF-8 keeps the decoded text independent of the platform's default charset.
        Charset charset = StandardCharsets.UTF_8;
        // intern returns the pooled instance, so a constant equal to another interned string or
        // literal is the same object.
        decodedString01 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString02 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString03 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString04 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString05 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString06 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString07 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString08 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString09 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString10 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString11 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString12 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString13 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString14 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString15 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString16 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString17 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString18 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString19 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString20 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString21 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString22 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString23 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString24 = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        decodedString25 = new String(encoded, charset).intern();

        // entries is pointed at a newly allocated array before each group. Filling the next group
        // therefore never alters an array already published to a field.
        String[] entries = new String[10];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[4] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[5] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[6] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[7] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[8] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[9] = new String(encoded, charset).intern();
        // The field is assigned only after all ten slots are filled, which is the pattern every
        // later group follows.
        stringArray01 = entries;

        entries = new String[5];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[4] = new String(encoded, charset).intern();
        stringArray02 = entries;

        entries = new String[8];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[4] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[5] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[6] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[7] = new String(encoded, charset).intern();
        stringArray03 = entries;

        entries = new String[3];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        stringArray04 = entries;

        // A group of one string still gets its own one-element array.
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        stringArray05 = entries;

        entries = new String[2];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        stringArray06 = entries;

        // Nine entries, the largest group after stringArray01's ten.
        entries = new String[9];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[4] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[5] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[6] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[7] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[8] = new String(encoded, charset).intern();
        stringArray07 = entries;

        entries = new String[7];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[4] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[5] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[6] = new String(encoded, charset).intern();
        stringArray08 = entries;

        entries = new String[7];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[4] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[5] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[6] = new String(encoded, charset).intern();
        stringArray09 = entries;

        entries = new String[4];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        stringArray10 = entries;

        // Slots 0 to 12 hold lists of sizes 1, 1, 1, 1, 1, 1, 3, 2, 4, 3, 1, 4 and 6.
        NamedStringArray[] table = new NamedStringArray[18];
        // In every pair the name is decoded before its list, and both go to the constructor
        // together.
        String name;

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        // Each pair is constructed only after its list is complete, so the list passed in is never
        // filled later.
        table[0] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        table[1] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        table[2] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        table[3] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        table[4] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        table[5] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[3];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        // This input is one byte long, so length - length % 4 is 1 - 1 = 0. decodeBytes takes the
        // flag 0 path and the byte is handled only by the tail cases.
        encoded = new byte[]{108};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        // Also one byte long, giving the same path as the previous entry.
        encoded = new byte[]{31};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        // Slot 6 combines one input of a different length with two one-byte inputs.
        table[6] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[2];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        table[7] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[4];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        table[8] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[3];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        table[9] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[1];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        table[10] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[4];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        table[11] = new NamedStringArray(name, entries);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        entries = new String[6];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[2] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[3] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[4] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[5] = new String(encoded, charset).intern();
        table[12] = new NamedStringArray(name, entries);

        // The remaining entries carry no value list.
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        // The constructor receives null here, so the pair's list is whatever NamedStringArray
        // makes of a null argument.
        table[13] = new NamedStringArray(name, null);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        table[14] = new NamedStringArray(name, null);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        table[15] = new NamedStringArray(name, null);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        table[16] = new NamedStringArray(name, null);

        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        name = new String(encoded, charset).intern();
        table[17] = new NamedStringArray(name, null);

        // The table is published only after all eighteen slots are assigned, and class
        // initialization finishes before other threads can read it.
        namedStringArrayTable = table;

        // The last group: two strings for stringArray11, the final field set by the static block.
        entries = new String[2];
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[0] = new String(encoded, charset).intern();
        encoded = new byte[]{};
        decodeBytes(encoded, new byte[]{});
        entries[1] = new String(encoded, charset).intern();
        stringArray11 = entries;
    }
}
