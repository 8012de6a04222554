/*
 * Detects signs that the app is being debugged and reports them through the submission path it
 * inherits. runCheck, reached through check, builds a report from three detectors: a live debugger
 * connection, the debuggable flag in the application info, and a positive number on a prefixed
 * line of a text file. Each detector that fires decodes a message with decrypt, passes it to
 * logMessage and returns true. The file path, the prefix and the messages all come from decrypt.
 * decrypt runs on an integer state whose cases share index, left, right, sum, round and a short
 * schedule built from the key.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * An anti-debugger check for an executing process.
 */
public class AntiDebugCheck extends SecureStringHolder {

    /**
     * Hands the dispatcher, flag buffer and logger to the superclass unchanged; this class
     * declares no fields, so all later state lives in the parent or in locals.
     */
    public AntiDebugCheck(EventDispatcher eventDispatcher,
                          BitFlagBuffer bitFlagBuffer,
                          EventLogger eventLogger) {
        super(eventDispatcher, bitFlagBuffer, eventLogger);
    }

    /**
     * Decodes {@code data} in place with {@code key}; the control flow is flattened into a state machine.
     */
    private static void decrypt(byte[] data, byte[] key) {
        // Nearly every constant in this method is mixed with the length of the same class-name
        // literal, so every computed index, bound and state depends on that literal staying
        // exactly as written.
        int notLength = ~"com.zallador.talsec.security.a0".length();
        // index starts from a computed value and is reassigned by later cases, serving in turn as
        // the schedule counter, the block offset and the trailing-byte counter.
        int index = (~(("com.zallador.talsec.security.a0".length() | 0x42fdd19 | notLength)
                - (notLength | "com.zallador.talsec.security.a0".length() & 0xfbd022e6)) & 0x8a042208)
                + ("com.zallador.talsec.security.a0".length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        // classSeed feeds the first value of blockLimit; blockLimit is overwritten in the case
        // that also resets index for the block pass.
        int classSeed = ClassSeed.apply(AntiDebugCheck.class, -1);
        int blockLimit = (classSeed | 0x954fecc5) - ((0x14decc5 | classSeed) ^ 0x9402a001)
                + (("com.zallador.talsec.security.a0".length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        // left and right hold the two halves of the block being worked on; they start from
        // computed values and are reloaded from data for each block.
        int left = ((~"com.zallador.talsec.security.a0".length() | 0xdda24923) & 0x10824042)
                + ("com.zallador.talsec.security.a0".length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int right = ((~"com.zallador.talsec.security.a0".length() | 0xbafdfd77) & 0x68a830cc)
                + ("com.zallador.talsec.security.a0".length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumSeed = (~"com.zallador.talsec.security.a0".length() | 0xe06fe760) & 0x1b3d9201;
        int length = "com.zallador.talsec.security.a0".length();
        // sum is the per-round accumulator; it is reset whenever a block is loaded and advanced
        // once per round.
        int sum = 0x9b7d9791 ^ (0x1b101411 & length ^ 0x80400590) + (length & 0x410) + sumSeed;
        // round counts rounds within a block and is compared against a computed bound in the round
        // test.
        int round = (~"com.zallador.talsec.security.a0".length() | 0xffefbfff) + 689325073
                + ("com.zallador.talsec.security.a0".length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateSeed = (~"com.zallador.talsec.security.a0".length() | 0x5776618) & 0xc02c8254;
        int stateLength = "com.zallador.talsec.security.a0".length();
        // state selects the first case to run; after that each case computes the next state
        // itself.
        int state = stateSeed + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        // schedule stays null until its allocating case runs; the round case reads it, so the
        // schedule must be built before any block is processed or that read throws a
        // NullPointerException.
        short[] schedule = null;
        // Each pass runs one case chosen by state. Cases ending in continue set state directly,
        // while cases ending in break leave nextValue and nextKey, which the line after the switch
        // joins with XOR. Only the 1314339506 case leaves the method, and any unmatched state
        // falls into default.
        while (true) {
            int nextValue;
            int nextKey;
            int branchBase;
            int branchRest;
            int branchMask;
            int stepValue;
            int stepKey;
            int jumpValue;
            int jumpKey;
            switch (state) {
                case -2143294076:
                    {
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        // Block loop test: while index is below blockLimit, another whole block
                        // remains; otherwise a different next state is chosen.
                        if (index < blockLimit) {
                            int lowBits = "com.zallador.talsec.security.a0".length() & 0x10001102 | 0x11001200;
                            int negated = -((inverted | 0xa365f19a) - ((0xa365f098 | inverted) ^ 0x20004192));
                            state = (~negated & lowBits) * 2 - (negated ^ lowBits) ^ 0xa529586b;
                            continue;
                        }
                        nextValue = ((inverted | 0xd3761f18) & 0x91010410)
                                + ("com.zallador.talsec.security.a0".length() & 0x40010002 | 0x42900022);
                        nextKey = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        int shiftBase = (("com.zallador.talsec.security.a0".length() & ~inverted & 0x2f85c3d8) + 797295576 + inverted
                                - (("com.zallador.talsec.security.a0".length() | inverted) & 0x2f85c3d8) & 0x9a04001)
                                + ("com.zallador.talsec.security.a0".length() & 0x80200029 | 0x800000ac);
                        // One round on the current block begins here: this term combines left
                        // shifted left with a schedule entry, XORed with left plus sum, and the
                        // short cast keeps only the low 16 bits.
                        int leftTerm = (short) ((left << ShiftMix.apply(shiftBase | 0x89a040a9, 2, -1985986391, shiftBase))
                                + schedule[((~"com.zallador.talsec.security.a0".length() | 0xbf452a29) & 0x4045f890)
                                + ("com.zallador.talsec.security.a0".length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2])
                                ^ left + sum;
                        int complement = ~"com.zallador.talsec.security.a0".length();
                        int shifted = left >>> ((~(("com.zallador.talsec.security.a0".length() | 0x255d135a | complement)
                                - ("com.zallador.talsec.security.a0".length() & 0xdaa2eca5 | complement)) & 0x3910d911)
                                + ("com.zallador.talsec.security.a0".length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short scheduled = schedule[((~"com.zallador.talsec.security.a0".length() | 0x4a6dd9e9) & 0x31422178)
                                + ("com.zallador.talsec.security.a0".length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shifted;
                        int merged = negShifted | scheduled;
                        // This reduces to shifted + scheduled. With a = negShifted and m = a |
                        // scheduled, a ^ scheduled ^ m equals a & scheduled, and m + (a &
                        // scheduled) equals a + scheduled. Subtracting 2a then leaves scheduled -
                        // a.
                        int rightTerm = merged - negShifted * 2 + (negShifted ^ scheduled ^ merged);
                        int mixed = -TermMix.apply(rightTerm | ~leftTerm, 2, rightTerm - leftTerm, 2);
                        // right is updated first from both terms and truncated to short; left is
                        // then updated from the new right, so swapping these two assignments would
                        // change every result.
                        right = (short) CombineMix.apply(right, 3, -(SplitMix.apply(right, -4, 1, mixed) | mixed & 2), 1);
                        int shiftLow = (~"com.zallador.talsec.security.a0".length() | 0xdf39fdfe) + 1624126210;
                        int shiftHigh = "com.zallador.talsec.security.a0".length() & 0x20c60649 | 0x401044a;
                        // left subtracts a term built from the freshly updated right, two more
                        // schedule entries and sum; the short casts keep the value in 16 bits.
                        left = (short) (left - ((short) ((right << (0x64cf374f ^ (shiftHigh & shiftLow) + (shiftLow | shiftHigh)))
                                + schedule[((~"com.zallador.talsec.security.a0".length() | 0xc40a2f76) & 0x9220045)
                                + ("com.zallador.talsec.security.a0".length() & 0xd200031 | 0x14000030) ^ 0x1d220075]
                                ^ (sum | right) - ("com.zallador.talsec.security.a0".length() & ~right & sum)
                                + (("com.zallador.talsec.security.a0".length() | right) & sum) ^ (right
                                >>> (((~"com.zallador.talsec.security.a0".length() | 0xfe323fd5) & 0xa4910442)
                                + ("com.zallador.talsec.security.a0".length() & 0x836016 | 0x22e014) ^ 0xa4b3e453))
                                + schedule[((~"com.zallador.talsec.security.a0".length() | 0xfe9977dc) & 0x314c5004)
                                + ("com.zallador.talsec.security.a0".length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5])));
                        int maskLow = (~"com.zallador.talsec.security.a0".length() | 0xe76c8087) & 0x8b301688;
                        int maskHigh = "com.zallador.talsec.security.a0".length() & 0x1812164e | 0x10024046;
                        int negMask = -maskLow;
                        int delta = (~negMask & maskHigh) * 2 - (negMask ^ maskHigh);
                        // sum advances by a computed delta once per round and is cast to short, so
                        // it wraps within 16 bits instead of growing.
                        sum = (short) DeltaMix.apply(0x64cd3706 & delta, 2, -1691170567 - delta, sum);
                        // round counts this round toward the bound checked in the 2093236949 case.
                        round++;
                        nextValue = ((~"com.zallador.talsec.security.a0".length() | 0xc6ae4e15) & 0x18048cc)
                                + ("com.zallador.talsec.security.a0".length() & 0x90000c9 | 0x8640001);
                        nextKey = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Load case: reads bytes of the block at index plus fixed offsets and
                        // packs them into left and right.
                        byte first = data[(((~"com.zallador.talsec.security.a0".length() | 0x49851a55) & 0x7816f4a)
                                + ("com.zallador.talsec.security.a0".length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b)
                                + index];
                        int lowMask = ((~"com.zallador.talsec.security.a0".length() | 0xff938bda) & 0x18044242)
                                + ("com.zallador.talsec.security.a0".length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int seeded = ClassSeed.apply(AntiDebugCheck.class, first) + ("com.zallador.talsec.security.a0".length() & lowMask);
                        int lowPart = ("com.zallador.talsec.security.a0".length() | lowMask) - (first | lowMask) + seeded;
                        int offset = ((~"com.zallador.talsec.security.a0".length() | 0xfb29d7b9) & 0x1a244080)
                                + ("com.zallador.talsec.security.a0".length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (offset & index) * 2 + (offset ^ index) equals offset + index, so this
                        // reads the byte a fixed distance past index.
                        byte second = data[(offset & index) * 2 + (offset ^ index)];
                        Class<AntiDebugCheck> owner = AntiDebugCheck.class;
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        int ownerSeed = ClassSeed.apply(owner, 0x21e66ae5 | inverted) + ("com.zallador.talsec.security.a0".length() & 0x82840061);
                        // left joins the masked, shifted second byte with lowPart, which is
                        // derived from the first byte; the short cast keeps 16 bits.
                        left = (short) ((second & (0x8b85418e ^ ("com.zallador.talsec.security.a0".length() | 0x82840061)
                                - (inverted | 0xa3e66ae5) + ownerSeed
                                + ("com.zallador.talsec.security.a0".length() & 0x83004100 | 0x9014110)))
                                << (((~"com.zallador.talsec.security.a0".length() | 0xa11abde7) & 0x8626115)
                                + ("com.zallador.talsec.security.a0".length() & 0x8785410 | 0x189c00) ^ 0x87afd1d)
                                | lowPart);
                        int flipped = ~"com.zallador.talsec.security.a0".length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~flipped & 0xde072d27) + flipped | 0x797d4fbc) - 2038255548
                                + ("com.zallador.talsec.security.a0".length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -index;
                        int joined = negIndex | thirdOffset;
                        // The index reduces to thirdOffset + index: with a = negIndex and joined =
                        // a | thirdOffset, the expression equals thirdOffset - a.
                        byte third = data[joined - negIndex * 2 + (thirdOffset ^ negIndex ^ joined)];
                        int complement = ~"com.zallador.talsec.security.a0".length();
                        int maskLow = (0xf41909d4 | complement) - 1591672428 - (complement | 0xf53909d4);
                        int maskHigh = "com.zallador.talsec.security.a0".length() & 0x1601008 | 0x10401868;
                        int rightLow = third & (0xb1611903 ^ (maskHigh | maskLow)
                                - ("com.zallador.talsec.security.a0".length() & ~maskLow & maskHigh)
                                + (maskHigh & (maskLow | "com.zallador.talsec.security.a0".length())));
                        int fourthLow = (~"com.zallador.talsec.security.a0".length() | 0xc3db662f) & 0x20844001;
                        int fourthHigh = "com.zallador.talsec.security.a0".length() & 0x20042840 | 0x2940;
                        int rightHigh = data[(0x20846942 ^ (fourthHigh & fourthLow) + (fourthLow | fourthHigh)) + index]
                                & (((~"com.zallador.talsec.security.a0".length() | 0x47df7d9) & 0x4a0c04a9)
                                + ("com.zallador.talsec.security.a0".length() & 0x4a801160 | 0xa0801940) ^ 0xea8c1d16);
                        int shiftLength = "com.zallador.talsec.security.a0".length();
                        // right is the masked third byte ORed with the masked fourth byte shifted
                        // left by a computed amount, truncated to short.
                        right = (short) (rightLow | rightHigh << (((0x6a0f8294 | ~shiftLength - shiftLength + shiftLength) & 0x1ab35a6e)
                                + ("com.zallador.talsec.security.a0".length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int sumBits = ~"com.zallador.talsec.security.a0".length();
                        // sum and round are reset here for every block, so each block starts its
                        // rounds from the same values regardless of earlier blocks.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | sumBits) + 311432716 - (sumBits | 0xbff617ec)
                                + ("com.zallador.talsec.security.a0".length() & 0x10500249 | 0xc0400841);
                        int roundBits = ~"com.zallador.talsec.security.a0".length();
                        int roundLow = 0x540a0512 & ("com.zallador.talsec.security.a0".length() & ~roundBits & 0x56e9daf)
                                + 91135407 + roundBits - ((roundBits | "com.zallador.talsec.security.a0".length()) & 0x56e9daf);
                        int roundHigh = "com.zallador.talsec.security.a0".length() & 0xd0100010 | 0x833000a0;
                        int negRound = -roundLow;
                        round = 0xd73a05b2 ^ (~negRound & roundHigh) - (negRound & ~roundHigh);
                        branchBase = (~"com.zallador.talsec.security.a0".length() | 0xdfefffff) - -806798471
                                + ("com.zallador.talsec.security.a0".length() & 0x28382801 | 0x9282829);
                        branchRest = 1174056570 - branchBase;
                        branchMask = -1174056571;
                        state = (branchBase & branchMask) * 2 + branchRest;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the schedule and sets index to its start value; this must
                        // happen before any block is loaded.
                        schedule = new short[((~"com.zallador.talsec.security.a0".length() | 0xe92fc1c9) & 0x61c8445)
                                + ("com.zallador.talsec.security.a0".length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~"com.zallador.talsec.security.a0".length() | 0xffa3e21f) & 0x49804ea1)
                                + ("com.zallador.talsec.security.a0".length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int highBits = (~"com.zallador.talsec.security.a0".length() | 0x649dba54) & 0x34011001;
                        int lowBits = "com.zallador.talsec.security.a0".length() & 0x10006009;
                        jumpValue = ("com.zallador.talsec.security.a0".length() & ~lowBits & 0x406008) + 4218888 + lowBits
                                - ((lowBits | "com.zallador.talsec.security.a0".length()) & 0x406008) + highBits;
                        jumpKey = 434661073;
                        state = jumpKey ^ jumpValue;
                        continue;
                    }
                case -1489518479:
                    {
                        int nameLength = "com.zallador.talsec.security.a0".length();
                        int keyOffset = (0x85a08468 & 516782023 - nameLength + (-(-1 - nameLength) - 1 | 0xe1328838))
                                + ("com.zallador.talsec.security.a0".length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // The key index equals keyOffset * index, by the identity x*y = (x&y)(x|y)
                        // + (x&~y)(~x&y), so entries read the key at a stride of keyOffset.
                        int lowByte = key[(~index & keyOffset) * (~keyOffset & index) + (keyOffset & index) * (keyOffset | index)]
                                & (((~"com.zallador.talsec.security.a0".length() | 0x8fb561ca) & 0xd4011a85)
                                + ("com.zallador.talsec.security.a0".length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        int strideHigh = "com.zallador.talsec.security.a0".length() & 0x2203110 | 0x200d300;
                        int strideLow = -(0x4622098 & (~inverted & 0x965780aa) + inverted);
                        // A second key byte is read at a computed multiple of index plus a
                        // computed offset; the key must be long enough for the largest index
                        // reached here, or an ArrayIndexOutOfBoundsException is thrown.
                        byte high = key[(0x662f39a ^ (~strideLow & strideHigh) * 2 - (strideLow ^ strideHigh)) * index + ((ClassSeed.apply(AntiDebugCheck.class, -1)
                                | 0xfff7dfff) - -67641369
                                + ("com.zallador.talsec.security.a0".length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int complement = ~"com.zallador.talsec.security.a0".length();
                        int highByte = (high & ((0x279022c0 & complement + 1314070430 - (complement & 0x4e531f9e))
                                + ("com.zallador.talsec.security.a0".length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ClassSeed.apply(AntiDebugCheck.class, -1) | 0xfdfffffe) - -1107366402
                                + ("com.zallador.talsec.security.a0".length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (highByte ^ lowByte) + (lowByte & highByte) equals highByte | lowByte,
                        // so each entry merges the shifted byte and the masked byte into one
                        // short.
                        schedule[index] = (short) ((highByte ^ lowByte) + (lowByte & highByte));
                        index++;
                        stepValue = ((ClassSeed.apply(AntiDebugCheck.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + ("com.zallador.talsec.security.a0".length() & 0x9843d10 | 0x88801110);
                        stepKey = -533943416;
                        state = stepValue ^ stepKey;
                        continue;
                    }
                case -473033593:
                    {
                        // Trailing-byte case: handles the bytes that do not fill a whole block,
                        // one per pass, counting index down.
                        int dataLength = data.length;
                        int negIndex = -index;
                        int negLength = -dataLength;
                        int joined = negLength | negIndex;
                        // With r trailing bytes, index runs from r down to 1, so data.length -
                        // index visits them in order; for 10 bytes with r = 2 it reads data[8] and
                        // then data[9].
                        byte value = data[data.length - index];
                        int nameLength = "com.zallador.talsec.security.a0".length();
                        // The write index reduces to dataLength - index by the same identity, so
                        // each byte is replaced in place by itself XORed with a key byte chosen by
                        // index modulo a computed value.
                        data[joined - negLength * 2 + (negLength ^ negIndex ^ joined)] = (byte) (value ^ key[index % (((0xcb9e47bd
                                | nameLength - 1 - nameLength * 2) & 0x58d38068)
                                + ("com.zallador.talsec.security.a0".length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        // Decrementing index moves to the next trailing byte; the index > 0 test
                        // ends this pass.
                        index--;
                        int seedMask = (ClassSeed.apply(AntiDebugCheck.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int lowBits = "com.zallador.talsec.security.a0".length() & 0x400c4082;
                        stepValue = StateMix.apply(lowBits, -lowBits - 1 | 0xeffdfb7c, 268567684, seedMask);
                        stepKey = 836032333;
                        state = stepValue ^ stepKey;
                        continue;
                    }
                case 766056152:
                    {
                        int highBits = (~"com.zallador.talsec.security.a0".length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLength = "com.zallador.talsec.security.a0".length();
                        int lowBits = nameLength + 84675108 - (nameLength | 0x50c0a24);
                        // index is compared against a fixed computed bound, and the two branches
                        // pick different next states.
                        if (index < (0x6dcd8f6b ^ (~lowBits & 0x24440d24) + lowBits + highBits)) {
                            int branchLow = (~"com.zallador.talsec.security.a0".length() | 0x6ffb14d6) & 0x72014033;
                            int branchHigh = "com.zallador.talsec.security.a0".length() & 0x10025821 | 0xa1888;
                            stepValue = BranchMix.apply(branchLow | branchHigh, 2, ~branchLow ^ branchHigh, 1);
                            stepKey = -717449014;
                            state = stepValue ^ stepKey;
                            continue;
                        }
                        stepValue = ((~"com.zallador.talsec.security.a0".length() | 0xa7e82fde) & 0xa0612419)
                                + ("com.zallador.talsec.security.a0".length() & 0x40094861 | 0x50084862);
                        stepKey = -887872332;
                        state = stepValue ^ stepKey;
                        continue;
                    }
                case 974072829:
                    {
                        int dataLength = data.length;
                        int lowMask = (~"com.zallador.talsec.security.a0".length() | 0x65fe9ca7) & 0xa2648f6;
                        int highMask = "com.zallador.talsec.security.a0".length() & 0xf006550 | 0x65003700;
                        int negMask = -lowMask;
                        // index becomes data.length modulo a computed divisor, the count of bytes
                        // left over after the whole blocks; an empty array gives 0.
                        index = dataLength % (0x6f267ff2 ^ (~negMask & highMask) - (negMask & ~highMask));
                        stepValue = ((~"com.zallador.talsec.security.a0".length() | 0x3b134ac3) & 0x820c1403)
                                + ("com.zallador.talsec.security.a0".length() & 0x900c5408 | 0x11004008);
                        stepKey = -195569723;
                        state = stepValue ^ stepKey;
                        continue;
                    }
                case 998066383:
                    // Starts the block pass by resetting index. blockLimit becomes data.length
                    // rounded down to a multiple of a computed divisor d; a length of 3d + 2 gives
                    // 3d, which keeps the leftover bytes out of the block loop.
                    index = ((ClassSeed.apply(AntiDebugCheck.class, -1) | 0x12b95885) & 0x16208a48)
                            + (("com.zallador.talsec.security.a0".length() | 0xfbff7da7) + 67142233 | 0x89000110)
                            ^ 0x9f208b58;
                    blockLimit = data.length - data.length % (((~"com.zallador.talsec.security.a0".length() | 0x15dacef5)
                            & 0x501e1a02) + ("com.zallador.talsec.security.a0".length() & 0xc4049063 | 0x84008061)
                            ^ 0xd41e9a67);
                    stepValue = ((~"com.zallador.talsec.security.a0".length() | 0xaef59c61) & 0x2ec1453)
                            + ("com.zallador.talsec.security.a0".length() & 0x91180012 | 0xb9102a00);
                    stepKey = 1002689495;
                    state = stepValue ^ stepKey;
                    continue;
                case 1314339506:
                    // The only exit: data has been rewritten in place and nothing else is kept.
                    return;
                case 1734050766:
                    {
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        // Trailing-byte loop test: while index is positive, a byte remains to
                        // process.
                        if (index > 0) {
                            int nameLength = "com.zallador.talsec.security.a0".length();
                            stepValue = ((inverted | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLength + 402735200 - (nameLength | 0x18014060));
                            stepKey = -115901203;
                            state = stepValue ^ stepKey;
                            continue;
                        }
                        int highBits = "com.zallador.talsec.security.a0".length() & 0x1120000 | 0x21004004;
                        int negBits = -((inverted | 0x5a0ddfdd) & 0x18120300);
                        jumpValue = (~negBits & highBits) - (negBits & ~highBits);
                        jumpKey = 2001041846;
                        state = jumpKey ^ jumpValue;
                        continue;
                    }
                case 1771480224:
                    {
                        // Store case: splits left and right back into bytes, masking and shifting
                        // each half, and writes them at index plus computed offsets, replacing the
                        // block in place.
                        data[(((~"com.zallador.talsec.security.a0".length() | 0x422fd499) & 0x4a01800a)
                                + ("com.zallador.talsec.security.a0".length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a)
                                + index] = (byte) ((((~"com.zallador.talsec.security.a0".length() | 0x5f9a85fe)
                                & 0x1808350)
                                + (("com.zallador.talsec.security.a0".length() | 0xffebfdfd) + 1311235 | 0x801400a2)
                                ^ 0x8194830d) & left);
                        int secondIndex = (((~"com.zallador.talsec.security.a0".length() | 0xad39fb88) & 0x2a212880)
                                + ("com.zallador.talsec.security.a0".length() & 0x43020008 | 0x51428008) ^ 0x7b63a889)
                                + index;
                        int shiftLow = (~"com.zallador.talsec.security.a0".length() | 0x15e46274) & 0x20b53110;
                        int shiftLength = "com.zallador.talsec.security.a0".length();
                        data[secondIndex] = (byte) (left
                                >> (shiftLow + (shiftLength + 558960896 - (shiftLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~"com.zallador.talsec.security.a0".length() | 0x7df43de4) & 0x3d300832)
                                + ("com.zallador.talsec.security.a0".length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int thirdBase = ((~"com.zallador.talsec.security.a0".length() | 0x2aa0b538) & 0x8230514)
                                + ("com.zallador.talsec.security.a0".length() & 0x30024 | 0x801010e0);
                        // thirdIndex is derived from index through IndexMix rather than by a plain
                        // offset.
                        int thirdIndex = IndexMix.apply(~thirdBase | 0x883315f6, 2, -2009917962 - thirdBase, 2, index);
                        int maskLow = (~"com.zallador.talsec.security.a0".length() | 0xc3c2f477) & 0x2878811c;
                        int maskLength = "com.zallador.talsec.security.a0".length();
                        int maskHigh = ~((maskLength & 0x38b80309) + 276825601 - (maskLength & 0x10800201));
                        int negMask = -maskLow;
                        data[thirdIndex] = (byte) ((MaskMix.apply(~negMask, maskHigh, 2, maskHigh + negMask + 1) ^ 0x38f887e2) & right);
                        int fourthIndex = (((~"com.zallador.talsec.security.a0".length() | 0xbf552bf4) & 0x1a230910)
                                + ("com.zallador.talsec.security.a0".length() & 0x4228004 | 0x84048405) ^ 0x9e278d16)
                                + index;
                        Class<AntiDebugCheck> owner = AntiDebugCheck.class;
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        int ownerSeed = ClassSeed.apply(owner, 0x4763fdfc | inverted) + ("com.zallador.talsec.security.a0".length() & 0x2831c0e0);
                        int shiftedRight = right >> (0x7cbdc0fa ^ ("com.zallador.talsec.security.a0".length() | 0x2831c0e0)
                                - (inverted | 0x6f73fdfc) + ownerSeed
                                + ("com.zallador.talsec.security.a0".length() & 0x68940010 | 0x548c0012));
                        int byteLow = (~"com.zallador.talsec.security.a0".length() | 0x5f73b59c) & 0x55c844a4;
                        int byteHigh = "com.zallador.talsec.security.a0".length() & 0x20884062 | 0xaa028042;
                        int negByte = -byteLow;
                        data[fourthIndex] = (byte) (shiftedRight & (0xffcac419 ^ (~negByte & byteHigh) - (negByte & ~byteHigh)));
                        // index advances by four, past the four bytes this case wrote, to the next
                        // block.
                        index += 4;
                        stepValue = ((~"com.zallador.talsec.security.a0".length() | 0xf5bfd72f) & 0x13002210)
                                + ("com.zallador.talsec.security.a0".length() & 0x2002010 | 0x21402);
                        stepKey = -1824662634;
                        state = stepValue ^ stepKey;
                        continue;
                    }
                case 2093236949:
                    {
                        // Round loop test: more rounds run while round is below a computed bound.
                        if (round < (((~"com.zallador.talsec.security.a0".length() | 0xdb3ab245) & 0x4db02e10)
                                + ("com.zallador.talsec.security.a0".length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            branchBase = ((~"com.zallador.talsec.security.a0".length() | 0x4d5991b8) & 0x21320709)
                                    + ("com.zallador.talsec.security.a0".length() & 0x34222601 | 0x14002004);
                            branchRest = -1287294623 - branchBase;
                            branchMask = 1287294622;
                            state = (branchBase & branchMask) * 2 + branchRest;
                            continue;
                        }
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        stepValue = (0x4411012e & -1207265904 + inverted + (-inverted - 1 | 0x47f56a70))
                                + ("com.zallador.talsec.security.a0".length() & 0x4d110460 | 0x9000440);
                        stepKey = 612868558;
                        state = stepValue ^ stepKey;
                        continue;
                    }
                default:
                    {
                        // Default computes a next state for any value that matches no case; the
                        // XOR after the switch applies it.
                        int inverted = ~"com.zallador.talsec.security.a0".length();
                        int base = (0xed53ecfc | inverted) + 45165696 - (inverted | 0xeff3ecfc);
                        nextValue = CombineMix.apply(base, 3,
                                -SplitMix.apply(base, -4, 1, "com.zallador.talsec.security.a0".length() & 0x2a00020 | 0x94020220),
                                1);
                        nextKey = -361272203;
                        break;
                    }
            }
            // Every case that ends with break gets its next state here, as nextKey ^ nextValue.
            state = nextKey ^ nextValue;
        }
    }

    @Override
    public void check(Context context) {
        // check is the entry point and only delegates to runCheck with the same context.
        runCheck(context);
    }

    @Override
    public boolean notifyMonitor() {
        // Calls report on the Monitor singleton and returns false in every case.
        Monitor.getInstance().report();
        return false;
    }

    /**
     * Looks for the first line of a file that starts with a given prefix and reports when its number is positive.
     */
    public final boolean hasPositiveEntry() {
        // The prefix is decoded in place by decrypt and then interned; the file path and the
        // messages below are obtained the same way.
        byte[] prefixBytes = {};
        decrypt(prefixBytes, new byte[]{});
        String prefix = new String(prefixBytes, StandardCharsets.UTF_8).intern();
        try {
            byte[] pathBytes = {};
            decrypt(pathBytes, new byte[]{});
            String filePath = new String(pathBytes, StandardCharsets.UTF_8).intern();
            // The stream and reader are created outside the try-with-resources, but closing the
            // BufferedReader closes them; if opening the file throws, the catch returns false.
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis);
            // The reader buffers 1000 characters; readLine returns null at end of file, which ends
            // the loop with no match.
            try (BufferedReader reader = new BufferedReader(isr, 1000)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Requiring the line to be longer than the prefix keeps the substring call in
                    // range and leaves at least one character after it; the prefix comparison
                    // ignores case.
                    if (line.length() > prefix.length() && line.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
                        // The number starts one character after the prefix, skipping a single
                        // separator, and is trimmed before Integer.decode, which also accepts 0x,
                        // # and leading-zero octal forms. For a prefix of length 9 the text is
                        // line.substring(10), so a tail of " 0x10" decodes to 16.
                        int value = Integer.decode(line.substring(prefix.length() + 1).trim());
                        // Only a value above zero counts; zero or a negative value breaks out and
                        // the method returns false.
                        if (value > 0) {
                            byte[] message = {};
                            decrypt(message, new byte[]{});
                            logMessage(new String(message, StandardCharsets.UTF_8).intern());
                            return true;
                        }
                        // Only the first matching line is evaluated.
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
            // An unreadable file or malformed value counts as no detection.
        }
        // Reached when no line matched, the first match was not positive, or reading or parsing
        // threw.
        return false;
    }

    /**
     * Reports when a debugger is connected to this process.
     */
    public final boolean isDebuggerAttached() {
        // Debug.isDebuggerConnected tells whether a debugger is attached to the process at this
        // moment; the message is logged only in that case.
        if (Debug.isDebuggerConnected()) {
            byte[] message = {};
            decrypt(message, new byte[]{});
            logMessage(new String(message, StandardCharsets.UTF_8).intern());
            return true;
        }
        return false;
    }

    /**
     * Runs the three detectors inside the supplier given to buildReport and hands the built report
     * to the superclass's submit.
     */
    public void runCheck(Context context) {
        super.submit(buildReport(() -> {
            // The non-short-circuit | calls both isDebuggerAttached and isDebuggable even when the
            // first returns true, so each can log its own message.
            boolean isDebuggingActive = isDebuggerAttached() | isDebuggable(context);
            // hasPositiveEntry runs whatever the first two detectors found, so the file is read on
            // every evaluation.
            boolean isEntryFlagged = hasPositiveEntry();
            // Each flag is passed negated, so an argument is true when its detector found nothing;
            // the third argument is always true.
            return new ReportRequest(!isDebuggingActive, !isEntryFlagged, true);
        }));
    }

    /**
     * Reports when the application is built as debuggable.
     */
    public final boolean isDebuggable(Context context) {
        // FLAG_DEBUGGABLE is set in ApplicationInfo.flags when the app is built debuggable, and
        // the bit test ignores every other flag.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            byte[] message = {};
            decrypt(message, new byte[]{});
            logMessage(new String(message, StandardCharsets.UTF_8).intern());
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        // Always returns true.
        return true;
    }

    public final boolean isRestricted() {
        // Always returns false.
        return false;
    }
}
