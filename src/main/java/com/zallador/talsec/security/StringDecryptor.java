/*
 * Decrypts byte arrays in place and turns the results into interned UTF-8 strings, both for two
 * public constants set during class initialization and for the two keys of a JSON object built
 * from a listener. decodeBytes runs a loop whose switch dispatches on an int state; each case does
 * one step and computes the next state, and the method leaves only through its returning case. Its
 * steps build a table of 16-bit words from the key, transform whole blocks of the data over
 * repeated rounds that read that table, and XOR any leftover tail bytes with key bytes. Because
 * the result overwrites the input, the array must be decoded before it is turned into a String.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String decryption support class
 */
public final class StringDecryptor {

    /**
     * Assigned exactly once, during class initialization, from the decoded first array; readers
     * see it only after the static block has finished.
     */
    public static final String firstDecodedString;

    /**
     * Decoded like the first constant, but from its own array with its own key.
     */
    public static final String secondDecodedString;

    static {
        // The array is decoded in place, so the String must be built after decodeBytes returns;
        // building it first would capture the undecoded bytes.
        byte[] firstEncodedString = {};
        decodeBytes(firstEncodedString, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // intern returns the canonical instance, so equal decoded strings elsewhere share one
        // object.
        firstDecodedString = new String(firstEncodedString, charset).intern();

        byte[] secondEncodedString = {};
        decodeBytes(secondEncodedString, new byte[]{});
        secondDecodedString = new String(secondEncodedString, charset).intern();
    }

    // Decrypts encryptedBytes in place with the given key; control flow runs through an obfuscated state machine.
    public static void decodeBytes(byte[] encryptedBytes, byte[] key) {
        // Every value from here to the start state depends only on the length of a fixed literal
        // and on constants, so each call starts from the same values; blockLimit is the exception
        // because it also mixes in ReflectionHasher.hash.
        int notLength = ~"com.zallador.talsec.security.e1".length();
        int decodeIndex = (~(("com.zallador.talsec.security.e1".length() | 0x42fdd19 | notLength)
                - (notLength | "com.zallador.talsec.security.e1".length() & 0xfbd022e6)) & 0x8a042208)
                + ("com.zallador.talsec.security.e1".length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        // This is only a starting value for blockLimit; the case that sizes the block region later
        // reassigns it from the array length.
        int classHash = ReflectionHasher.hash(StringDecryptor.class, -1);
        int blockLimit = (classHash | 0x954fecc5) - ((0x14decc5 | classHash) ^ 0x9402a001)
                + (("com.zallador.talsec.security.e1".length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int firstHalf = ((~"com.zallador.talsec.security.e1".length() | 0xdda24923) & 0x10824042)
                + ("com.zallador.talsec.security.e1".length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int secondHalf = ((~"com.zallador.talsec.security.e1".length() | 0xbafdfd77) & 0x68a830cc)
                + ("com.zallador.talsec.security.e1".length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumMask = (~"com.zallador.talsec.security.e1".length() | 0xe06fe760) & 0x1b3d9201;
        int sumLength = "com.zallador.talsec.security.e1".length();
        // sum is a starting value only; the block-loading case resets it before each block's
        // rounds.
        int sum = 0x9b7d9791 ^ (0x1b101411 & sumLength ^ 0x80400590) + (sumLength & 0x410) + sumMask;
        int round = (~"com.zallador.talsec.security.e1".length() | 0xffefbfff) + 689325073
                + ("com.zallador.talsec.security.e1".length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateMask = (~"com.zallador.talsec.security.e1".length() | 0x5776618) & 0xc02c8254;
        int stateLength = "com.zallador.talsec.security.e1".length();
        // The start state, like the values above it, is fixed for every call, so every decoding
        // walks the same state sequence for a given data length.
        int state = stateMask + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        // Stays null until the allocation case runs; a case that indexes it before then would
        // throw NullPointerException.
        short[] mapper = null;
        // The loop has no exit condition of its own: it ends only through the returning case or an
        // exception such as an out-of-range index.
        while (true) {
            // Scratch values for one iteration; every path that breaks out of the switch assigns
            // both pendingValue and pendingKey first, which the XOR after the switch needs in
            // order to compile.
            int pendingValue;
            int pendingKey;
            int jumpBase;
            int jumpOffset;
            int jumpMask;
            int nextValue;
            int nextKey;
            int altValue;
            int altKey;
            // Every case except the returning one either assigns state and continues, or sets the
            // pending pair and breaks so the shared XOR after the switch picks the next state.
            switch (state) {
                case -2143294076:
                    {
                        int inverted = ~"com.zallador.talsec.security.e1".length();
                        // Compares the position with blockLimit: while whole blocks remain, the
                        // next state comes from masked and negated; otherwise the pending pair is
                        // set and the XOR after the switch picks the next step.
                        if (decodeIndex < blockLimit) {
                            int masked = "com.zallador.talsec.security.e1".length() & 0x10001102 | 0x11001200;
                            int negated = -((inverted | 0xa365f19a) - ((0xa365f098 | inverted) ^ 0x20004192));
                            // (~x & y) * 2 - (x ^ y) equals y - x, so this is (masked - negated)
                            // XOR a constant.
                            state = (~negated & masked) * 2 - (negated ^ masked) ^ 0xa529586b;
                            continue;
                        }
                        pendingValue = ((inverted | 0xd3761f18) & 0x91010410)
                                + ("com.zallador.talsec.security.e1".length() & 0x40010002 | 0x42900022);
                        pendingKey = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        int inverted = ~"com.zallador.talsec.security.e1".length();
                        int shiftBase = (("com.zallador.talsec.security.e1".length() & ~inverted & 0x2f85c3d8) + 797295576 + inverted
                                - (("com.zallador.talsec.security.e1".length() | inverted) & 0x2f85c3d8) & 0x9a04001)
                                + ("com.zallador.talsec.security.e1".length() & 0x80200029 | 0x800000ac);
                        // The cast binds before the XOR, so this is the 16-bit sum of the shifted
                        // half and a table word, XORed with firstHalf + sum computed as a full
                        // int.
                        int firstMix = (short) ((firstHalf << ShiftMixer.mix(shiftBase | 0x89a040a9, 2, -1985986391, shiftBase))
                                + mapper[((~"com.zallador.talsec.security.e1".length() | 0xbf452a29) & 0x4045f890)
                                + ("com.zallador.talsec.security.e1".length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2])
                                ^ firstHalf + sum;
                        int shiftInverted = ~"com.zallador.talsec.security.e1".length();
                        // firstHalf holds a sign-extended short, so the unsigned shift brings in
                        // copies of the sign bit from above bit 15.
                        int shiftedFirst = firstHalf >>> ((~(("com.zallador.talsec.security.e1".length() | 0x255d135a | shiftInverted)
                                - ("com.zallador.talsec.security.e1".length() & 0xdaa2eca5 | shiftInverted)) & 0x3910d911)
                                + ("com.zallador.talsec.security.e1".length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short keyWord = mapper[((~"com.zallador.talsec.security.e1".length() | 0x4a6dd9e9) & 0x31422178)
                                + ("com.zallador.talsec.security.e1".length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shiftedFirst;
                        int merged = negShifted | keyWord;
                        // Since merged is negShifted | keyWord, this reduces to keyWord -
                        // negShifted, that is keyWord + shiftedFirst.
                        int secondMix = merged - negShifted * 2 + (negShifted ^ keyWord ^ merged);
                        int delta = -DeltaMixer.mix(secondMix | ~firstMix, 2, secondMix - firstMix, 2);
                        // secondHalf is rebuilt from its old value and delta, then cut to 16 bits
                        // so each round stays in short range.
                        secondHalf = (short) SumMixer.mix(secondHalf, 3, -(OffsetMixer.mix(secondHalf, -4, 1, delta) | delta & 2), 1);
                        int shiftLow = (~"com.zallador.talsec.security.e1".length() | 0xdf39fdfe) + 1624126210;
                        int shiftHigh = "com.zallador.talsec.security.e1".length() & 0x20c60649 | 0x401044a;
                        // firstHalf then absorbs the new secondHalf along with two more table
                        // words and sum; because secondHalf was updated first, this line sees that
                        // round's new value.
                        firstHalf = (short) (firstHalf - ((short) ((secondHalf << (0x64cf374f ^ (shiftHigh & shiftLow) + (shiftLow | shiftHigh)))
                                + mapper[((~"com.zallador.talsec.security.e1".length() | 0xc40a2f76) & 0x9220045)
                                + ("com.zallador.talsec.security.e1".length() & 0xd200031 | 0x14000030) ^ 0x1d220075])
                                ^ (sum | secondHalf) - ("com.zallador.talsec.security.e1".length() & ~secondHalf & sum)
                                + (("com.zallador.talsec.security.e1".length() | secondHalf) & sum) ^ (secondHalf
                                >>> (((~"com.zallador.talsec.security.e1".length() | 0xfe323fd5) & 0xa4910442)
                                + ("com.zallador.talsec.security.e1".length() & 0x836016 | 0x22e014) ^ 0xa4b3e453))
                                + mapper[((~"com.zallador.talsec.security.e1".length() | 0xfe9977dc) & 0x314c5004)
                                + ("com.zallador.talsec.security.e1".length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int stepLow = (~"com.zallador.talsec.security.e1".length() | 0xe76c8087) & 0x8b301688;
                        int stepHigh = "com.zallador.talsec.security.e1".length() & 0x1812164e | 0x10024046;
                        int negStepLow = -stepLow;
                        // By the same identity as the block-limit branch, step equals stepHigh -
                        // negStepLow, that is stepHigh + stepLow.
                        int step = (~negStepLow & stepHigh) * 2 - (negStepLow ^ stepHigh);
                        // sum advances once per round and is cut to 16 bits; the block-loading
                        // case resets it, so every block starts from the same sum.
                        sum = (short) RoundMixer.mix(0x64cd3706 & step, 2, -1691170567 - step, sum);
                        // Counts rounds; the case comparing round with its bound uses this count
                        // to decide whether another round follows.
                        round++;
                        pendingValue = ((~"com.zallador.talsec.security.e1".length() | 0xc6ae4e15) & 0x18048cc)
                                + ("com.zallador.talsec.security.e1".length() & 0x90000c9 | 0x8640001);
                        pendingKey = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Loads one block as four bytes at computed offsets from decodeIndex; any
                        // index past the array end throws ArrayIndexOutOfBoundsException and ends
                        // the loop.
                        byte first = encryptedBytes[(((~"com.zallador.talsec.security.e1".length() | 0x49851a55) & 0x7816f4a)
                                + ("com.zallador.talsec.security.e1".length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b)
                                + decodeIndex];
                        int firstMask = ((~"com.zallador.talsec.security.e1".length() | 0xff938bda) & 0x18044242)
                                + ("com.zallador.talsec.security.e1".length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int firstHashed = ReflectionHasher.hash(StringDecryptor.class, first) + ("com.zallador.talsec.security.e1".length() & firstMask);
                        int firstValue = ("com.zallador.talsec.security.e1".length() | firstMask) - (first | firstMask) + firstHashed;
                        int secondOffset = ((~"com.zallador.talsec.security.e1".length() | 0xfb29d7b9) & 0x1a244080)
                                + ("com.zallador.talsec.security.e1".length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (a & b) * 2 + (a ^ b) equals a + b, so this reads index secondOffset +
                        // decodeIndex.
                        byte second = encryptedBytes[(secondOffset & decodeIndex) * 2 + (secondOffset ^ decodeIndex)];
                        Class<StringDecryptor> cls = StringDecryptor.class;
                        int secondInverted = ~"com.zallador.talsec.security.e1".length();
                        int secondHashed = ReflectionHasher.hash(cls, 0x21e66ae5 | secondInverted)
                                + ("com.zallador.talsec.security.e1".length() & 0x82840061);
                        // Two of the loaded bytes are packed into firstHalf by a masked shift and
                        // an OR, then truncated to 16 bits.
                        firstHalf = (short) ((second & (0x8b85418e ^ ("com.zallador.talsec.security.e1".length() | 0x82840061)
                                - (secondInverted | 0xa3e66ae5) + secondHashed
                                + ("com.zallador.talsec.security.e1".length() & 0x83004100 | 0x9014110)))
                                << (((~"com.zallador.talsec.security.e1".length() | 0xa11abde7) & 0x8626115)
                                + ("com.zallador.talsec.security.e1".length() & 0x8785410 | 0x189c00) ^ 0x87afd1d)
                                | firstValue);
                        int thirdInverted = ~"com.zallador.talsec.security.e1".length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~thirdInverted & 0xde072d27) + thirdInverted | 0x797d4fbc) - 2038255548
                                + ("com.zallador.talsec.security.e1".length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -decodeIndex;
                        int merged = negIndex | thirdOffset;
                        // With merged = negIndex | thirdOffset, the index reduces to thirdOffset -
                        // negIndex, that is thirdOffset + decodeIndex.
                        byte third = encryptedBytes[merged - negIndex * 2 + (thirdOffset ^ negIndex ^ merged)];
                        int thirdMaskInverted = ~"com.zallador.talsec.security.e1".length();
                        int thirdMaskLow = (0xf41909d4 | thirdMaskInverted) - 1591672428 - (thirdMaskInverted | 0xf53909d4);
                        int thirdMaskHigh = "com.zallador.talsec.security.e1".length() & 0x1601008 | 0x10401868;
                        int thirdValue = third & (0xb1611903 ^ (thirdMaskHigh | thirdMaskLow)
                                - ("com.zallador.talsec.security.e1".length() & ~thirdMaskLow & thirdMaskHigh)
                                + (thirdMaskHigh & (thirdMaskLow | "com.zallador.talsec.security.e1".length())));
                        int fourthLow = (~"com.zallador.talsec.security.e1".length() | 0xc3db662f) & 0x20844001;
                        int fourthHigh = "com.zallador.talsec.security.e1".length() & 0x20042840 | 0x2940;
                        int fourthValue = encryptedBytes[(0x20846942 ^ (fourthHigh & fourthLow) + (fourthLow | fourthHigh)) + decodeIndex]
                                & (((~"com.zallador.talsec.security.e1".length() | 0x47df7d9) & 0x4a0c04a9)
                                + ("com.zallador.talsec.security.e1".length() & 0x4a801160 | 0xa0801940) ^ 0xea8c1d16);
                        int shiftLength = "com.zallador.talsec.security.e1".length();
                        // The other two bytes go into secondHalf the same way: one masked, the
                        // other shifted up, joined with OR and cut to 16 bits.
                        secondHalf = (short) (thirdValue | fourthValue << (((0x6a0f8294 | ~shiftLength - shiftLength + shiftLength) & 0x1ab35a6e)
                                + ("com.zallador.talsec.security.e1".length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int sumInverted = ~"com.zallador.talsec.security.e1".length();
                        // Resets sum for the new block, so no block depends on the round state
                        // left by the previous one.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | sumInverted) + 311432716 - (sumInverted | 0xbff617ec)
                                + ("com.zallador.talsec.security.e1".length() & 0x10500249 | 0xc0400841);
                        int roundInverted = ~"com.zallador.talsec.security.e1".length();
                        int roundLow = 0x540a0512 & ("com.zallador.talsec.security.e1".length() & ~roundInverted & 0x56e9daf)
                                + 91135407 + roundInverted - ((roundInverted | "com.zallador.talsec.security.e1".length()) & 0x56e9daf);
                        int roundHigh = "com.zallador.talsec.security.e1".length() & 0xd0100010 | 0x833000a0;
                        int negRoundLow = -roundLow;
                        // (~x & y) - (x & ~y) equals y - x, so round becomes a constant XOR
                        // (roundHigh + roundLow) and restarts for every block.
                        round = 0xd73a05b2 ^ (~negRoundLow & roundHigh) - (negRoundLow & ~roundHigh);
                        jumpBase = (~"com.zallador.talsec.security.e1".length() | 0xdfefffff) - -806798471
                                + ("com.zallador.talsec.security.e1".length() & 0x28382801 | 0x9282829);
                        jumpOffset = 1174056570 - jumpBase;
                        jumpMask = -1174056571;
                        // The next state is derived from jumpBase, jumpMask and jumpOffset rather
                        // than written as one constant.
                        state = (jumpBase & jumpMask) * 2 + jumpOffset;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the table of 16-bit key words with a computed length;
                        // decodeIndex is then reset to the table's first fill position.
                        mapper = new short[((~"com.zallador.talsec.security.e1".length() | 0xe92fc1c9) & 0x61c8445)
                                + ("com.zallador.talsec.security.e1".length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        decodeIndex = ((~"com.zallador.talsec.security.e1".length() | 0xffa3e21f) & 0x49804ea1)
                                + ("com.zallador.talsec.security.e1".length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int seedLow = (~"com.zallador.talsec.security.e1".length() | 0x649dba54) & 0x34011001;
                        int seedMask = "com.zallador.talsec.security.e1".length() & 0x10006009;
                        altValue = ("com.zallador.talsec.security.e1".length() & ~seedMask & 0x406008) + 4218888 + seedMask
                                - ((seedMask | "com.zallador.talsec.security.e1".length()) & 0x406008) + seedLow;
                        altKey = 434661073;
                        // The next state is the XOR of the two values just set.
                        state = altKey ^ altValue;
                        continue;
                    }
                case -1489518479:
                    {
                        int keyLength = "com.zallador.talsec.security.e1".length();
                        int lowMask = (0x85a08468 & 516782023 - keyLength + (-(-1 - keyLength) - 1 | 0xe1328838))
                                + ("com.zallador.talsec.security.e1".length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // The index uses x * y = (x & y) * (x | y) + (x & ~y) * (~x & y), so the
                        // low byte is key[decodeIndex * lowMask], masked before it is combined.
                        int lowByte = key[(~decodeIndex & lowMask) * (~lowMask & decodeIndex) + (lowMask & decodeIndex) * (lowMask | decodeIndex)]
                                & (((~"com.zallador.talsec.security.e1".length() | 0x8fb561ca) & 0xd4011a85)
                                + ("com.zallador.talsec.security.e1".length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inverted = ~"com.zallador.talsec.security.e1".length();
                        int masked = "com.zallador.talsec.security.e1".length() & 0x2203110 | 0x200d300;
                        int negated = -(0x4622098 & (~inverted & 0x965780aa) + inverted);
                        // The high byte's index is a computed stride times decodeIndex plus a
                        // computed offset, so both bytes for an entry advance with decodeIndex; a
                        // key too short for the last entry makes this read throw.
                        byte highByte = key[(0x662f39a ^ (~negated & masked) * 2 - (negated ^ masked)) * decodeIndex + ((ReflectionHasher.hash(StringDecryptor.class, -1)
                                | 0xfff7dfff) - -67641369
                                + ("com.zallador.talsec.security.e1".length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int highInverted = ~"com.zallador.talsec.security.e1".length();
                        int shiftedHigh = (highByte & ((0x279022c0 & highInverted + 1314070430 - (highInverted & 0x4e531f9e))
                                + ("com.zallador.talsec.security.e1".length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ReflectionHasher.hash(StringDecryptor.class, -1) | 0xfdfffffe) - -1107366402
                                + ("com.zallador.talsec.security.e1".length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (a ^ b) + (a & b) equals a | b, so each entry is the shifted high byte
                        // ORed with the low byte, stored as a short.
                        mapper[decodeIndex] = (short) ((shiftedHigh ^ lowByte) + (lowByte & shiftedHigh));
                        // Moves to the next table entry; the case comparing decodeIndex with its
                        // bound decides when filling stops.
                        decodeIndex++;
                        nextValue = ((ReflectionHasher.hash(StringDecryptor.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + ("com.zallador.talsec.security.e1".length() & 0x9843d10 | 0x88801110);
                        nextKey = -533943416;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case -473033593:
                    {
                        // Handles, one byte per visit, the bytes after blockLimit that do not fill
                        // a whole block.
                        int dataLength = encryptedBytes.length;
                        int negIndex = -decodeIndex;
                        int negLength = -dataLength;
                        int merged = negLength | negIndex;
                        // Reads position length - decodeIndex, and the write index below reduces
                        // by the same identity to length - decodeIndex, so each tail byte is
                        // replaced where it lies. For example, length 10 with decodeIndex 2 reads
                        // and writes index 8, and after the decrement the next visit uses index 9.
                        byte tail = encryptedBytes[encryptedBytes.length - decodeIndex];
                        int keyLength = "com.zallador.talsec.security.e1".length();
                        // XOR with a key byte chosen by decodeIndex modulo a computed value, so
                        // applying the same key again restores the byte; a key shorter than that
                        // modulus can make the read throw.
                        encryptedBytes[merged - negLength * 2 + (negLength ^ negIndex ^ merged)] = (byte) (tail ^ key[decodeIndex % (((0xcb9e47bd
                                | keyLength - 1 - keyLength * 2) & 0x58d38068)
                                + ("com.zallador.talsec.security.e1".length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        // Counting down walks forward through the tail, because the position is
                        // length minus the count.
                        decodeIndex--;
                        int hashMask = (ReflectionHasher.hash(StringDecryptor.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int masked = "com.zallador.talsec.security.e1".length() & 0x400c4082;
                        nextValue = StepMixer.mix(masked, -masked - 1 | 0xeffdfb7c, 268567684, hashMask);
                        nextKey = 836032333;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 766056152:
                    {
                        int limitMask = (~"com.zallador.talsec.security.e1".length() | 0xcaf5a54f) & 0x4989824b;
                        int limitLength = "com.zallador.talsec.security.e1".length();
                        int limitBase = limitLength + 84675108 - (limitLength | 0x50c0a24);
                        // Bound for filling the table: while decodeIndex is below it another entry
                        // is built, otherwise control moves on.
                        if (decodeIndex < (0x6dcd8f6b ^ (~limitBase & 0x24440d24) + limitBase + limitMask)) {
                            int branchLow = (~"com.zallador.talsec.security.e1".length() | 0x6ffb14d6) & 0x72014033;
                            int branchHigh = "com.zallador.talsec.security.e1".length() & 0x10025821 | 0xa1888;
                            nextValue = BranchMixer.mix(branchLow | branchHigh, 2, ~branchLow ^ branchHigh, 1);
                            nextKey = -717449014;
                            state = nextValue ^ nextKey;
                            continue;
                        }
                        nextValue = ((~"com.zallador.talsec.security.e1".length() | 0xa7e82fde) & 0xa0612419)
                                + ("com.zallador.talsec.security.e1".length() & 0x40094861 | 0x50084862);
                        nextKey = -887872332;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 974072829:
                    {
                        int dataLength = encryptedBytes.length;
                        int divisorLow = (~"com.zallador.talsec.security.e1".length() | 0x65fe9ca7) & 0xa2648f6;
                        int divisorHigh = "com.zallador.talsec.security.e1".length() & 0xf006550 | 0x65003700;
                        int negDivisorLow = -divisorLow;
                        // The divisor is a constant XOR (divisorHigh + divisorLow), and the
                        // remainder is the number of tail bytes left after whole blocks; e.g. a
                        // length of 10 with a divisor of 3 gives 1.
                        decodeIndex = dataLength % (0x6f267ff2 ^ (~negDivisorLow & divisorHigh) - (negDivisorLow & ~divisorHigh));
                        nextValue = ((~"com.zallador.talsec.security.e1".length() | 0x3b134ac3) & 0x820c1403)
                                + ("com.zallador.talsec.security.e1".length() & 0x900c5408 | 0x11004008);
                        nextKey = -195569723;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 998066383:
                    // Sets the starting position for the block loop.
                    decodeIndex = ((ReflectionHasher.hash(StringDecryptor.class, -1) | 0x12b95885) & 0x16208a48)
                            + (("com.zallador.talsec.security.e1".length() | 0xfbff7da7) + 67142233 | 0x89000110)
                            ^ 0x9f208b58;
                    // Rounds the length down to a multiple of a computed block size, e.g. 10 with
                    // a divisor of 3 gives 9, so the block loop stops before a partial block.
                    blockLimit = encryptedBytes.length - encryptedBytes.length % (((~"com.zallador.talsec.security.e1".length() | 0x15dacef5)
                            & 0x501e1a02) + ("com.zallador.talsec.security.e1".length() & 0xc4049063 | 0x84008061)
                            ^ 0xd41e9a67);
                    nextValue = ((~"com.zallador.talsec.security.e1".length() | 0xaef59c61) & 0x2ec1453)
                            + ("com.zallador.talsec.security.e1".length() & 0x91180012 | 0xb9102a00);
                    nextKey = 1002689495;
                    state = nextValue ^ nextKey;
                    continue;
                case 1314339506:
                    // The only normal exit from decodeBytes; by then the data has been rewritten
                    // in place.
                    return;
                case 1734050766:
                    {
                        int inverted = ~"com.zallador.talsec.security.e1".length();
                        // A positive count means tail bytes remain to be XORed; zero, as for a
                        // length that is an exact multiple of the divisor, takes the other branch.
                        if (decodeIndex > 0) {
                            int branchLength = "com.zallador.talsec.security.e1".length();
                            nextValue = ((inverted | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | branchLength + 402735200 - (branchLength | 0x18014060));
                            nextKey = -115901203;
                            state = nextValue ^ nextKey;
                            continue;
                        }
                        int masked = "com.zallador.talsec.security.e1".length() & 0x1120000 | 0x21004004;
                        int negated = -((inverted | 0x5a0ddfdd) & 0x18120300);
                        // By the earlier identity, altValue equals masked - negated.
                        altValue = (~negated & masked) - (negated & ~masked);
                        altKey = 2001041846;
                        state = altKey ^ altValue;
                        continue;
                    }
                case 1771480224:
                    {
                        // Writes the block back: the low bits of firstHalf and a right-shifted
                        // copy go to two positions, then secondHalf is written the same way; each
                        // byte cast drops everything above eight bits.
                        encryptedBytes[(((~"com.zallador.talsec.security.e1".length() | 0x422fd499) & 0x4a01800a)
                                + ("com.zallador.talsec.security.e1".length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a)
                                + decodeIndex] = (byte) ((((~"com.zallador.talsec.security.e1".length() | 0x5f9a85fe)
                                & 0x1808350)
                                + (("com.zallador.talsec.security.e1".length() | 0xffebfdfd) + 1311235 | 0x801400a2)
                                ^ 0x8194830d) & firstHalf);
                        int secondIndex = (((~"com.zallador.talsec.security.e1".length() | 0xad39fb88) & 0x2a212880)
                                + ("com.zallador.talsec.security.e1".length() & 0x43020008 | 0x51428008) ^ 0x7b63a889)
                                + decodeIndex;
                        int shiftMask = (~"com.zallador.talsec.security.e1".length() | 0x15e46274) & 0x20b53110;
                        int shiftLength = "com.zallador.talsec.security.e1".length();
                        // The shift is arithmetic on the sign-extended half, so the bits shifted
                        // in may be ones; the mask after it trims them.
                        encryptedBytes[secondIndex] = (byte) (firstHalf
                                >> (shiftMask + (shiftLength + 558960896 - (shiftLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~"com.zallador.talsec.security.e1".length() | 0x7df43de4) & 0x3d300832)
                                + ("com.zallador.talsec.security.e1".length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int indexBase = ((~"com.zallador.talsec.security.e1".length() | 0x2aa0b538) & 0x8230514)
                                + ("com.zallador.talsec.security.e1".length() & 0x30024 | 0x801010e0);
                        int thirdIndex = IndexMixer.mix(~indexBase | 0x883315f6, 2, -2009917962 - indexBase, 2, decodeIndex);
                        int maskLow = (~"com.zallador.talsec.security.e1".length() | 0xc3c2f477) & 0x2878811c;
                        int maskLength = "com.zallador.talsec.security.e1".length();
                        int maskHigh = ~((maskLength & 0x38b80309) + 276825601 - (maskLength & 0x10800201));
                        int negMaskLow = -maskLow;
                        encryptedBytes[thirdIndex] = (byte) ((MaskMixer.mix(~negMaskLow, maskHigh, 2, maskHigh + negMaskLow + 1) ^ 0x38f887e2) & secondHalf);
                        int fourthIndex = (((~"com.zallador.talsec.security.e1".length() | 0xbf552bf4) & 0x1a230910)
                                + ("com.zallador.talsec.security.e1".length() & 0x4228004 | 0x84048405) ^ 0x9e278d16)
                                + decodeIndex;
                        Class<StringDecryptor> cls = StringDecryptor.class;
                        int inverted = ~"com.zallador.talsec.security.e1".length();
                        int hashedShift = ReflectionHasher.hash(cls, 0x4763fdfc | inverted)
                                + ("com.zallador.talsec.security.e1".length() & 0x2831c0e0);
                        int shiftedSecond = secondHalf >> (0x7cbdc0fa ^ ("com.zallador.talsec.security.e1".length() | 0x2831c0e0)
                                - (inverted | 0x6f73fdfc) + hashedShift
                                + ("com.zallador.talsec.security.e1".length() & 0x68940010 | 0x548c0012));
                        int byteMaskLow = (~"com.zallador.talsec.security.e1".length() | 0x5f73b59c) & 0x55c844a4;
                        int byteMaskHigh = "com.zallador.talsec.security.e1".length() & 0x20884062 | 0xaa028042;
                        int negByteMaskLow = -byteMaskLow;
                        encryptedBytes[fourthIndex] = (byte) (shiftedSecond & (0xffcac419 ^ (~negByteMaskLow & byteMaskHigh) - (negByteMaskLow & ~byteMaskHigh)));
                        // Advances past the four bytes just written, one block per visit.
                        decodeIndex += 4;
                        nextValue = ((~"com.zallador.talsec.security.e1".length() | 0xf5bfd72f) & 0x13002210)
                                + ("com.zallador.talsec.security.e1".length() & 0x2002010 | 0x21402);
                        nextKey = -1824662634;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 2093236949:
                    {
                        // Round limit: below the bound, the next state comes from jumpBase,
                        // jumpMask and jumpOffset; once it is reached, control moves on.
                        if (round < (((~"com.zallador.talsec.security.e1".length() | 0xdb3ab245) & 0x4db02e10)
                                + ("com.zallador.talsec.security.e1".length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            jumpBase = ((~"com.zallador.talsec.security.e1".length() | 0x4d5991b8) & 0x21320709)
                                    + ("com.zallador.talsec.security.e1".length() & 0x34222601 | 0x14002004);
                            jumpOffset = -1287294623 - jumpBase;
                            jumpMask = 1287294622;
                            state = (jumpBase & jumpMask) * 2 + jumpOffset;
                            continue;
                        }
                        int inverted = ~"com.zallador.talsec.security.e1".length();
                        nextValue = (0x4411012e & -1207265904 + inverted + (-inverted - 1 | 0x47f56a70))
                                + ("com.zallador.talsec.security.e1".length() & 0x4d110460 | 0x9000440);
                        nextKey = 612868558;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                default:
                    {
                        // A state without its own case lands here and derives a next state through
                        // SumMixer and OffsetMixer instead of failing.
                        int inverted = ~"com.zallador.talsec.security.e1".length();
                        int base = (0xed53ecfc | inverted) + 45165696 - (inverted | 0xeff3ecfc);
                        pendingValue = SumMixer.mix(base, 3,
                                -OffsetMixer.mix(base, -4, 1, "com.zallador.talsec.security.e1".length() & 0x2a00020 | 0x94020220),
                                1);
                        pendingKey = -361272203;
                        break;
                    }
            }
            // Picks the next state for the cases that broke out of the switch; the other cases
            // assigned state themselves and skipped this line with continue.
            state = pendingKey ^ pendingValue;
        }
    }

    public static JSONObject toJson(CheckListener checkListener) throws JSONException {
        // A new object on every call; when the listener has no error listener it is returned
        // empty.
        JSONObject obj = new JSONObject();
        // checkListener must not be null, since a method is called on it here.
        CheckListener.ErrorListener errorListener = checkListener.getErrorListener();
        if (errorListener != null) {
            // The key names are decoded into new arrays on each call, in place, before the Strings
            // are built from them.
            byte[] firstKeyBytes = {};
            decodeBytes(firstKeyBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // In org.json, putting a null value removes the key instead of storing it.
            obj.put(new String(firstKeyBytes, charset).intern(), errorListener.getPrimaryValue());
            byte[] secondKeyBytes = {};
            decodeBytes(secondKeyBytes, new byte[]{});
            // put replaces any value already stored under the same key, so if both names decode to
            // the same string only the secondary value remains.
            obj.put(new String(secondKeyBytes, charset).intern(), errorListener.getSecondaryValue());
        }

        // Holds up to two entries, or none when there was no error listener.
        return obj;
    }
}
