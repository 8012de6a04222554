/*
 * Stores one string value in a key-value store supplied by BaseStorage. The store name, the entry
 * names and the key list are not kept as literals: each is a byte array that decodeBytes rewrites
 * in place, which is then turned into an interned UTF-8 string. The static initializer builds
 * nameKey, valueKey and keys once, when the class loads, and the constructor passes a decoded
 * store name and keys to BaseStorage. decodeBytes is a state machine whose cases build a table of
 * 16-bit key words, transform data in four-byte steps over several mixing rounds, and XOR the
 * trailing bytes with key bytes. putValue, getValue and clearStore decode their entry names again
 * on every call before they touch the store.
 */
package com.zallador.talsec.security;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Adds to BaseStorage only the decoding of names and three accessors for one entry. All reads and
 * writes go through the inherited contains, getString, putString and remove.
 */
public class SecureStorage extends BaseStorage {

    /**
     * Set once in the static block from a decoded byte array, so its content depends on
     * decodeBytes giving the same output on every run.
     */
    public static final String nameKey;
    public static final String valueKey;
    /**
     * Holds 37 decoded strings, key0 through key35 plus one built inline at the end of the
     * initializer. The order of the array is fixed by that initializer and is handed unchanged to
     * the BaseStorage constructor.
     */
    public static final String[] keys;

    static {
        // Each constant follows the same three steps: decode the array in place, build a String
        // from it with UTF-8, and intern that String. Interning means equal decoded names share
        // one String instance.
        byte[] nameKeyBytes = {};
        decodeBytes(nameKeyBytes, new byte[]{});
        // One UTF-8 Charset is shared by every conversion in the block, so encoded and decoded
        // names use the same charset.
        Charset charset = StandardCharsets.UTF_8;
        nameKey = new String(nameKeyBytes, charset).intern();
        byte[] valueKeyBytes = {};
        decodeBytes(valueKeyBytes, new byte[]{});
        valueKey = new String(valueKeyBytes, charset).intern();
        byte[] keyBytes0 = {};
        decodeBytes(keyBytes0, new byte[]{});
        String key0 = new String(keyBytes0, charset).intern();
        byte[] keyBytes1 = {};
        decodeBytes(keyBytes1, new byte[]{});
        String key1 = new String(keyBytes1, charset).intern();
        byte[] keyBytes2 = {};
        decodeBytes(keyBytes2, new byte[]{});
        String key2 = new String(keyBytes2, charset).intern();
        byte[] keyBytes3 = {};
        decodeBytes(keyBytes3, new byte[]{});
        String key3 = new String(keyBytes3, charset).intern();
        byte[] keyBytes4 = {};
        decodeBytes(keyBytes4, new byte[]{});
        String key4 = new String(keyBytes4, charset).intern();
        byte[] keyBytes5 = {};
        decodeBytes(keyBytes5, new byte[]{});
        String key5 = new String(keyBytes5, charset).intern();
        byte[] keyBytes6 = {};
        decodeBytes(keyBytes6, new byte[]{});
        String key6 = new String(keyBytes6, charset).intern();
        byte[] keyBytes7 = {};
        decodeBytes(keyBytes7, new byte[]{});
        String key7 = new String(keyBytes7, charset).intern();
        byte[] keyBytes8 = {};
        decodeBytes(keyBytes8, new byte[]{});
        String key8 = new String(keyBytes8, charset).intern();
        byte[] keyBytes9 = {};
        decodeBytes(keyBytes9, new byte[]{});
        String key9 = new String(keyBytes9, charset).intern();
        byte[] keyBytes10 = {};
        decodeBytes(keyBytes10, new byte[]{});
        String key10 = new String(keyBytes10, charset).intern();
        byte[] keyBytes11 = {};
        decodeBytes(keyBytes11, new byte[]{});
        String key11 = new String(keyBytes11, charset).intern();
        byte[] keyBytes12 = {};
        decodeBytes(keyBytes12, new byte[]{});
        String key12 = new String(keyBytes12, charset).intern();
        byte[] keyBytes13 = {};
        decodeBytes(keyBytes13, new byte[]{});
        String key13 = new String(keyBytes13, charset).intern();
        byte[] keyBytes14 = {};
        decodeBytes(keyBytes14, new byte[]{});
        String key14 = new String(keyBytes14, charset).intern();
        byte[] keyBytes15 = {};
        decodeBytes(keyBytes15, new byte[]{});
        String key15 = new String(keyBytes15, charset).intern();
        byte[] keyBytes16 = {};
        decodeBytes(keyBytes16, new byte[]{});
        String key16 = new String(keyBytes16, charset).intern();
        byte[] keyBytes17 = {};
        decodeBytes(keyBytes17, new byte[]{});
        String key17 = new String(keyBytes17, charset).intern();
        byte[] keyBytes18 = {};
        decodeBytes(keyBytes18, new byte[]{});
        String key18 = new String(keyBytes18, charset).intern();
        byte[] keyBytes19 = {};
        decodeBytes(keyBytes19, new byte[]{});
        String key19 = new String(keyBytes19, charset).intern();
        byte[] keyBytes20 = {};
        decodeBytes(keyBytes20, new byte[]{});
        String key20 = new String(keyBytes20, charset).intern();
        byte[] keyBytes21 = {};
        decodeBytes(keyBytes21, new byte[]{});
        String key21 = new String(keyBytes21, charset).intern();
        byte[] keyBytes22 = {};
        decodeBytes(keyBytes22, new byte[]{});
        String key22 = new String(keyBytes22, charset).intern();
        byte[] keyBytes23 = {};
        decodeBytes(keyBytes23, new byte[]{});
        String key23 = new String(keyBytes23, charset).intern();
        byte[] keyBytes24 = {};
        decodeBytes(keyBytes24, new byte[]{});
        String key24 = new String(keyBytes24, charset).intern();
        byte[] keyBytes25 = {};
        decodeBytes(keyBytes25, new byte[]{});
        String key25 = new String(keyBytes25, charset).intern();
        byte[] keyBytes26 = {};
        decodeBytes(keyBytes26, new byte[]{});
        String key26 = new String(keyBytes26, charset).intern();
        byte[] keyBytes27 = {};
        decodeBytes(keyBytes27, new byte[]{});
        String key27 = new String(keyBytes27, charset).intern();
        byte[] keyBytes28 = {};
        decodeBytes(keyBytes28, new byte[]{});
        String key28 = new String(keyBytes28, charset).intern();
        byte[] keyBytes29 = {};
        decodeBytes(keyBytes29, new byte[]{});
        String key29 = new String(keyBytes29, charset).intern();
        byte[] keyBytes30 = {};
        decodeBytes(keyBytes30, new byte[]{});
        String key30 = new String(keyBytes30, charset).intern();
        byte[] keyBytes31 = {};
        decodeBytes(keyBytes31, new byte[]{});
        String key31 = new String(keyBytes31, charset).intern();
        byte[] keyBytes32 = {};
        decodeBytes(keyBytes32, new byte[]{});
        String key32 = new String(keyBytes32, charset).intern();
        byte[] keyBytes33 = {};
        decodeBytes(keyBytes33, new byte[]{});
        String key33 = new String(keyBytes33, charset).intern();
        byte[] keyBytes34 = {};
        decodeBytes(keyBytes34, new byte[]{});
        String key34 = new String(keyBytes34, charset).intern();
        byte[] keyBytes35 = {};
        decodeBytes(keyBytes35, new byte[]{});
        String key35 = new String(keyBytes35, charset).intern();
        byte[] keyBytes36 = {};
        decodeBytes(keyBytes36, new byte[]{});
        // The last element is built from keyBytes36 directly, with no local variable, so the array
        // has 37 entries in declaration order.
        keys = new String[]{key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, key10, key11, key12, key13,
                key14, key15, key16, key17, key18, key19, key20, key21, key22, key23, key24, key25, key26, key27,
                key28, key29, key30, key31, key32, key33, key34, key35,
                new String(keyBytes36, charset).intern()};
    }

