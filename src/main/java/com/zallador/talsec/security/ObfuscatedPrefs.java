/*
 * Preference store that hashes each key with a message digest, Base64-encodes the digest and
 * stores values under that form. Reads also fall back to the raw key, so entries saved under plain
 * keys stay readable. The store name, the key list handed to BaseStorage and the digest algorithm
 * name are each rebuilt from byte arrays by decrypt, either at class load or on use. decrypt is a
 * state machine: it rewrites data in four-byte words mixed with the matching key words, then
 * handles the last one to three bytes one at a time.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import kotlin.text.Charsets;

public class ObfuscatedPrefs extends BaseStorage implements PreferenceStore {

    /**
     * Built in the static initialiser and interned, like every entry of prefKeys; neither is
     * reassigned later.
     */
    public static final String defaultKey;
    public static final String[] prefKeys;

    static {
        defaultKey = decodeString(new byte[]{}, new byte[]{});
        // Entries are decoded in order when the class loads, so an exception from decrypt here
        // shows up as a class initialisation error.
        prefKeys = new String[]{
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{}),
                decodeString(new byte[]{}, new byte[]{})
        };
    }

    public ObfuscatedPrefs(final Context context) {
        // Passes a decoded store name and the shared prefKeys; the second constructor lets callers
        // choose both.
        super(context, decodeString(new byte[]{}, new byte[]{}), prefKeys);
    }

    public ObfuscatedPrefs(final Context context, final String name, final String[] keys) {
        super(context, name, keys);
    }

    // Decodes the given bytes in place and returns them as an interned string.
    private static String decodeString(byte[] data, byte[] key) {
        // decrypt rewrites data in place, so the String is built from the rewritten bytes and
        // returned interned.
        decrypt(data, key);
        return new String(data, StandardCharsets.UTF_8).intern();
    }

    public static String digestBase64(String text) {
        try {
            // The same key always maps to the same NO_WRAP Base64 digest, so hashed names stay
            // stable across runs. The algorithm name is decoded again on each call.
            text = Base64.encodeToString(MessageDigest.getInstance(decodeString(new byte[]{}, new byte[]{}))
                    .digest(text.getBytes(Charsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // falls back to the plain key
        }
        // Any exception, including an unknown algorithm name, leaves text as given, so the key is
        // then used unhashed.
        return text;
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public boolean containsKey(final String key) {
        // Goes through getString, so a key counts as present when either its hashed or its raw
        // form holds a value.
        return getString(key) != null;
    }

    @Override
    public void remove(final String key) {
        super.remove(key);
    }

    // Decodes the obfuscated bytes of data in place with the given key.
    public static void decrypt(byte[] data, byte[] key) {
        // Has the same shape as the loop in BaseReporter: each pass derives a case label from
        // state, the switch does one step, and leaving the switch resets state. Key bytes are read
        // at the same positions as data bytes, so key must be at least as long as data.
        byte[] source = data;
        byte[] keyBytes = null;
        int state = -1003175592;
        int tail = 0;
        int tailIndex = 0;
        int position = 0;
        byte[] target = null;
        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = ~((~shifted | 0xbeb383ec | high) - (shifted & 0xbeb383ec | high));
            int next = -1171264002 - (mixed & 2 | -130029571 - mixed);
            switch (0xbdd888e4 ^ ~next + (next | 1) * 2) {
                case -1922532006:
                    {
                        int length = target.length;
                        int negTail = 0 - tail;
                        double value = (byte) keyBytes[IndexMath.index(0,
                                length & 2 | OffsetMath.offset(negTail, -4, 1, length), negTail * 3, 1)];
                        // Comparisons with NaN are always false, so the test is always 1 and state
                        // always becomes the first value.
                        state = ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1 ? 0 : 1) != 0
                                ? 935800592
                                : -1671996003;
                        tailIndex = tail;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        // 0 - (0 - x) is x, so rest is data.length % 4; for example, 0 for 8 bytes
                        // and 3 for 11.
                        int rest = 0 - (0 - data.length % 4);
                        int hasWords;
                        // (a & ~b) - (~a & b) equals a - b, so this tests length - rest, the bytes
                        // covered by whole words. Eleven bytes give 8, while a 3-byte array gives
                        // 0 and skips the word step.
                        if ((length & ~rest) - (~length & rest) <= 0) {
                            hasWords = 0;
                        } else {
                            hasWords = 1;
                        }
                        state = hasWords != 0 ? -1515449616 : 935800592;
                        if (hasWords == 0) {
                            state = -10521562;
                        }
                        // The key, the target array and the word position are set here, before any
                        // word or tail step reads them.
                        keyBytes = key;
                        target = source;
                        position = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int index = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyBytes[index];
                        int otherLength = target.length;
                        byte other = keyBytes[(negIndex | otherLength) - (0x45569591 & ~negIndex & otherLength)
                                + ((negIndex | 0x45569591) & otherLength)];
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current)
                                + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        break;
                    }
                case 256719606:
                    {
                        // When position is a multiple of 4, these three give the other byte slots
                        // of the current word: pos3 = position + 3, pos2 = position + 2 and pos1 =
                        // position + 1. At position 4 they are 7, 6 and 5.
                        int pos3 = position - 1 - (position | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[pos3];
                        int keyPart3 = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int posPlus2 = position + 2;
                        int pos2 = posPlus2 - (position & 2);
                        int keyByte2 = keyBytes[pos2] & 0xff;
                        // keyByte2 is below 256, so ~keyByte2 & 0x10000 is always 0x10000 and the
                        // product is keyByte2 shifted left by 16. The same trick shifts byte 1 by
                        // 8, and the part3 formulas shift byte 3 by 24, so words are read
                        // little-endian.
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = MergeMath.merge(keyPart2, keyPart3, 1, -1 - keyPart2 | -1 - keyPart3);
                        int pos1 = posPlus2 + (-1 - position | 0xfffffffe);
                        int keyByte1 = keyBytes[pos1] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyHigh = keyPart1 - 1 - (~keyUpper | keyPart1);
                        int keyByte0 = keyBytes[position] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyHigh | 0xd2faa664)) - (keyHigh & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) target[pos3];
                        int dataPart3 = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[pos2] & 0xff;
                        int dataByte1 = target[pos1] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[position] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        double keyWordValue = keyWord;
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1
                                : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataMix3 = -659933419 - (dataPart3 & 2 | 1983400305 - dataPart3);
                        int dataMix2 = (dataMix3 ^ ~dataPart2) + (dataMix3 | dataPart2) * 2 + 1;
                        int dataMix1 = (dataMix2 ^ dataByte0) + (dataMix2 & dataByte0) * 2;
                        int dataWord = (dataMix1 | dataPart1) - (0x8249843b & ~dataPart1 & dataMix1)
                                + ((dataPart1 | 0x8249843b) & dataMix1);
                        int word = WordMath.combine(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        // The mixed word goes back little-endian into the same four slots, so data
                        // is changed in place.
                        target[position] = (byte) word;
                        target[pos1] = (byte) (word >>> 8);
                        target[pos2] = (byte) (word >>> 16);
                        target[pos3] = (byte) (word >>> 24);
                        // Equals position + 4 for multiples of 4; for example, 4 gives 0 + 8 = 8.
                        position = (position ^ 4) + (position & 4) * 2;
                        int length = target.length;
                        int negTail = 0 - target.length % 4;
                        long current = position;
                        // (a | b)·2 - (a ^ b) is a + b, so limit is length - length % 4; for 11
                        // bytes the word step repeats while position is below 8.
                        long limit = (length | negTail) * 2 - (length ^ negTail);
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // tail is the number of bytes left after the whole words, from 0 to 3; a
                        // value below 1 means nothing is left and takes the other branch.
                        tail = target.length % 4;
                        long count = tail;
                        long one = 1;
                        int less = (count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1;
                        state = less != 0 ? -1216566512 : 935800592;
                        if (less != 0) {
                            continue;
                        }
                        state = -1058029970;
                        continue;
                    }
                case 1870596681:
                    return;
                case 1879000533:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int index = 0 - negIndex;
                        int combined = index | length;
                        int readLength = target.length;
                        byte current = target[(index ^ readLength) - (~readLength & index) * 2];
                        int keyLength = target.length;
                        byte keyByte = keyBytes[(negIndex | keyLength) * 2 - (keyLength ^ negIndex)];
                        // The index arithmetic gives length - tailIndex for both arrays, and ~k +
                        // 2·(k | 1) ^ 1 reduces to k. The slot becomes the data byte XOR the key
                        // byte; for example, with 11 bytes and tailIndex 3 this is slot 8.
                        target[combined - index * 2 + (length ^ index ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        // ~x + 2x is x - 1, so tail counts down by one per tail byte; for example,
                        // 3 becomes 2.
                        tail = ~tailIndex + tailIndex * 2;
                        long count = tailIndex;
                        long two = 2;
                        int less = (count < two ? -1 : count == two ? 0 : 1) >>> 31 & 1;
                        state = less != 0 ? -1216566512 : 935800592;
                        if (less != 0) {
                            continue;
                        }
                        state = -1058029970;
                        continue;
                    }
                default:
                    break;
            }
            state = 935800592;
        }
    }

    @Override
    public String getString(String key) {
        String hashed = digestBase64(key);
        // A hashed entry wins over one under the plain key. The plain key is tried only when the
        // hashed form is absent, and both lookups default to null.
        if (this.prefs.contains(hashed)) {
            return this.prefs.getString(hashed, null);
        }
        return this.prefs.getString(key, null);
    }

    @Override
    public void putString(final String key, final String value) {
        // Writes always use the hashed key, which getString checks first.
        super.putString(digestBase64(key), value);
    }
}
