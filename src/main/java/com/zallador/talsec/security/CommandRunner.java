/*
 * Runs external commands and returns their text output, and decodes byte arrays in place to get
 * the strings the other methods use at run time. readCommandOutput starts a process through
 * openProcessStream and passes its standard output to readFirstToken. readFirstToken splits that
 * output on a delimiter produced by decodeInPlace and returns the first trimmed token.
 * runCommandSafely wraps this chain and turns any exception into null. invokeStaticForInt decodes
 * a class name and a method name, calls that one-String method reflectively and parses its String
 * result as an int. decodeInPlace keeps its working state in locals and shares no fields with the
 * other methods.
 */
package com.zallador.talsec.security;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * The class has only static methods and no fields, so separate calls share no state inside it.
 */
public class CommandRunner {
    // Decodes buf in place with key; the steps are run by a state machine, each case being one step.
    public static void decodeInPlace(byte[] buf, byte[] key) {
        // Most values in this method are computed from the length of one string literal and bit
        // masks. What matters for a change is the role each value plays, not its number.
        int notLen = ~"com.zallador.talsec.security.C1".length();
        // index is reassigned inside the cases before it is used as a buffer or key position, so
        // this start value only matters if the first state reads it.
        int index = (~(("com.zallador.talsec.security.C1".length() | 0x42fdd19 | notLen)
                - (notLen | "com.zallador.talsec.security.C1".length() & 0xfbd022e6)) & 0x8a042208)
                + ("com.zallador.talsec.security.C1".length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        // blockLimit starts from this hash, but case 998066383 overwrites it from buf.length
        // before the block loop compares against it.
        int classHash = ReflectionHasher.hash(CommandRunner.class, -1);
        int blockLimit = (classHash | 0x954fecc5) - ((0x14decc5 | classHash) ^ 0x9402a001)
                + (("com.zallador.talsec.security.C1".length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        // left and right hold the two halves of the block being transformed. Every assignment to
        // them goes through a (short) cast, so they stay within 16 bits.
        int left = ((~"com.zallador.talsec.security.C1".length() | 0xdda24923) & 0x10824042)
                + ("com.zallador.talsec.security.C1".length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int right = ((~"com.zallador.talsec.security.C1".length() | 0xbafdfd77) & 0x68a830cc)
                + ("com.zallador.talsec.security.C1".length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumSeed = (~"com.zallador.talsec.security.C1".length() | 0xe06fe760) & 0x1b3d9201;
        int length = "com.zallador.talsec.security.C1".length();
        // sum accumulates across rounds. Case -1809249287 resets it for each block and case
        // -2038999444 advances it once per round.
        int sum = 0x9b7d9791 ^ (0x1b101411 & length ^ 0x80400590) + (length & 0x410) + sumSeed;
        // round counts the rounds applied to the current block. It is reset per block and compared
        // against a bound in case 2093236949.
        int round = (~"com.zallador.talsec.security.C1".length() | 0xffefbfff) + 689325073
                + ("com.zallador.talsec.security.C1".length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateSeed = (~"com.zallador.talsec.security.C1".length() | 0x5776618) & 0xc02c8254;
        int stateLength = "com.zallador.talsec.security.C1".length();
        // state selects which case runs. A case either sets state itself and continues, or fills
        // breakValue and breakKey and breaks, after which the loop bottom XORs them. Changing any
        // constant in a case changes which step follows it.
        int state = stateSeed + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        // keyWords stays null until case -1740520186 allocates it. Any case that reads it, such as
        // the round step, must run after that allocation or it throws NullPointerException.
        short[] keyWords = null;
        // The only normal way out of this loop is the return in case 1314339506. An out-of-range
        // index into buf or key ends it with an exception instead.
        while (true) {
            // breakValue and breakKey are set only by cases that end with break. Their XOR becomes
            // the next state.
            int breakValue;
            int breakKey;
            // sumLeft, sumRight and sumMask are used by two cases that compute the next state as
            // (sumLeft & sumMask) * 2 + sumRight.
            int sumLeft;
            int sumRight;
            int sumMask;
            int nextValue;
            int nextKey;
            int altValue;
            int altKey;
            switch (state) {
                case -2143294076:
                    {
                        int inverted = ~"com.zallador.talsec.security.C1".length();
                        // While index is below blockLimit, a whole block remains, so this picks
                        // another block step. Otherwise it falls through to the break pair to
                        // leave the block loop.
                        if (index < blockLimit) {
                            int lowBits = "com.zallador.talsec.security.C1".length() & 0x10001102 | 0x11001200;
                            int negated = -((inverted | 0xa365f19a) - ((0xa365f098 | inverted) ^ 0x20004192));
                            state = (~negated & lowBits) * 2 - (negated ^ lowBits) ^ 0xa529586b;
                            continue;
                        }
                        breakValue = ((inverted | 0xd3761f18) & 0x91010410)
                                + ("com.zallador.talsec.security.C1".length() & 0x40010002 | 0x42900022);
                        breakKey = -375509041;
                        break;
                    }
                // Applies one round to the current block, updating right from left and then left
                // from the new right.
                case -2038999444:
                    {
                        int inverted = ~"com.zallador.talsec.security.C1".length();
                        int shiftBase = (("com.zallador.talsec.security.C1".length() & ~inverted & 0x2f85c3d8) + 797295576 + inverted
                                - (("com.zallador.talsec.security.C1".length() | inverted) & 0x2f85c3d8) & 0x9a04001)
                                + ("com.zallador.talsec.security.C1".length() & 0x80200029 | 0x800000ac);
                        // Java binds + tighter than ^, so the short-cast term is XORed with (left
                        // + sum), not with left alone.
                        int mixLeft = (short) ((left << ShiftCombiner.combine(shiftBase | 0x89a040a9, 2, -1985986391, shiftBase))
                                + keyWords[((~"com.zallador.talsec.security.C1".length() | 0xbf452a29) & 0x4045f890)
                                + ("com.zallador.talsec.security.C1".length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2])
                                ^ left + sum;
                        int invertedB = ~"com.zallador.talsec.security.C1".length();
                        int shiftedLeft = left >>> ((~(("com.zallador.talsec.security.C1".length() | 0x255d135a | invertedB)
                                - ("com.zallador.talsec.security.C1".length() & 0xdaa2eca5 | invertedB)) & 0x3910d911)
                                + ("com.zallador.talsec.security.C1".length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short keyWord = keyWords[((~"com.zallador.talsec.security.C1".length() | 0x4a6dd9e9) & 0x31422178)
                                + ("com.zallador.talsec.security.C1".length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShift = -shiftedLeft;
                        int orMix = negShift | keyWord;
                        // The expression reduces to keyWord - negShift, which is keyWord +
                        // shiftedLeft. With keyWord 5 and shiftedLeft 3: orMix is -3, -3 + 6 gives
                        // 3, (-3 ^ 5 ^ -3) gives 5, and the total is 8.
                        int keyedShift = orMix - negShift * 2 + (negShift ^ keyWord ^ orMix);
                        int roundTerm = -TermCombiner.combine(keyedShift | ~mixLeft, 2, keyedShift - mixLeft, 2);
                        // right is rebuilt from its old value and roundTerm, then narrowed back to
                        // 16 bits.
                        right = (short) WeightedSum.combine(right, 3, -(WeightedTerm.combine(right, -4, 1, roundTerm) | roundTerm & 2), 1);
                        int shiftLow = (~"com.zallador.talsec.security.C1".length() | 0xdf39fdfe) + 1624126210;
                        int shiftHigh = "com.zallador.talsec.security.C1".length() & 0x20c60649 | 0x401044a;
                        // This uses the right computed on the line above, so the two updates must
                        // keep this order. Swapping them would feed the old right into left.
                        left = (short) (left - ((short) ((right << (0x64cf374f ^ (shiftHigh & shiftLow) + (shiftLow | shiftHigh)))
                                + keyWords[((~"com.zallador.talsec.security.C1".length() | 0xc40a2f76) & 0x9220045)
                                + ("com.zallador.talsec.security.C1".length() & 0xd200031 | 0x14000030) ^ 0x1d220075])
                                ^ (sum | right) - ("com.zallador.talsec.security.C1".length() & ~right & sum)
                                + (("com.zallador.talsec.security.C1".length() | right) & sum) ^ (right
                                >>> (((~"com.zallador.talsec.security.C1".length() | 0xfe323fd5) & 0xa4910442)
                                + ("com.zallador.talsec.security.C1".length() & 0x836016 | 0x22e014) ^ 0xa4b3e453))
                                + keyWords[((~"com.zallador.talsec.security.C1".length() | 0xfe9977dc) & 0x314c5004)
                                + ("com.zallador.talsec.security.C1".length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int deltaLow = (~"com.zallador.talsec.security.C1".length() | 0xe76c8087) & 0x8b301688;
                        int deltaHigh = "com.zallador.talsec.security.C1".length() & 0x1812164e | 0x10024046;
                        int negDelta = -deltaLow;
                        // (~a & b) * 2 - (a ^ b) equals b - a, so delta is deltaHigh + deltaLow.
                        // With low 2 and high 5: (1 & 5) * 2 gives 2, -2 ^ 5 gives -5, and 2 -
                        // (-5) gives 7.
                        int delta = (~negDelta & deltaHigh) * 2 - (negDelta ^ deltaHigh);
                        // sum advances by a delta-dependent step and is kept to 16 bits, as left
                        // and right are.
                        sum = (short) DeltaCombiner.combine(0x64cd3706 & delta, 2, -1691170567 - delta, sum);
                        // Counts this round toward the bound checked in case 2093236949.
                        round++;
                        breakValue = ((~"com.zallador.talsec.security.C1".length() | 0xc6ae4e15) & 0x18048cc)
                                + ("com.zallador.talsec.security.C1".length() & 0x90000c9 | 0x8640001);
                        breakKey = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Loads the current block. Each of the four bytes comes from a computed
                        // offset plus index, and they are combined pairwise into left and right.
                        byte first = buf[(((~"com.zallador.talsec.security.C1".length() | 0x49851a55) & 0x7816f4a)
                                + ("com.zallador.talsec.security.C1".length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b)
                                + index];
                        int byteMask = ((~"com.zallador.talsec.security.C1".length() | 0xff938bda) & 0x18044242)
                                + ("com.zallador.talsec.security.C1".length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        // Mixes the first byte with a class hash and a mask to form the part of
                        // left that is ORed in below.
                        int hashed = ReflectionHasher.hash(CommandRunner.class, first) + ("com.zallador.talsec.security.C1".length() & byteMask);
                        int lowByte = ("com.zallador.talsec.security.C1".length() | byteMask) - (first | byteMask) + hashed;
                        int offsetMask = ((~"com.zallador.talsec.security.C1".length() | 0xfb29d7b9) & 0x1a244080)
                                + ("com.zallador.talsec.security.C1".length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (a & b) * 2 + (a ^ b) equals a + b, so this reads buf[offsetMask +
                        // index]. With offsetMask 1 and index 8, it reads buf[9].
                        byte second = buf[(offsetMask & index) * 2 + (offsetMask ^ index)];
                        Class<CommandRunner> type = CommandRunner.class;
                        int invertedA = ~"com.zallador.talsec.security.C1".length();
                        int maskHash = ReflectionHasher.hash(type, 0x21e66ae5 | invertedA) + ("com.zallador.talsec.security.C1".length() & 0x82840061);
                        // left combines the masked, shifted second byte with lowByte, and the
                        // result is narrowed to a short.
                        left = (short) ((second & (0x8b85418e ^ ("com.zallador.talsec.security.C1".length() | 0x82840061)
                                - (invertedA | 0xa3e66ae5) + maskHash
                                + ("com.zallador.talsec.security.C1".length() & 0x83004100 | 0x9014110)))
                                << (((~"com.zallador.talsec.security.C1".length() | 0xa11abde7) & 0x8626115)
                                + ("com.zallador.talsec.security.C1".length() & 0x8785410 | 0x189c00) ^ 0x87afd1d)
                                | lowByte);
                        int invertedB = ~"com.zallador.talsec.security.C1".length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~invertedB & 0xde072d27) + invertedB | 0x797d4fbc) - 2038255548
                                + ("com.zallador.talsec.security.C1".length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -index;
                        int orIndex = negIndex | thirdOffset;
                        // This reduces to thirdOffset + index. With index 8 and thirdOffset 2:
                        // orIndex is -6, -6 + 16 gives 10, and 2 ^ -8 ^ -6 gives 0, so buf[10] is
                        // read.
                        byte third = buf[orIndex - negIndex * 2 + (thirdOffset ^ negIndex ^ orIndex)];
                        int invertedC = ~"com.zallador.talsec.security.C1".length();
                        int maskLow = (0xf41909d4 | invertedC) - 1591672428 - (invertedC | 0xf53909d4);
                        int maskHigh = "com.zallador.talsec.security.C1".length() & 0x1601008 | 0x10401868;
                        int thirdByte = third & (0xb1611903 ^ (maskHigh | maskLow)
                                - ("com.zallador.talsec.security.C1".length() & ~maskLow & maskHigh)
                                + (maskHigh & (maskLow | "com.zallador.talsec.security.C1".length())));
                        int fourthLow = (~"com.zallador.talsec.security.C1".length() | 0xc3db662f) & 0x20844001;
                        int fourthHigh = "com.zallador.talsec.security.C1".length() & 0x20042840 | 0x2940;
                        int fourthByte = buf[(0x20846942 ^ (fourthHigh & fourthLow) + (fourthLow | fourthHigh)) + index]
                                & (((~"com.zallador.talsec.security.C1".length() | 0x47df7d9) & 0x4a0c04a9)
                                + ("com.zallador.talsec.security.C1".length() & 0x4a801160 | 0xa0801940) ^ 0xea8c1d16);
                        int nameLen = "com.zallador.talsec.security.C1".length();
                        // right is built the same way as left, from the third and fourth bytes.
                        right = (short) (thirdByte | fourthByte << (((0x6a0f8294 | ~nameLen - nameLen + nameLen) & 0x1ab35a6e)
                                + ("com.zallador.talsec.security.C1".length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int invertedD = ~"com.zallador.talsec.security.C1".length();
                        // Resetting sum and round here makes every block start its rounds from the
                        // same values, whatever earlier blocks did.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | invertedD) + 311432716 - (invertedD | 0xbff617ec)
                                + ("com.zallador.talsec.security.C1".length() & 0x10500249 | 0xc0400841);
                        int invertedE = ~"com.zallador.talsec.security.C1".length();
                        int roundLow = 0x540a0512 & ("com.zallador.talsec.security.C1".length() & ~invertedE & 0x56e9daf)
                                + 91135407 + invertedE - ((invertedE | "com.zallador.talsec.security.C1".length()) & 0x56e9daf);
                        int roundHigh = "com.zallador.talsec.security.C1".length() & 0xd0100010 | 0x833000a0;
                        int negRound = -roundLow;
                        round = 0xd73a05b2 ^ (~negRound & roundHigh) - (negRound & ~roundHigh);
                        sumLeft = (~"com.zallador.talsec.security.C1".length() | 0xdfefffff) - -806798471
                                + ("com.zallador.talsec.security.C1".length() & 0x28382801 | 0x9282829);
                        sumRight = 1174056570 - sumLeft;
                        sumMask = -1174056571;
                        state = (sumLeft & sumMask) * 2 + sumRight;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the key schedule array and resets index so the key loop fills
                        // keyWords from its start.
                        keyWords = new short[((~"com.zallador.talsec.security.C1".length() | 0xe92fc1c9) & 0x61c8445)
                                + ("com.zallador.talsec.security.C1".length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~"com.zallador.talsec.security.C1".length() | 0xffa3e21f) & 0x49804ea1)
                                + ("com.zallador.talsec.security.C1".length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int low = (~"com.zallador.talsec.security.C1".length() | 0x649dba54) & 0x34011001;
                        int bits = "com.zallador.talsec.security.C1".length() & 0x10006009;
                        altValue = ("com.zallador.talsec.security.C1".length() & ~bits & 0x406008) + 4218888 + bits
                                - ((bits | "com.zallador.talsec.security.C1".length()) & 0x406008) + low;
                        altKey = 434661073;
                        // Takes the next state from the alt pair directly, without passing through
                        // the loop-bottom XOR.
                        state = altKey ^ altValue;
                        continue;
                    }
                case -1489518479:
                    {
                        int nameLen = "com.zallador.talsec.security.C1".length();
                        int keyOffset = (0x85a08468 & 516782023 - nameLen + (-(-1 - nameLen) - 1 | 0xe1328838))
                                + ("com.zallador.talsec.security.C1".length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // (~i & k) * (~k & i) + (k & i) * (k | i) equals k * i, so this reads
                        // key[keyOffset * index]. With keyOffset 2 and index 3, the parts are 0 *
                        // 1 and 2 * 3, giving key[6].
                        int lowKeyByte = key[(~index & keyOffset) * (~keyOffset & index) + (keyOffset & index) * (keyOffset | index)]
                                & (((~"com.zallador.talsec.security.C1".length() | 0x8fb561ca) & 0xd4011a85)
                                + ("com.zallador.talsec.security.C1".length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inverted = ~"com.zallador.talsec.security.C1".length();
                        int multHigh = "com.zallador.talsec.security.C1".length() & 0x2203110 | 0x200d300;
                        int multLow = -(0x4622098 & (~inverted & 0x965780aa) + inverted);
                        // The high key byte comes from an index linear in index, so key must be
                        // long enough for the largest index the loop reaches.
                        byte highKey = key[(0x662f39a ^ (~multLow & multHigh) * 2 - (multLow ^ multHigh)) * index + ((ReflectionHasher.hash(CommandRunner.class, -1)
                                | 0xfff7dfff) - -67641369
                                + ("com.zallador.talsec.security.C1".length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int invertedB = ~"com.zallador.talsec.security.C1".length();
                        int highKeyByte = (highKey & ((0x279022c0 & invertedB + 1314070430 - (invertedB & 0x4e531f9e))
                                + ("com.zallador.talsec.security.C1".length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ReflectionHasher.hash(CommandRunner.class, -1) | 0xfdfffffe) - -1107366402
                                + ("com.zallador.talsec.security.C1".length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (h ^ l) + (l & h) equals h | l. With h 0x100 and l 0x34, the stored word
                        // is 0x134.
                        keyWords[index] = (short) ((highKeyByte ^ lowKeyByte) + (lowKeyByte & highKeyByte));
                        // Advances to the next key word. Case 766056152 compares index against a
                        // bound to end this loop.
                        index++;
                        nextValue = ((ReflectionHasher.hash(CommandRunner.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + ("com.zallador.talsec.security.C1".length() & 0x9843d10 | 0x88801110);
                        nextKey = -533943416;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case -473033593:
                    {
                        // Handles one trailing byte that is not part of a whole block, working
                        // from the end of buf backwards.
                        int dataLength = buf.length;
                        int negIndex = -index;
                        int negLength = -dataLength;
                        int orLength = negLength | negIndex;
                        byte tail = buf[buf.length - index];
                        int keyLen = "com.zallador.talsec.security.C1".length();
                        // The target index reduces to buf.length - index, the same position tail
                        // was read from, so this XORs that byte in place with a key byte. index %
                        // m stays in 0..m-1 for positive index, so key needs at least m entries.
                        buf[orLength - negLength * 2 + (negLength ^ negIndex ^ orLength)] = (byte) (tail ^ key[index % (((0xcb9e47bd
                                | keyLen - 1 - keyLen * 2) & 0x58d38068)
                                + ("com.zallador.talsec.security.C1".length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        // Steps back toward the start of the tail. Case 1734050766 stops at index
                        // 0, since buf[buf.length - 0] would be out of bounds.
                        index--;
                        int hashBits = (ReflectionHasher.hash(CommandRunner.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int lenBits = "com.zallador.talsec.security.C1".length() & 0x400c4082;
                        nextValue = MaskCombiner.combine(lenBits, -lenBits - 1 | 0xeffdfb7c, 268567684, hashBits);
                        nextKey = 836032333;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 766056152:
                    {
                        int low = (~"com.zallador.talsec.security.C1".length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLen = "com.zallador.talsec.security.C1".length();
                        int high = nameLen + 84675108 - (nameLen | 0x50c0a24);
                        // Chooses between continuing the key-word loop and leaving it, depending
                        // on whether index is still below the bound.
                        if (index < (0x6dcd8f6b ^ (~high & 0x24440d24) + high + low)) {
                            int maskLow = (~"com.zallador.talsec.security.C1".length() | 0x6ffb14d6) & 0x72014033;
                            int maskHigh = "com.zallador.talsec.security.C1".length() & 0x10025821 | 0xa1888;
                            nextValue = PairCombiner.combine(maskLow | maskHigh, 2, ~maskLow ^ maskHigh, 1);
                            nextKey = -717449014;
                            state = nextValue ^ nextKey;
                            continue;
                        }
                        nextValue = ((~"com.zallador.talsec.security.C1".length() | 0xa7e82fde) & 0xa0612419)
                                + ("com.zallador.talsec.security.C1".length() & 0x40094861 | 0x50084862);
                        nextKey = -887872332;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 974072829:
                    {
                        int dataLength = buf.length;
                        int low = (~"com.zallador.talsec.security.C1".length() | 0x65fe9ca7) & 0xa2648f6;
                        int high = "com.zallador.talsec.security.C1".length() & 0xf006550 | 0x65003700;
                        int negLow = -low;
                        // index becomes a remainder of buf.length. The tail loop then walks down
                        // from this count using buf.length - index.
                        index = dataLength % (0x6f267ff2 ^ (~negLow & high) - (negLow & ~high));
                        nextValue = ((~"com.zallador.talsec.security.C1".length() | 0x3b134ac3) & 0x820c1403)
                                + ("com.zallador.talsec.security.C1".length() & 0x900c5408 | 0x11004008);
                        nextKey = -195569723;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 998066383:
                    // index restarts for the block loop, which advances it by four per block.
                    index = ((ReflectionHasher.hash(CommandRunner.class, -1) | 0x12b95885) & 0x16208a48)
                            + (("com.zallador.talsec.security.C1".length() | 0xfbff7da7) + 67142233 | 0x89000110)
                            ^ 0x9f208b58;
                    // Rounds buf.length down to a whole multiple of the block modulus. For
                    // example, a length of 10 and a modulus of 3 give 9, and the bytes beyond that
                    // are left to the tail step.
                    blockLimit = buf.length - buf.length % (((~"com.zallador.talsec.security.C1".length() | 0x15dacef5)
                            & 0x501e1a02) + ("com.zallador.talsec.security.C1".length() & 0xc4049063 | 0x84008061)
                            ^ 0xd41e9a67);
                    nextValue = ((~"com.zallador.talsec.security.C1".length() | 0xaef59c61) & 0x2ec1453)
                            + ("com.zallador.talsec.security.C1".length() & 0x91180012 | 0xb9102a00);
                    nextKey = 1002689495;
                    state = nextValue ^ nextKey;
                    continue;
                case 1314339506:
                    // Decoding is finished. The result is in buf itself, since the method returns
                    // nothing.
                    return;
                case 1734050766:
                    {
                        int inverted = ~"com.zallador.talsec.security.C1".length();
                        // A positive index means another trailing byte remains to XOR. Otherwise
                        // this leaves the tail loop through the alt pair.
                        if (index > 0) {
                            int nameLen = "com.zallador.talsec.security.C1".length();
                            nextValue = ((inverted | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLen + 402735200 - (nameLen | 0x18014060));
                            nextKey = -115901203;
                            state = nextValue ^ nextKey;
                            continue;
                        }
                        int high = "com.zallador.talsec.security.C1".length() & 0x1120000 | 0x21004004;
                        int negLow = -((inverted | 0x5a0ddfdd) & 0x18120300);
                        altValue = (~negLow & high) - (negLow & ~high);
                        altKey = 2001041846;
                        state = altKey ^ altValue;
                        continue;
                    }
                case 1771480224:
                    {
                        // Writes the block back at the same kind of offsets it was read from. Two
                        // bytes come from left and two from right, each masked or shifted out of
                        // the 16-bit value.
                        buf[(((~"com.zallador.talsec.security.C1".length() | 0x422fd499) & 0x4a01800a)
                                + ("com.zallador.talsec.security.C1".length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a)
                                + index] = (byte) ((((~"com.zallador.talsec.security.C1".length() | 0x5f9a85fe)
                                & 0x1808350)
                                + (("com.zallador.talsec.security.C1".length() | 0xffebfdfd) + 1311235 | 0x801400a2)
                                ^ 0x8194830d) & left);
                        int secondIndex = (((~"com.zallador.talsec.security.C1".length() | 0xad39fb88) & 0x2a212880)
                                + ("com.zallador.talsec.security.C1".length() & 0x43020008 | 0x51428008) ^ 0x7b63a889)
                                + index;
                        int shiftLow = (~"com.zallador.talsec.security.C1".length() | 0x15e46274) & 0x20b53110;
                        int nameLen = "com.zallador.talsec.security.C1".length();
                        buf[secondIndex] = (byte) (left
                                >> (shiftLow + (nameLen + 558960896 - (nameLen | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~"com.zallador.talsec.security.C1".length() | 0x7df43de4) & 0x3d300832)
                                + ("com.zallador.talsec.security.C1".length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int indexBits = ((~"com.zallador.talsec.security.C1".length() | 0x2aa0b538) & 0x8230514)
                                + ("com.zallador.talsec.security.C1".length() & 0x30024 | 0x801010e0);
                        // The third output position comes from IndexCombiner applied to index. The
                        // other three positions are a computed offset plus index.
                        int thirdIndex = IndexCombiner.combine(~indexBits | 0x883315f6, 2, -2009917962 - indexBits, 2, index);
                        int maskLow = (~"com.zallador.talsec.security.C1".length() | 0xc3c2f477) & 0x2878811c;
                        int keyLen = "com.zallador.talsec.security.C1".length();
                        int maskHigh = ~((keyLen & 0x38b80309) + 276825601 - (keyLen & 0x10800201));
                        int negMask = -maskLow;
                        buf[thirdIndex] = (byte) ((ByteMaskCombiner.combine(~negMask, maskHigh, 2, maskHigh + negMask + 1) ^ 0x38f887e2) & right);
                        int fourthIndex = (((~"com.zallador.talsec.security.C1".length() | 0xbf552bf4) & 0x1a230910)
                                + ("com.zallador.talsec.security.C1".length() & 0x4228004 | 0x84048405) ^ 0x9e278d16)
                                + index;
                        Class<CommandRunner> type = CommandRunner.class;
                        int inverted = ~"com.zallador.talsec.security.C1".length();
                        int shiftHash = ReflectionHasher.hash(type, 0x4763fdfc | inverted) + ("com.zallador.talsec.security.C1".length() & 0x2831c0e0);
                        int shiftedRight = right >> (0x7cbdc0fa ^ ("com.zallador.talsec.security.C1".length() | 0x2831c0e0)
                                - (inverted | 0x6f73fdfc) + shiftHash
                                + ("com.zallador.talsec.security.C1".length() & 0x68940010 | 0x548c0012));
                        int byteLow = (~"com.zallador.talsec.security.C1".length() | 0x5f73b59c) & 0x55c844a4;
                        int byteHigh = "com.zallador.talsec.security.C1".length() & 0x20884062 | 0xaa028042;
                        int negByte = -byteLow;
                        buf[fourthIndex] = (byte) (shiftedRight & (0xffcac419 ^ (~negByte & byteHigh) - (negByte & ~byteHigh)));
                        // Four bytes were written for this block, so index moves forward by four
                        // to the next block.
                        index += 4;
                        nextValue = ((~"com.zallador.talsec.security.C1".length() | 0xf5bfd72f) & 0x13002210)
                                + ("com.zallador.talsec.security.C1".length() & 0x2002010 | 0x21402);
                        nextKey = -1824662634;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                case 2093236949:
                    {
                        // While round is below the bound, this picks another round step. Once the
                        // bound is reached, it moves on to write the block out.
                        if (round < (((~"com.zallador.talsec.security.C1".length() | 0xdb3ab245) & 0x4db02e10)
                                + ("com.zallador.talsec.security.C1".length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            sumLeft = ((~"com.zallador.talsec.security.C1".length() | 0x4d5991b8) & 0x21320709)
                                    + ("com.zallador.talsec.security.C1".length() & 0x34222601 | 0x14002004);
                            sumRight = -1287294623 - sumLeft;
                            sumMask = 1287294622;
                            state = (sumLeft & sumMask) * 2 + sumRight;
                            continue;
                        }
                        int inverted = ~"com.zallador.talsec.security.C1".length();
                        nextValue = (0x4411012e & -1207265904 + inverted + (-inverted - 1 | 0x47f56a70))
                                + ("com.zallador.talsec.security.C1".length() & 0x4d110460 | 0x9000440);
                        nextKey = 612868558;
                        state = nextValue ^ nextKey;
                        continue;
                    }
                default:
                    {
                        int inverted = ~"com.zallador.talsec.security.C1".length();
                        int mixed = (0xed53ecfc | inverted) + 45165696 - (inverted | 0xeff3ecfc);
                        breakValue = WeightedSum.combine(mixed, 3,
                                -WeightedTerm.combine(mixed, -4, 1, "com.zallador.talsec.security.C1".length() & 0x2a00020 | 0x94020220),
                                1);
                        breakKey = -361272203;
                        break;
                    }
            }
            // This is the shared transition for every case that ended with break.
            state = breakKey ^ breakValue;
        }
    }

    /**
     * Returns the first output token of command, or null when starting the process or reading its
     * output fails.
     */
    public static String runCommandSafely(String command) {
        String response;
        try {
            response = readCommandOutput(command);
        } catch (Exception e) {
            // Any exception becomes null, so callers cannot tell a failed command from a command
            // with no token in its output.
            response = null;
        }
        return response;
    }

    public static String readCommandOutput(String command) throws IOException {
        String response = null;
        // Launch the process command
        InputStream inputStream = openProcessStream(command);
        // grab the result
        if (inputStream != null) {
            // A null stream skips reading, and the method returns null.
            response = readFirstToken(inputStream);
        }
        return response;
    }

    /**
     * Calls a static method chosen by decoded names, passes command to it and returns its String
     * result as an int. It returns 0 on any failure.
     */
    public static int invokeStaticForInt(String command) {
        try {
            byte className[] = {};
            // The decoded bytes are read as UTF-8 and interned before Class.forName looks the
            // class up.
            decodeInPlace(className, new byte[] {});
            Class <?> target
                    = Class.forName(new String(className, StandardCharsets.UTF_8).intern());

            byte methodName[] = {};
            decodeInPlace(methodName, new byte[] {});
            // getMethod finds only public methods. The target must take exactly one String
            // parameter.
            Method method
                    = target.getMethod(new String(methodName, StandardCharsets.UTF_8).intern(), String.class);

            // The null receiver requires the method to be static. If its result is not a String,
            // the cast throws and the catch below returns 0.
            String response = (String) method.invoke(null, command);
            // A non-numeric result makes Integer.parseInt throw NumberFormatException, which also
            // ends in 0. For example, "7" gives 7 and "x" gives 0.
            return response != null
                    ? Integer.parseInt(response)
                    : 0;
        } catch (Exception e) {
            // A 0 here cannot be told apart from a method that really returned "0".
            return 0;
        }
    }

    /**
     * Returns the text before the first delimiter match in the stream, trimmed, or null when the
     * stream has no token.
     */
    public static String readFirstToken(InputStream inputStream) {
        // Closing the Scanner at the end of the try also closes the stream it wraps.
        try (Scanner scanner = new Scanner(inputStream)) {
            byte pattern[] = {85, -48};
            decodeInPlace(pattern, new byte[] {});
            // next() returns the text up to the first delimiter match, and trim then drops
            // surrounding whitespace. For example, a token " abc " becomes "abc".
            return scanner.useDelimiter(new String(pattern, StandardCharsets.UTF_8).intern()).next().trim();
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Runtime.exec(String) splits command on whitespace and starts the program directly, so shell
     * features such as pipes or quoting are not interpreted. It throws IOException when the
     * process cannot be started.
     */
    public static InputStream openProcessStream(String command)
            throws IOException {
        // Execute command
        Process process = Runtime.getRuntime().exec(command);

        // Returns the process's standard output without waiting for the process to end. The caller
        // reads it as the process writes it.
        return process != null
                ? process.getInputStream()
                : null;
    }
}