    /**
     * The static block runs before this constructor, so keys is already filled when it is passed
     * to the superclass.
     */
    public SecureStorage(Context context) {
        // The store name is decoded here at construction time through decodeString rather than
        // held in a static field.
        super(context, decodeString(new byte[]{}, new byte[]{}), keys);
    }

    /**
     * Wraps the decode-then-intern pattern used across the class. data is overwritten by
     * decodeBytes, so callers must not reuse the array and expect its old contents.
     */
    private static String decodeString(byte[] data, byte[] key) {
        decodeBytes(data, key);
        return new String(data, StandardCharsets.UTF_8).intern();
    }

    // Decodes data in place with the given key.
    public static void decodeBytes(byte[] data, byte[] key) {
        // Almost every constant in this method is derived from the length of this class-name
        // literal, combined with fixed masks. Editing the literal changes index, limit, the
        // initial state and every jump target, so the state machine would no longer reach its
        // intended cases.
        int inverted = ~"com.zallador.talsec.security.o0".length();
        int index = (~(("com.zallador.talsec.security.o0".length() | 0x42fdd19 | inverted)
                - (inverted | "com.zallador.talsec.security.o0".length() & 0xfbd022e6)) & 0x8a042208)
                + ("com.zallador.talsec.security.o0".length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        // The result of ReflectionHasher.hash for this class feeds the block limit formula and
        // several later index and shift computations. Any change in what that call returns for
        // this class changes the decoding.
        int classHash = ReflectionHasher.hash(SecureStorage.class, -1);
        int limit = (classHash | 0x954fecc5) - ((0x14decc5 | classHash) ^ 0x9402a001)
                + (("com.zallador.talsec.security.o0".length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        // v0 and v1 are the two 16-bit halves of the four-byte block being transformed. Each value
        // is cast to short when it is written in the cases below.
        int v0 = ((~"com.zallador.talsec.security.o0".length() | 0xdda24923) & 0x10824042)
                + ("com.zallador.talsec.security.o0".length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int v1 = ((~"com.zallador.talsec.security.o0".length() | 0xbafdfd77) & 0x68a830cc)
                + ("com.zallador.talsec.security.o0".length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        // sum is the running round value mixed into v0 and v1, and round counts completed mixing
        // rounds. Both are reset whenever a new block is loaded.
        int sumSeed = (~"com.zallador.talsec.security.o0".length() | 0xe06fe760) & 0x1b3d9201;
        int sumNameLen = "com.zallador.talsec.security.o0".length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & sumNameLen ^ 0x80400590) + (sumNameLen & 0x410) + sumSeed;
        int round = (~"com.zallador.talsec.security.o0".length() | 0xffefbfff) + 689325073
                + ("com.zallador.talsec.security.o0".length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        // state selects the switch case to run next. Its first value is computed from the name
        // length, not written as a literal.
        int stateSeed = (~"com.zallador.talsec.security.o0".length() | 0x5776618) & 0xc02c8254;
        int stateNameLen = "com.zallador.talsec.security.o0".length();
        int state = stateSeed + (0x905020 | (stateNameLen | 0xc088c064) - (stateNameLen ^ 0xc088c064)) ^ 0x58fd1772;
        // keyWords stays null until the case that allocates it has run. The cases that read
        // keyWords depend on the state order to visit that allocation first.
        short[] keyWords = null;
        // The loop ends only when the return case is reached. A case that sets state and calls
        // continue picks the next case itself. A case that sets nextValue and nextKey breaks out
        // of the switch, and the line after the switch combines them into the next state.
        while (true) {
            int nextValue;
            int nextKey;
            int deltaValue;
            int deltaRest;
            int deltaMask;
            int jumpValue;
            int jumpKey;
            int branchValue;
            int branchKey;
            switch (state) {
                case -2143294076:
                    {
                        int tmp1 = ~"com.zallador.talsec.security.o0".length();
                        // Block processing goes on while index is below limit. The true branch
                        // computes the next state as tmp2 minus tmp3, using the identity (~a & b)
                        // * 2 - (a ^ b) = b - a.
                        if (index < limit) {
                            int tmp2 = "com.zallador.talsec.security.o0".length() & 0x10001102 | 0x11001200;
                            int tmp3 = -((tmp1 | 0xa365f19a) - ((0xa365f098 | tmp1) ^ 0x20004192));
                            state = (~tmp3 & tmp2) * 2 - (tmp3 ^ tmp2) ^ 0xa529586b;
                            continue;
                        }
                        // When no block remains, this path hands off through nextValue and nextKey
                        // to the state that follows the block loop.
                        nextValue = ((tmp1 | 0xd3761f18) & 0x91010410)
                                + ("com.zallador.talsec.security.o0".length() & 0x40010002 | 0x42900022);
                        nextKey = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        int tmp1 = ~"com.zallador.talsec.security.o0".length();
                        int tmp2 = (("com.zallador.talsec.security.o0".length() & ~tmp1 & 0x2f85c3d8) + 797295576 + tmp1
                                - (("com.zallador.talsec.security.o0".length() | tmp1) & 0x2f85c3d8) & 0x9a04001)
                                + ("com.zallador.talsec.security.o0".length() & 0x80200029 | 0x800000ac);
                        // First half of a mixing round. v0, shifted by a count that
                        // ShiftCountMixer returns, is added to one key word and XORed with v0 +
                        // sum; the sum is truncated to 16 bits.
                        int tmp3 = (short) ((v0 << ShiftCountMixer.mix(tmp2 | 0x89a040a9, 2, -1985986391, tmp2))
                                + keyWords[((~"com.zallador.talsec.security.o0".length() | 0xbf452a29) & 0x4045f890)
                                + ("com.zallador.talsec.security.o0".length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2])
                                ^ v0 + sum;
                        int tmp4 = ~"com.zallador.talsec.security.o0".length();
                        // tmp5 is v0 shifted right without sign extension. Lines below add it to
                        // another key word.
                        int tmp5 = v0 >>> ((~(("com.zallador.talsec.security.o0".length() | 0x255d135a | tmp4)
                                - ("com.zallador.talsec.security.o0".length() & 0xdaa2eca5 | tmp4)) & 0x3910d911)
                                + ("com.zallador.talsec.security.o0".length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short keyWord = keyWords[((~"com.zallador.talsec.security.o0".length() | 0x4a6dd9e9) & 0x31422178)
                                + ("com.zallador.talsec.security.o0".length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int tmp6 = -tmp5;
                        int tmp7 = tmp6 | keyWord;
                        // The form (a | b) - 2a + (a ^ b ^ (a | b)) reduces to b - a. With tmp6 =
                        // -tmp5 this gives keyWord + tmp5; for example, keyWord 0x0010 and tmp5
                        // 0x0003 give 0x0013.
                        int tmp8 = tmp7 - tmp6 * 2 + (tmp6 ^ keyWord ^ tmp7);
                        int tmp9 = -DifferenceMixer.mix(tmp8 | ~tmp3, 2, tmp8 - tmp3, 2);
                        // v1 is updated from its old value and the mixed terms in tmp9 through
                        // OffsetMixer and NegationMixer, then truncated to 16 bits.
                        v1 = (short) OffsetMixer.mix(v1, 3, -(NegationMixer.mix(v1, -4, 1, tmp9) | tmp9 & 2), 1);
                        int tmp10 = (~"com.zallador.talsec.security.o0".length() | 0xdf39fdfe) + 1624126210;
                        int tmp11 = "com.zallador.talsec.security.o0".length() & 0x20c60649 | 0x401044a;
                        // Second half of the round. v0 is decreased by a 16-bit mix of the new v1,
                        // built from a shifted v1 plus a key word, a term combining sum and v1,
                        // and an unsigned right shift of v1 plus another key word. Because v1 is
                        // updated first, the two halves must stay in this order.
                        v0 = (short) (v0 - ((short) ((v1 << (0x64cf374f ^ (tmp11 & tmp10) + (tmp10 | tmp11)))
                                + keyWords[((~"com.zallador.talsec.security.o0".length() | 0xc40a2f76) & 0x9220045)
                                + ("com.zallador.talsec.security.o0".length() & 0xd200031 | 0x14000030) ^ 0x1d220075])
                                ^ (sum | v1) - ("com.zallador.talsec.security.o0".length() & ~v1 & sum)
                                + (("com.zallador.talsec.security.o0".length() | v1) & sum) ^ (v1
                                >>> (((~"com.zallador.talsec.security.o0".length() | 0xfe323fd5) & 0xa4910442)
                                + ("com.zallador.talsec.security.o0".length() & 0x836016 | 0x22e014) ^ 0xa4b3e453))
                                + keyWords[((~"com.zallador.talsec.security.o0".length() | 0xfe9977dc) & 0x314c5004)
                                + ("com.zallador.talsec.security.o0".length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int tmp12 = (~"com.zallador.talsec.security.o0".length() | 0xe76c8087) & 0x8b301688;
                        int tmp13 = "com.zallador.talsec.security.o0".length() & 0x1812164e | 0x10024046;
                        int tmp14 = -tmp12;
                        int tmp15 = (~tmp14 & tmp13) * 2 - (tmp14 ^ tmp13);
                        // sum steps once per round through StepMixer and is kept to 16 bits. round
                        // is incremented right after, so the round check in a later case sees the
                        // count of finished rounds.
                        sum = (short) StepMixer.mix(0x64cd3706 & tmp15, 2, -1691170567 - tmp15, sum);
                        round++;
                        nextValue = ((~"com.zallador.talsec.security.o0".length() | 0xc6ae4e15) & 0x18048cc)
                                + ("com.zallador.talsec.security.o0".length() & 0x90000c9 | 0x8640001);
                        nextKey = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Starts loading a new block. The four bytes read here sit at fixed
                        // offsets from index, so index must point at the start of a four-byte
                        // group below limit.
                        byte first = data[(((~"com.zallador.talsec.security.o0".length() | 0x49851a55) & 0x7816f4a)
                                + ("com.zallador.talsec.security.o0".length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b)
                                + index];
                        int tmp1 = ((~"com.zallador.talsec.security.o0".length() | 0xff938bda) & 0x18044242)
                                + ("com.zallador.talsec.security.o0".length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int tmp2 = ReflectionHasher.hash(SecureStorage.class, first) + ("com.zallador.talsec.security.o0".length() & tmp1);
                        int tmp3 = ("com.zallador.talsec.security.o0".length() | tmp1) - (first | tmp1) + tmp2;
                        int tmp4 = ((~"com.zallador.talsec.security.o0".length() | 0xfb29d7b9) & 0x1a244080)
                                + ("com.zallador.talsec.security.o0".length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // The index expression (t & i) * 2 + (t ^ i) equals t + i. For t = 1 and i
                        // = 8 it gives 2 * 0 + 9 = 9.
                        byte second = data[(tmp4 & index) * 2 + (tmp4 ^ index)];
                        Class<SecureStorage> type = SecureStorage.class;
                        int tmp5 = ~"com.zallador.talsec.security.o0".length();
                        int tmp6 = ReflectionHasher.hash(type, 0x21e66ae5 | tmp5) + ("com.zallador.talsec.security.o0".length() & 0x82840061);
                        // v0 is built from two of the loaded bytes: one masked and shifted left,
                        // then ORed with a term derived from the other byte through
                        // ReflectionHasher.hash. The short cast keeps only 16 bits.
                        v0 = (short) ((second & (0x8b85418e ^ ("com.zallador.talsec.security.o0".length() | 0x82840061)
                                - (tmp5 | 0xa3e66ae5) + tmp6
                                + ("com.zallador.talsec.security.o0".length() & 0x83004100 | 0x9014110)))
                                << (((~"com.zallador.talsec.security.o0".length() | 0xa11abde7) & 0x8626115)
                                + ("com.zallador.talsec.security.o0".length() & 0x8785410 | 0x189c00) ^ 0x87afd1d)
                                | tmp3);
                        int tmp7 = ~"com.zallador.talsec.security.o0".length();
                        int tmp8 = 0x8ea7bb41 ^ ((~tmp7 & 0xde072d27) + tmp7 | 0x797d4fbc) - 2038255548
                                + ("com.zallador.talsec.security.o0".length() & 0x8a19240 | 0x8250b00);
                        int tmp9 = -index;
                        int tmp10 = tmp9 | tmp8;
                        // tmp10 - 2 * tmp9 + (tmp8 ^ tmp9 ^ tmp10), with tmp10 = tmp9 | tmp8,
                        // reduces to tmp8 - tmp9, which is tmp8 + index because tmp9 is -index.
                        byte third = data[tmp10 - tmp9 * 2 + (tmp8 ^ tmp9 ^ tmp10)];
                        int tmp11 = ~"com.zallador.talsec.security.o0".length();
                        int tmp12 = (0xf41909d4 | tmp11) - 1591672428 - (tmp11 | 0xf53909d4);
                        int tmp13 = "com.zallador.talsec.security.o0".length() & 0x1601008 | 0x10401868;
                        int tmp14 = third & (0xb1611903 ^ (tmp13 | tmp12)
                                - ("com.zallador.talsec.security.o0".length() & ~tmp12 & tmp13)
                                + (tmp13 & (tmp12 | "com.zallador.talsec.security.o0".length())));
                        int tmp15 = (~"com.zallador.talsec.security.o0".length() | 0xc3db662f) & 0x20844001;
                        int tmp16 = "com.zallador.talsec.security.o0".length() & 0x20042840 | 0x2940;
                        int tmp17 = data[(0x20846942 ^ (tmp16 & tmp15) + (tmp15 | tmp16)) + index]
                                & (((~"com.zallador.talsec.security.o0".length() | 0x47df7d9) & 0x4a0c04a9)
                                + ("com.zallador.talsec.security.o0".length() & 0x4a801160 | 0xa0801940) ^ 0xea8c1d16);
                        int nameLen = "com.zallador.talsec.security.o0".length();
                        // v1 joins the two other loaded bytes the same way: one masked, the other
                        // masked and shifted left, then ORed together and truncated to 16 bits.
                        v1 = (short) (tmp14 | tmp17 << (((0x6a0f8294 | ~nameLen - nameLen + nameLen) & 0x1ab35a6e)
                                + ("com.zallador.talsec.security.o0".length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int tmp18 = ~"com.zallador.talsec.security.o0".length();
                        // sum and round are reset for each block, so every block starts its rounds
                        // from the same values whatever came before.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | tmp18) + 311432716 - (tmp18 | 0xbff617ec)
                                + ("com.zallador.talsec.security.o0".length() & 0x10500249 | 0xc0400841);
                        int tmp19 = ~"com.zallador.talsec.security.o0".length();
                        int tmp20 = 0x540a0512 & ("com.zallador.talsec.security.o0".length() & ~tmp19 & 0x56e9daf)
                                + 91135407 + tmp19 - ((tmp19 | "com.zallador.talsec.security.o0".length()) & 0x56e9daf);
                        int tmp21 = "com.zallador.talsec.security.o0".length() & 0xd0100010 | 0x833000a0;
                        int tmp22 = -tmp20;
                        round = 0xd73a05b2 ^ (~tmp22 & tmp21) - (tmp22 & ~tmp21);
                        deltaValue = (~"com.zallador.talsec.security.o0".length() | 0xdfefffff) - -806798471
                                + ("com.zallador.talsec.security.o0".length() & 0x28382801 | 0x9282829);
                        deltaRest = 1174056570 - deltaValue;
                        deltaMask = -1174056571;
                        state = (deltaValue & deltaMask) * 2 + deltaRest;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the key-word table and resets index to the first slot. Every
                        // later read of keyWords depends on this case having run once.
                        keyWords = new short[((~"com.zallador.talsec.security.o0".length() | 0xe92fc1c9) & 0x61c8445)
                                + ("com.zallador.talsec.security.o0".length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~"com.zallador.talsec.security.o0".length() | 0xffa3e21f) & 0x49804ea1)
                                + ("com.zallador.talsec.security.o0".length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int tmp1 = (~"com.zallador.talsec.security.o0".length() | 0x649dba54) & 0x34011001;
                        int tmp2 = "com.zallador.talsec.security.o0".length() & 0x10006009;
                        branchValue = ("com.zallador.talsec.security.o0".length() & ~tmp2 & 0x406008) + 4218888 + tmp2
                                - ((tmp2 | "com.zallador.talsec.security.o0".length()) & 0x406008) + tmp1;
                        branchKey = 434661073;
                        state = branchKey ^ branchValue;
                        continue;
                    }
                case -1489518479:
                    {
                        int nameLen = "com.zallador.talsec.security.o0".length();
                        int tmp1 = (0x85a08468 & 516782023 - nameLen + (-(-1 - nameLen) - 1 | 0xe1328838))
                                + ("com.zallador.talsec.security.o0".length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // One key byte is taken at index * tmp1. The sum (~i & t) * (~t & i) + (t
                        // & i) * (t | i) is the standard bitwise form of i * t, so the key
                        // positions step evenly as index grows.
                        int tmp2 = key[(~index & tmp1) * (~tmp1 & index) + (tmp1 & index) * (tmp1 | index)]
                                & (((~"com.zallador.talsec.security.o0".length() | 0x8fb561ca) & 0xd4011a85)
                                + ("com.zallador.talsec.security.o0".length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int tmp3 = ~"com.zallador.talsec.security.o0".length();
                        int tmp4 = "com.zallador.talsec.security.o0".length() & 0x2203110 | 0x200d300;
                        int tmp5 = -(0x4622098 & (~tmp3 & 0x965780aa) + tmp3);
                        // The second key byte sits at a position linear in index. It is masked and
                        // shifted left below to form the upper part of the word.
                        byte keyByte = key[(0x662f39a ^ (~tmp5 & tmp4) * 2 - (tmp5 ^ tmp4)) * index + ((ReflectionHasher.hash(SecureStorage.class, -1)
                                | 0xfff7dfff) - -67641369
                                + ("com.zallador.talsec.security.o0".length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int tmp6 = ~"com.zallador.talsec.security.o0".length();
                        int tmp7 = (keyByte & ((0x279022c0 & tmp6 + 1314070430 - (tmp6 & 0x4e531f9e))
                                + ("com.zallador.talsec.security.o0".length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ReflectionHasher.hash(SecureStorage.class, -1) | 0xfdfffffe) - -1107366402
                                + ("com.zallador.talsec.security.o0".length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (a ^ b) + (a & b) equals a | b, so the two key bytes are ORed into one
                        // 16-bit word. For example, 0x0500 and 0x0012 give 0x0512. index then
                        // advances to the next slot.
                        keyWords[index] = (short) ((tmp7 ^ tmp2) + (tmp2 & tmp7));
                        index++;
                        jumpValue = ((ReflectionHasher.hash(SecureStorage.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + ("com.zallador.talsec.security.o0".length() & 0x9843d10 | 0x88801110);
                        jumpKey = -533943416;
                        state = jumpValue ^ jumpKey;
                        continue;
                    }
                case -473033593:
                    {
                        // The target index tmp3 - 2 * tmp2 + (tmp2 ^ tmp1 ^ tmp3), with tmp3 =
                        // tmp2 | tmp1, reduces to tmp1 - tmp2, which is data.length - index. The
                        // byte is therefore written back where it was read.
                        int dataLen = data.length;
                        int tmp1 = -index;
                        int tmp2 = -dataLen;
                        int tmp3 = tmp2 | tmp1;
                        byte current = data[data.length - index];
                        int nameLen = "com.zallador.talsec.security.o0".length();
                        // The byte is XORed with a key byte chosen by index modulo a derived
                        // constant, so key bytes repeat cyclically across the trailing run.
                        data[tmp3 - tmp2 * 2 + (tmp2 ^ tmp1 ^ tmp3)] = (byte) (current ^ key[index % (((0xcb9e47bd
                                | nameLen - 1 - nameLen * 2) & 0x58d38068)
                                + ("com.zallador.talsec.security.o0".length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        // index counts down. The check in the 1734050766 case stops the loop
                        // before index reaches zero, because at zero data.length - index would
                        // fall outside the array.
                        index--;
                        int tmp4 = (ReflectionHasher.hash(SecureStorage.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int tmp5 = "com.zallador.talsec.security.o0".length() & 0x400c4082;
                        jumpValue = StateMixer.mix(tmp5, -tmp5 - 1 | 0xeffdfb7c, 268567684, tmp4);
                        jumpKey = 836032333;
                        state = jumpValue ^ jumpKey;
                        continue;
                    }
                case 766056152:
                    {
                        int tmp1 = (~"com.zallador.talsec.security.o0".length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLen = "com.zallador.talsec.security.o0".length();
                        int tmp2 = nameLen + 84675108 - (nameLen | 0x50c0a24);
                        // Compares index with a derived bound to decide whether the key-word table
                        // still has slots to fill or whether to move on.
                        if (index < (0x6dcd8f6b ^ (~tmp2 & 0x24440d24) + tmp2 + tmp1)) {
                            int tmp3 = (~"com.zallador.talsec.security.o0".length() | 0x6ffb14d6) & 0x72014033;
                            int tmp4 = "com.zallador.talsec.security.o0".length() & 0x10025821 | 0xa1888;
                            jumpValue = BranchMixer.mix(tmp3 | tmp4, 2, ~tmp3 ^ tmp4, 1);
                            jumpKey = -717449014;
                            state = jumpValue ^ jumpKey;
                            continue;
                        }
                        jumpValue = ((~"com.zallador.talsec.security.o0".length() | 0xa7e82fde) & 0xa0612419)
                                + ("com.zallador.talsec.security.o0".length() & 0x40094861 | 0x50084862);
                        jumpKey = -887872332;
                        state = jumpValue ^ jumpKey;
                        continue;
                    }
                case 974072829:
                    {
                        int dataLen = data.length;
                        int tmp1 = (~"com.zallador.talsec.security.o0".length() | 0x65fe9ca7) & 0xa2648f6;
                        int tmp2 = "com.zallador.talsec.security.o0".length() & 0xf006550 | 0x65003700;
                        int tmp3 = -tmp1;
                        // The start index is data.length modulo a derived constant, so the XOR
                        // loop covers only the last (data.length % divisor) bytes. It does nothing
                        // if the length divides evenly.
                        index = dataLen % (0x6f267ff2 ^ (~tmp3 & tmp2) - (tmp3 & ~tmp2));
                        jumpValue = ((~"com.zallador.talsec.security.o0".length() | 0x3b134ac3) & 0x820c1403)
                                + ("com.zallador.talsec.security.o0".length() & 0x900c5408 | 0x11004008);
                        jumpKey = -195569723;
                        state = jumpValue ^ jumpKey;
                        continue;
                    }
                case 998066383:
                    // Sets the start of the block loop and the limit. limit is data.length with
                    // the remainder removed, so it is a multiple of the divisor and never above
                    // data.length. For a length n and divisor d, limit is n - n % d.
                    index = ((ReflectionHasher.hash(SecureStorage.class, -1) | 0x12b95885) & 0x16208a48)
                            + (("com.zallador.talsec.security.o0".length() | 0xfbff7da7) + 67142233 | 0x89000110)
                            ^ 0x9f208b58;
                    limit = data.length - data.length % (((~"com.zallador.talsec.security.o0".length() | 0x15dacef5)
                            & 0x501e1a02) + ("com.zallador.talsec.security.o0".length() & 0xc4049063 | 0x84008061)
                            ^ 0xd41e9a67);
                    jumpValue = ((~"com.zallador.talsec.security.o0".length() | 0xaef59c61) & 0x2ec1453)
                            + ("com.zallador.talsec.security.o0".length() & 0x91180012 | 0xb9102a00);
                    jumpKey = 1002689495;
                    state = jumpValue ^ jumpKey;
                    continue;
                case 1314339506:
                    // The only exit. data has been modified in place, and nothing is returned.
                    return;
                case 1734050766:
                    {
                        int tmp1 = ~"com.zallador.talsec.security.o0".length();
                        // A positive index means another trailing byte is left to XOR. At zero or
                        // below, control moves on through branchKey ^ branchValue.
                        if (index > 0) {
                            int nameLen = "com.zallador.talsec.security.o0".length();
                            jumpValue = ((tmp1 | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLen + 402735200 - (nameLen | 0x18014060));
                            jumpKey = -115901203;
                            state = jumpValue ^ jumpKey;
                            continue;
                        }
                        int tmp2 = "com.zallador.talsec.security.o0".length() & 0x1120000 | 0x21004004;
                        int tmp3 = -((tmp1 | 0x5a0ddfdd) & 0x18120300);
                        branchValue = (~tmp3 & tmp2) - (tmp3 & ~tmp2);
                        branchKey = 2001041846;
                        state = branchKey ^ branchValue;
                        continue;
                    }
                case 1771480224:
                    {
                        // Writes the block back. The low and high bytes of v0 and then of v1 go to
                        // offsets near index, each masked and shifted before the byte cast.
                        data[(((~"com.zallador.talsec.security.o0".length() | 0x422fd499) & 0x4a01800a)
                                + ("com.zallador.talsec.security.o0".length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a)
                                + index] = (byte) ((((~"com.zallador.talsec.security.o0".length() | 0x5f9a85fe)
                                & 0x1808350)
                                + (("com.zallador.talsec.security.o0".length() | 0xffebfdfd) + 1311235 | 0x801400a2)
                                ^ 0x8194830d) & v0);
                        int tmp1 = (((~"com.zallador.talsec.security.o0".length() | 0xad39fb88) & 0x2a212880)
                                + ("com.zallador.talsec.security.o0".length() & 0x43020008 | 0x51428008) ^ 0x7b63a889)
                                + index;
                        int tmp2 = (~"com.zallador.talsec.security.o0".length() | 0x15e46274) & 0x20b53110;
                        int shiftNameLen = "com.zallador.talsec.security.o0".length();
                        data[tmp1] = (byte) (v0
                                >> (tmp2 + (shiftNameLen + 558960896 - (shiftNameLen | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~"com.zallador.talsec.security.o0".length() | 0x7df43de4) & 0x3d300832)
                                + ("com.zallador.talsec.security.o0".length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int tmp3 = ((~"com.zallador.talsec.security.o0".length() | 0x2aa0b538) & 0x8230514)
                                + ("com.zallador.talsec.security.o0".length() & 0x30024 | 0x801010e0);
                        // The target slot for the low byte of v1 is computed by IndexMixer from
                        // index and derived constants.
                        int targetIndex = IndexMixer.mix(~tmp3 | 0x883315f6, 2, -2009917962 - tmp3, 2, index);
                        int tmp4 = (~"com.zallador.talsec.security.o0".length() | 0xc3c2f477) & 0x2878811c;
                        int maskNameLen = "com.zallador.talsec.security.o0".length();
                        int tmp5 = ~((maskNameLen & 0x38b80309) + 276825601 - (maskNameLen & 0x10800201));
                        int tmp6 = -tmp4;
                        data[targetIndex] = (byte) ((MaskMixer.mix(~tmp6, tmp5, 2, tmp5 + tmp6 + 1) ^ 0x38f887e2) & v1);
                        int tmp7 = (((~"com.zallador.talsec.security.o0".length() | 0xbf552bf4) & 0x1a230910)
                                + ("com.zallador.talsec.security.o0".length() & 0x4228004 | 0x84048405) ^ 0x9e278d16)
                                + index;
                        Class<SecureStorage> type = SecureStorage.class;
                        int tmp8 = ~"com.zallador.talsec.security.o0".length();
                        int tmp9 = ReflectionHasher.hash(type, 0x4763fdfc | tmp8) + ("com.zallador.talsec.security.o0".length() & 0x2831c0e0);
                        int tmp10 = v1 >> (0x7cbdc0fa ^ ("com.zallador.talsec.security.o0".length() | 0x2831c0e0)
                                - (tmp8 | 0x6f73fdfc) + tmp9
                                + ("com.zallador.talsec.security.o0".length() & 0x68940010 | 0x548c0012));
                        int tmp11 = (~"com.zallador.talsec.security.o0".length() | 0x5f73b59c) & 0x55c844a4;
                        int tmp12 = "com.zallador.talsec.security.o0".length() & 0x20884062 | 0xaa028042;
                        int tmp13 = -tmp11;
                        data[tmp7] = (byte) (tmp10 & (0xffcac419 ^ (~tmp13 & tmp12) - (tmp13 & ~tmp12)));
                        // Moves to the next four-byte group. The block check earlier in the state
                        // order stops the loop once index reaches limit.
                        index += 4;
                        jumpValue = ((~"com.zallador.talsec.security.o0".length() | 0xf5bfd72f) & 0x13002210)
                                + ("com.zallador.talsec.security.o0".length() & 0x2002010 | 0x21402);
                        jumpKey = -1824662634;
                        state = jumpValue ^ jumpKey;
                        continue;
                    }
                case 2093236949:
                    {
                        // While round is under a derived bound, control returns to the mixing
                        // case. Otherwise it goes on to write the block back.
                        if (round < (((~"com.zallador.talsec.security.o0".length() | 0xdb3ab245) & 0x4db02e10)
                                + ("com.zallador.talsec.security.o0".length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            deltaValue = ((~"com.zallador.talsec.security.o0".length() | 0x4d5991b8) & 0x21320709)
                                    + ("com.zallador.talsec.security.o0".length() & 0x34222601 | 0x14002004);
                            deltaRest = -1287294623 - deltaValue;
                            deltaMask = 1287294622;
                            state = (deltaValue & deltaMask) * 2 + deltaRest;
                            continue;
                        }
                        int tmp1 = ~"com.zallador.talsec.security.o0".length();
                        jumpValue = (0x4411012e & -1207265904 + tmp1 + (-tmp1 - 1 | 0x47f56a70))
                                + ("com.zallador.talsec.security.o0".length() & 0x4d110460 | 0x9000440);
                        jumpKey = 612868558;
                        state = jumpValue ^ jumpKey;
                        continue;
                    }
                default:
                    {
                        // Any state value not matched above lands here and produces the next state
                        // through OffsetMixer and NegationMixer.
                        int tmp1 = ~"com.zallador.talsec.security.o0".length();
                        int tmp2 = (0xed53ecfc | tmp1) + 45165696 - (tmp1 | 0xeff3ecfc);
                        nextValue = OffsetMixer.mix(tmp2, 3,
                                -NegationMixer.mix(tmp2, -4, 1, "com.zallador.talsec.security.o0".length() & 0x2a00020 | 0x94020220),
                                1);
                        nextKey = -361272203;
                        break;
                    }
            }
            // The common exit for cases that break. The next state is nextKey XOR nextValue.
            state = nextKey ^ nextValue;
        }
    }

    /**
     * Decodes the entry name afresh on each call and removes that entry through the inherited
     * remove.
     */
    public void clearStore() {
        byte[] nameBytes = {};
        decodeBytes(nameBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        remove(new String(nameBytes, charset).intern());
    }

    /**
     * Stores value under a name decoded on each call. What happens for a null value is left to
     * putString.
     */
    public void putValue(String value) {
        byte[] nameBytes = {};
        decodeBytes(nameBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        putString(new String(nameBytes, charset).intern(), value);
    }

    /**
     * Returns null when contains reports no entry. Otherwise it reads with getString under a
     * second name decoded from a separate array, so the lookup name and the read name come from
     * different byte arrays.
     */
    public String getValue() {
        byte[] nameBytes = {};
        decodeBytes(nameBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        if (contains(new String(nameBytes, charset).intern())) {
            byte[] readBytes = {};
            decodeBytes(readBytes, new byte[]{});
            return getString(new String(readBytes, charset).intern());
        }
        return null;
    }
}
