/*
 * Stores a report request, and optionally the logger's current id, through the handler's storage
 * calls, using label strings produced by a private in-place byte decoder. syncSettings is the
 * entry point: it always stores the request, then checks two independent request flags. The
 * companion's decodeBytes runs as a state machine over one state integer. Every mask and jump
 * target in it is derived from the length of CLASS_NAME and from ClassHash.mix on this class.
 * LABEL is built once, when the companion initializes, using the same decoder.
 */
package com.zallador.talsec.security

import java.nio.charset.StandardCharsets

/**
 * Abstract handler that keeps an [EventLogger] and stores a [ReportRequest]
 * together with the logger's current id.
 */
abstract class ValueStore(
    dispatcher: EventDispatcher,
    @JvmField val storage: EventLogger,
) : BaseHandler(dispatcher) {

    /**
     * Always false for this class and for any subclass that does not override it again.
     */
    override fun shouldPersistValue() = false

    /**
     * Always false, like shouldPersistValue; the two overrides are independent of each other.
     */
    override fun shouldPersistKey() = false

    /**
     * Stores the request and, depending on its flags, the current id of the storage.
     */
    fun syncSettings(request: ReportRequest) {
        storage.source().currentId()
        // The first store runs on every call, whatever the request's flags say, so the request is
        // always written before any id.
        storeRequest(
            String(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }, StandardCharsets.UTF_8).intern(), request
        )
        // The id store runs only when shouldStoreId is true; it reads currentId again instead of
        // reusing an earlier result.
        if (request.shouldStoreId()) {
            storeRequest(
                String(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }, StandardCharsets.UTF_8).intern(),
                storage.source().currentId()
            )
        }
        // This check is separate from the shouldStoreId branch, so a request with both flags set
        // stores the id and also writes it into the logger.
        if (request.shouldLogId()) {
            val id = storage.source().currentId()
            val string = String(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }, StandardCharsets.UTF_8).intern()
            // The logger is keyed by the id, and the decoded label is the stored value.
            storage.put(id, string)
        }
    }

    companion object {
        /**
         * Only the length of this text is used, as the seed for decodeBytes, so editing it shifts
         * every derived mask and state value in the decoder.
         */
        private const val CLASS_NAME = "com.zallador.talsec.security.p"

        /**
         * LABEL is built once during companion initialization; JvmField exposes it as a plain
         * static field to Java callers.
         */
        @JvmField
        val LABEL: String =
            String(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }, StandardCharsets.UTF_8).intern()

        /**
         * Decodes [data] in place with [key]: 4-byte blocks go through a round function
         * driven by key words, the trailing bytes are XORed with key bytes.
         */
        @JvmStatic
        private fun decodeBytes(data: ByteArray, key: ByteArray) {
            // len and its bitwise complement feed almost every constant below, so they must stay
            // in step with each other.
            val len = CLASS_NAME.length
            val notLen = len.inv()
            var index = ((((len or 0x42fdd19 or notLen) - (notLen or (len and 0xfbd022e6.toInt()))).inv() and
                0x8a042208.toInt()) + ((len and 0x400c0008) or 0x41280820)) xor 0xcb2c2a28.toInt()
            // classSeed depends on ValueStore's Class object; renaming or moving the class can
            // change it and every branch target derived from it.
            val classSeed = ClassHash.mix(ValueStore::class.java, -1)
            var blockEnd = (((classSeed or 0x954fecc5.toInt()) - ((0x14decc5 or classSeed) xor 0x9402a001.toInt())) +
                (((len or 0x6bfdfffd) - 1811808253) or 0x20081002)) xor 0xb40ab003.toInt()
            // left and right hold the two halves of the current block between the load, round and
            // store states.
            var left = (((notLen or 0xdda24923.toInt()) and 0x10824042) + ((len and 0x9040) or 0x40019001)) xor 0x5083d043
            var right = (((notLen or 0xbafdfd77.toInt()) and 0x68a830cc) + ((len and 0x4003889a) or 0x80138c12.toInt())) xor
                0xe8bbbcde.toInt()
            val seed = (notLen or 0xe06fe760.toInt()) and 0x1b3d9201
            // sum is reloaded for each block at the load state and advanced once per round.
            var sum = 0x9b7d9791.toInt() xor ((((0x1b101411 and len) xor 0x80400590.toInt()) + (len and 0x410)) + seed)
            // round counts the rounds of the current block and is compared against a limit in the
            // 2093236949 state.
            var round = (((notLen or 0xffefbfff.toInt()) + 689325073) + ((len and 0x82104800.toInt()) or 0x824008a8.toInt())) xor
                0xab564cb8.toInt()
            val stateBase = (notLen or 0x5776618) and 0xc02c8254.toInt()
            // The starting state picks the first branch of the when; any value that matches no
            // branch goes to the else path.
            var state = (stateBase + (0x905020 or ((len or 0xc088c064.toInt()) - (len xor 0xc088c064.toInt())))) xor 0x58fd1772
            // keyWords is filled by the -1740520186 and -1489518479 states; reading it in the
            // round state before that throws UninitializedPropertyAccessException.
            lateinit var keyWords: ShortArray
            // The loop has no exit condition of its own; it ends only through the return in the
            // 1314339506 branch.
            while (true) {
                val branchValue: Int
                val branchSalt: Int
                // Most branches set state and continue; the branches that do not instead set
                // branchValue and branchSalt, and the shared step at the bottom combines them into
                // the next state.
                when (state) {
                    -2143294076 -> {
                        // This is the block loop test. While index is below blockEnd, control goes
                        // on to load another block, and when it is not, control falls through
                        // toward the tail stage.
                        if (index < blockEnd) {
                            val mask = (len and 0x10001102) or 0x11001200
                            val offset = -((notLen or 0xa365f19a.toInt()) - ((0xa365f098.toInt() or notLen) xor 0x20004192))
                            // This expression equals mask minus offset. For example, offset 1 and
                            // mask 3 give ((~1 & 3) * 2) - (1 xor 3) = 4 - 2 = 2.
                            state = (((offset.inv() and mask) * 2) - (offset xor mask)) xor 0xa529586b.toInt()
                            continue
                        }
                        branchValue = ((notLen or 0xd3761f18.toInt()) and 0x91010410.toInt()) + ((len and 0x40010002) or 0x42900022)
                        branchSalt = -375509041
                    }

                    -2038999444 -> {
                        // Runs one round on left and right, mixing in key words and sum; all
                        // results are cut back to 16 bits.
                        val shiftBase = (((((len and notLen.inv() and 0x2f85c3d8) + 797295576) + notLen) -
                            ((len or notLen) and 0x2f85c3d8)) and 0x9a04001) +
                            ((len and 0x80200029.toInt()) or 0x800000ac.toInt())
                        val mixed = ((left shl ShiftMix.mix(shiftBase or 0x89a040a9.toInt(), 2, -1985986391, shiftBase)) +
                            keyWords[(((notLen or 0xbf452a29.toInt()) and 0x4045f890) + ((len and 0x6020d290) or 0x28300240)) xor
                                0x6875fad2].toInt()).toShort().toInt() xor (left + sum)
                        val shifted = left ushr (((((len or 0x255d135a or notLen) -
                            ((len and 0xdaa2eca5.toInt()) or notLen)).inv() and 0x3910d911) +
                            ((len and 0x23183110) or 0x2282480)) xor 0x3b38fd94)
                        val keyWord = keyWords[(((notLen or 0x4a6dd9e9) and 0x31422178) +
                            ((len and 0x31032210) or 0x80894200.toInt())) xor 0xb1cb637b.toInt()].toInt()
                        val negated = -shifted
                        val combined = negated or keyWord
                        // This reduces to keyWord minus negated, which is keyWord plus shifted.
                        // For example, shifted 3 and keyWord 5 give negated -3, combined -3 or 5 =
                        // -3, and then (-3 + 6) + (-3 xor 5 xor -3) = 3 + 5 = 8.
                        val folded = (combined - negated * 2) + (negated xor keyWord xor combined)
                        val delta = -OrMix.mix(folded or mixed.inv(), 2, folded - mixed, 2)
                        // toShort().toInt() keeps only the low 16 bits, sign-extended. For
                        // example, 0x18000 becomes 0x8000, which is -32768.
                        right = SumMix.mix(right, 3, -(NegMix.mix(right, -4, 1, delta) or (delta and 2)), 1).toShort().toInt()
                        val high = (notLen or 0xdf39fdfe.toInt()) + 1624126210
                        val low = (len and 0x20c60649) or 0x401044a
                        // left is updated from the freshly updated right, so the order matters:
                        // swapping this with the right update would change the output.
                        left = (left - (((right shl (0x64cf374f xor ((low and high) + (high or low)))) +
                            keyWords[(((notLen or 0xc40a2f76.toInt()) and 0x9220045) + ((len and 0xd200031) or 0x14000030)) xor
                                0x1d220075].toInt()) xor
                            (((sum or right) - (len and right.inv() and sum)) + ((len or right) and sum)) xor
                            ((right ushr ((((notLen or 0xfe323fd5.toInt()) and 0xa4910442.toInt()) +
                                ((len and 0x836016) or 0x22e014)) xor 0xa4b3e453.toInt())) +
                                keyWords[(((notLen or 0xfe9977dc.toInt()) and 0x314c5004) +
                                    ((len and 0x81c52010.toInt()) or 0x808120d0.toInt())) xor 0xb1cd70d5.toInt()].toInt())
                            ).toShort().toInt()).toShort().toInt()
                        val base = (notLen or 0xe76c8087.toInt()) and 0x8b301688.toInt()
                        val mask = (len and 0x1812164e) or 0x10024046
                        val negBase = -base
                        // The result is mask minus negBase, which is mask plus base. For example,
                        // base 1 and mask 2 give step 3.
                        val step = ((negBase.inv() and mask) * 2) - (negBase xor mask)
                        // sum is also truncated to 16 bits, so it wraps and never grows across
                        // rounds.
                        sum = AddMix.mix(0x64cd3706 and step, 2, -1691170567 - step, sum).toShort().toInt()
                        // round advances once per pass, and the 2093236949 state compares it
                        // against the round limit.
                        round++
                        branchValue = ((notLen or 0xc6ae4e15.toInt()) and 0x18048cc) + ((len and 0x90000c9) or 0x8640001)
                        branchSalt = 1965034008
                    }

                    -1809249287 -> {
                        // Loads one block: four bytes at index and fixed offsets from it are
                        // packed into left and right.
                        val first = data[((((notLen or 0x49851a55) and 0x7816f4a) + ((len and 0x2e24650a) or 0x28340001)) xor
                            0x2fb56f4b) + index].toInt()
                        val lowMask = (((notLen or 0xff938bda.toInt()) and 0x18044242) + ((len and 0x20944030) or 0x20908030)) xor
                            0x3894c28d
                        val lowSeed = ClassHash.mix(ValueStore::class.java, first) + (len and lowMask)
                        val lowPart = ((len or lowMask) - (first or lowMask)) + lowSeed
                        val secondOffset = (((notLen or 0xfb29d7b9.toInt()) and 0x1a244080) + ((len and 0xc0003) or 0x882203)) xor
                            0x1aac6282
                        // (a and b) * 2 + (a xor b) equals a + b, so this reads data[secondOffset
                        // + index].
                        val second = data[((secondOffset and index) * 2) + (secondOffset xor index)].toInt()
                        val highSeed = ClassHash.mix(ValueStore::class.java, 0x21e66ae5 or notLen) + (len and 0x82840061.toInt())
                        left = (((second and (0x8b85418e.toInt() xor ((((len or 0x82840061.toInt()) -
                            (notLen or 0xa3e66ae5.toInt())) + highSeed) + ((len and 0x83004100.toInt()) or 0x9014110)))) shl
                            ((((notLen or 0xa11abde7.toInt()) and 0x8626115) + ((len and 0x8785410) or 0x189c00)) xor 0x87afd1d)) or
                            lowPart).toShort().toInt()
                        val thirdOffset = 0x8ea7bb41.toInt() xor (((((notLen.inv() and 0xde072d27.toInt()) + notLen) or 0x797d4fbc) -
                            2038255548) + ((len and 0x8a19240) or 0x8250b00))
                        val negIndex = -index
                        val joined = negIndex or thirdOffset
                        // As at the other fold, this equals thirdOffset minus negIndex, so the
                        // read is at data[thirdOffset + index]. For example, thirdOffset 2 and
                        // index 4 read data[6].
                        val third = data[(joined - negIndex * 2) + (thirdOffset xor negIndex xor joined)].toInt()
                        val thirdMaskA = ((0xf41909d4.toInt() or notLen) - 1591672428) - (notLen or 0xf53909d4.toInt())
                        val thirdMaskB = (len and 0x1601008) or 0x10401868
                        val thirdPart = third and (0xb1611903.toInt() xor (((thirdMaskB or thirdMaskA) -
                            (len and thirdMaskA.inv() and thirdMaskB)) + (thirdMaskB and (thirdMaskA or len))))
                        val fourthA = (notLen or 0xc3db662f.toInt()) and 0x20844001
                        val fourthB = (len and 0x20042840) or 0x2940
                        val fourthPart = data[(0x20846942 xor ((fourthB and fourthA) + (fourthA or fourthB))) + index].toInt() and
                            ((((notLen or 0x47df7d9) and 0x4a0c04a9) + ((len and 0x4a801160) or 0xa0801940.toInt())) xor
                                0xea8c1d16.toInt())
                        right = (thirdPart or (fourthPart shl ((((0x6a0f8294 or ((notLen - len) + len)) and 0x1ab35a6e) +
                            ((len and 0xb1b458fa.toInt()) or 0xe1040090.toInt())) xor 0xfbb75af6.toInt()))).toShort().toInt()
                        // sum and round are reset here, so each block starts its rounds from the
                        // same values and no state carries over between blocks.
                        sum = 0x2d2fd8ad xor ((((0xafe615e4.toInt() or notLen) + 311432716) - (notLen or 0xbff617ec.toInt())) +
                            ((len and 0x10500249) or 0xc0400841.toInt()))
                        val roundBase = 0x540a0512 and ((((len and notLen.inv() and 0x56e9daf) + 91135407) + notLen) -
                            ((notLen or len) and 0x56e9daf))
                        val roundMask = (len and 0xd0100010.toInt()) or 0x833000a0.toInt()
                        val negRound = -roundBase
                        // (~a and b) - (a and ~b) equals b - a, so round starts at roundMask plus
                        // roundBase.
                        round = 0xd73a05b2.toInt() xor ((negRound.inv() and roundMask) - (negRound and roundMask.inv()))
                        val stepValue = ((notLen or 0xdfefffff.toInt()) - -806798471) + ((len and 0x28382801) or 0x9282829)
                        val stepOffset = 1174056570 - stepValue
                        val stepMask = -1174056571
                        state = ((stepValue and stepMask) * 2) + stepOffset
                        continue
                    }

                    -1740520186 -> {
                        // Allocates the key word table and resets index, so the expansion loop
                        // that follows fills the table from its first slot.
                        keyWords = ShortArray((((notLen or 0xe92fc1c9.toInt()) and 0x61c8445) + ((len and 0x6500624) or 0x401230)) xor
                            0x65c9671)
                        index = (((notLen or 0xffa3e21f.toInt()) and 0x49804ea1) + ((len and 0x30401ca0) or 0x30419100)) xor
                            0x79c1dfa1
                        val hopBase = (notLen or 0x649dba54) and 0x34011001
                        val hopMask = len and 0x10006009
                        val hopValue = ((((len and hopMask.inv() and 0x406008) + 4218888) + hopMask) -
                            ((hopMask or len) and 0x406008)) + hopBase
                        val hopSalt = 434661073
                        state = hopSalt xor hopValue
                        continue
                    }

                    -1489518479 -> {
                        // This state expands the key: each pass reads two key bytes, combines them
                        // into one 16-bit word, and advances index.
                        val firstOffset = ((0x85a08468.toInt() and ((516782023 - len) + ((-(-1 - len) - 1) or 0xe1328838.toInt()))) +
                            ((len and 0xc121c028.toInt()) or 0x40014001)) xor 0xc5a1c46b.toInt()
                        // The index expression is the known identity for a product, so it equals
                        // firstOffset * index. For example, firstOffset 2 and index 3 give key[6].
                        val lowByte = key[((index.inv() and firstOffset) * (firstOffset.inv() and index)) +
                            ((firstOffset and index) * (firstOffset or index))].toInt() and
                            ((((notLen or 0x8fb561ca.toInt()) and 0xd4011a85.toInt()) + ((len and 0x50101a05) or 0x20900108)) xor
                                0xf4911b72.toInt())
                        val strideMask = (len and 0x2203110) or 0x200d300
                        val negStride = -(0x4622098 and ((notLen.inv() and 0x965780aa.toInt()) + notLen))
                        val highByte = key[((0x662f39a xor (((negStride.inv() and strideMask) * 2) - (negStride xor strideMask))) * index) +
                            ((((ClassHash.mix(ValueStore::class.java, -1) or 0xfff7dfff.toInt()) - -67641369) +
                                ((len and 0x82042) or 0x642)) xor 0x408265b)].toInt()
                        val highPart = (highByte and (((0x279022c0 and ((notLen + 1314070430) - (notLen and 0x4e531f9e))) +
                            ((len and 0x31c02044) or 0x1040040c)) xor 0x37d02633)) shl
                            ((((ClassHash.mix(ValueStore::class.java, -1) or 0xfdfffffe.toInt()) - -1107366402) +
                                ((len and 0x82000041.toInt()) or 0x80002140.toInt())) xor 0xc2013349.toInt())
                        // (a xor b) + (a and b) equals a or b. For example, highPart 0x0300 and
                        // lowByte 0x00FF give 0x03FF + 0 = 0x03FF.
                        keyWords[index] = ((highPart xor lowByte) + (lowByte and highPart)).toShort()
                        index++
                        val jumpValue = ((ClassHash.mix(ValueStore::class.java, -1) or 0xf60b90ce.toInt()) and 0x4505ac40) +
                            ((len and 0x9843d10) or 0x88801110.toInt())
                        val jumpSalt = -533943416
                        state = jumpValue xor jumpSalt
                        continue
                    }

                    -473033593 -> {
                        // This state handles the trailing bytes that do not fill a whole block,
                        // walking index downward and XORing each byte with a key byte.
                        val size = data.size
                        val negIndex = -index
                        val negSize = -size
                        val joined = negSize or negIndex
                        val current = data[data.size - index].toInt()
                        // The write index reduces to negIndex minus negSize, which is size minus
                        // index, so the byte read into current is the one overwritten. For
                        // example, size 10 and index 3 touch data[7].
                        data[(joined - negSize * 2) + (negSize xor negIndex xor joined)] =
                            (current xor key[index % ((((0xcb9e47bd.toInt() or ((len - 1) - len * 2)) and 0x58d38068) +
                                ((len and 0x10618843) or 0x21242803)) xor 0x79f7a863)].toInt()).toByte()
                        // Decrementing index moves the tail position toward the end of the array,
                        // because the position is size minus index.
                        index--
                        val jumpBase = (ClassHash.mix(ValueStore::class.java, -1) or 0x6d1bd13) and 0x468d5000
                        val jumpMask = len and 0x400c4082
                        val jumpValue = JumpMix.mix(jumpMask, (-jumpMask - 1) or 0xeffdfb7c.toInt(), 268567684, jumpBase)
                        val jumpSalt = 836032333
                        state = jumpValue xor jumpSalt
                        continue
                    }

                    766056152 -> {
                        // This limit bounds the key expansion loop. While index is below it,
                        // control returns to the expansion state, and when it is not, control
                        // moves on to the block stage.
                        val limitBase = (notLen or 0xcaf5a54f.toInt()) and 0x4989824b
                        val limitOffset = (len + 84675108) - (len or 0x50c0a24)
                        if (index < (0x6dcd8f6b xor (((limitOffset.inv() and 0x24440d24) + limitOffset) + limitBase))) {
                            val loopA = (notLen or 0x6ffb14d6) and 0x72014033
                            val loopB = (len and 0x10025821) or 0xa1888
                            val jumpValue = BranchMix.mix(loopA or loopB, 2, loopA.inv() xor loopB, 1)
                            val jumpSalt = -717449014
                            state = jumpValue xor jumpSalt
                            continue
                        }
                        val jumpValue = ((notLen or 0xa7e82fde.toInt()) and 0xa0612419.toInt()) + ((len and 0x40094861) or 0x50084862)
                        val jumpSalt = -887872332
                        state = jumpValue xor jumpSalt
                        continue
                    }

                    974072829 -> {
                        // index starts at size modulo a derived divisor, which is the number of
                        // trailing bytes the tail loop will visit. The divisor is tailB plus tailA
                        // by the same subtraction identity.
                        val size = data.size
                        val tailA = (notLen or 0x65fe9ca7) and 0xa2648f6
                        val tailB = (len and 0xf006550) or 0x65003700
                        val negTail = -tailA
                        index = size % (0x6f267ff2 xor ((negTail.inv() and tailB) - (negTail and tailB.inv())))
                        val jumpValue = ((notLen or 0x3b134ac3) and 0x820c1403.toInt()) + ((len and 0x900c5408.toInt()) or 0x11004008)
                        val jumpSalt = -195569723
                        state = jumpValue xor jumpSalt
                        continue
                    }

                    998066383 -> {
                        // blockEnd is the largest multiple of the divisor that does not exceed
                        // size. For example, size 10 and divisor 4 give 10 - 2 = 8.
                        index = (((ClassHash.mix(ValueStore::class.java, -1) or 0x12b95885) and 0x16208a48) +
                            (((len or 0xfbff7da7.toInt()) + 67142233) or 0x89000110.toInt())) xor 0x9f208b58.toInt()
                        blockEnd = data.size - data.size % ((((notLen or 0x15dacef5) and 0x501e1a02) +
                            ((len and 0xc4049063.toInt()) or 0x84008061.toInt())) xor 0xd41e9a67.toInt())
                        val jumpValue = ((notLen or 0xaef59c61.toInt()) and 0x2ec1453) + ((len and 0x91180012.toInt()) or 0xb9102a00.toInt())
                        val jumpSalt = 1002689495
                        state = jumpValue xor jumpSalt
                        continue
                    }

                    // This is the only way out of the decoder; data has been changed in place and
                    // nothing is returned.
                    1314339506 -> return

                    1734050766 -> {
                        // The tail loop runs while index is above zero, so it visits positions
                        // size - index for index from its start value down to 1. With an index of
                        // zero it does nothing.
                        if (index > 0) {
                            val jumpValue = ((notLen or 0xeffadc8e.toInt()) and 0x10d1006a) +
                                (0xa086800 or ((len + 402735200) - (len or 0x18014060)))
                            val jumpSalt = -115901203
                            state = jumpValue xor jumpSalt
                            continue
                        }
                        val hopMask = (len and 0x1120000) or 0x21004004
                        val negHop = -((notLen or 0x5a0ddfdd) and 0x18120300)
                        // The expression equals hopMask minus negHop, so it uses the same
                        // subtraction identity as the other hop computations.
                        val hopValue = (negHop.inv() and hopMask) - (negHop and hopMask.inv())
                        val hopSalt = 2001041846
                        state = hopSalt xor hopValue
                        continue
                    }

                    1771480224 -> {
                        // Writes left and right back into the block's four bytes using byte masks
                        // and shifts; this is the reverse of the packing done by the load state.
                        data[((((notLen or 0x422fd499) and 0x4a01800a) + ((len and 0x9000502) or 0x5082500)) xor 0x4f09a50a) + index] =
                            (((((notLen or 0x5f9a85fe) and 0x1808350) + (((len or 0xffebfdfd.toInt()) + 1311235) or 0x801400a2.toInt())) xor
                                0x8194830d.toInt()) and left).toByte()
                        val secondIndex = ((((notLen or 0xad39fb88.toInt()) and 0x2a212880) + ((len and 0x43020008) or 0x51428008)) xor
                            0x7b63a889) + index
                        val shiftBase = (notLen or 0x15e46274) and 0x20b53110
                        data[secondIndex] = ((left shr ((shiftBase + (((len + 558960896) - (len or 0x21511100)) or 0x1428004)) xor
                            0x21f7b11c)) and
                            ((((notLen or 0x7df43de4) and 0x3d300832) + ((len and 0x80101a) or 0x82174d)) xor 0x3db21f80)).toByte()
                        val thirdBase = ((notLen or 0x2aa0b538) and 0x8230514) + ((len and 0x30024) or 0x801010e0.toInt())
                        val thirdIndex = IndexMix.mix(thirdBase.inv() or 0x883315f6.toInt(), 2, -2009917962 - thirdBase, 2, index)
                        val maskBase = (notLen or 0xc3c2f477.toInt()) and 0x2878811c
                        val maskOffset = (((len and 0x38b80309) + 276825601) - (len and 0x10800201)).inv()
                        val negMask = -maskBase
                        data[thirdIndex] = ((MaskMix.mix(negMask.inv(), maskOffset, 2, maskOffset + negMask + 1) xor 0x38f887e2) and
                            right).toByte()
                        val fourthIndex = ((((notLen or 0xbf552bf4.toInt()) and 0x1a230910) +
                            ((len and 0x4228004) or 0x84048405.toInt())) xor 0x9e278d16.toInt()) + index
                        val shiftSeed = ClassHash.mix(ValueStore::class.java, 0x4763fdfc or notLen) + (len and 0x2831c0e0)
                        val shiftedRight = right shr (0x7cbdc0fa xor ((((len or 0x2831c0e0) - (notLen or 0x6f73fdfc)) + shiftSeed) +
                            ((len and 0x68940010) or 0x548c0012)))
                        val byteMaskA = (notLen or 0x5f73b59c) and 0x55c844a4
                        val byteMaskB = (len and 0x20884062) or 0xaa028042.toInt()
                        val negByteMask = -byteMaskA
                        data[fourthIndex] = (shiftedRight and (0xffcac419.toInt() xor ((negByteMask.inv() and byteMaskB) -
                            (negByteMask and byteMaskB.inv())))).toByte()
                        // The stride is 4 bytes, matching the four positions written above, so the
                        // next block starts right after this one.
                        index += 4
                        val jumpValue = ((notLen or 0xf5bfd72f.toInt()) and 0x13002210) + ((len and 0x2002010) or 0x21402)
                        val jumpSalt = -1824662634
                        state = jumpValue xor jumpSalt
                        continue
                    }

                    2093236949 -> {
                        // While round is below the limit, control goes back to the round state;
                        // once it is not, control goes on to write the block back.
                        if (round < ((((notLen or 0xdb3ab245.toInt()) and 0x4db02e10) + ((len and 0x4800d19) or 0x2005010d)) xor
                                0x6db52f3d)
                        ) {
                            val stepValue = ((notLen or 0x4d5991b8) and 0x21320709) + ((len and 0x34222601) or 0x14002004)
                            val stepOffset = -1287294623 - stepValue
                            val stepMask = 1287294622
                            state = ((stepValue and stepMask) * 2) + stepOffset
                            continue
                        }
                        val jumpValue = (0x4411012e and ((-1207265904 + notLen) + ((-notLen - 1) or 0x47f56a70))) +
                            ((len and 0x4d110460) or 0x9000440)
                        val jumpSalt = 612868558
                        state = jumpValue xor jumpSalt
                        continue
                    }

                    else -> {
                        // The else branch takes any state not listed above and computes a recovery
                        // value through SumMix and NegMix.
                        val fallback = ((0xed53ecfc.toInt() or notLen) + 45165696) - (notLen or 0xeff3ecfc.toInt())
                        branchValue = SumMix.mix(
                            fallback, 3,
                            -NegMix.mix(fallback, -4, 1, (len and 0x2a00020) or 0x94020220.toInt()),
                            1
                        )
                        branchSalt = -361272203
                    }
                }
                // This is the shared transition for the branches that did not continue, namely the
                // end-of-blocks path, the round state and the else path.
                state = branchSalt xor branchValue
            }
        }
    }

}
