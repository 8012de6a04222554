package com.zallador.talsec.security

import android.content.Context
import java.nio.charset.StandardCharsets

/**
 * As a Kotlin object there is one instance per class loader, so the three stores and the
 * initialized flag are shared by every caller.
 */
object SecureStore {
    /**
     * Assigned once in init and read by clearPrimaryStore, isLongMatch and storeLongToPrimary;
     * touching it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var primaryStore: ObfuscatedPrefs
    /**
     * Assigned in init after primaryStore and used only by the secondary-store methods below.
     */
    private lateinit var secondaryStore: ObfuscatedPrefs
    /**
     * Assigned last in init; updateStoredValue clears it before every write.
     */
    private lateinit var tertiaryStore: ObfuscatedPrefs

    /**
     * Every byte-to-String conversion in this object uses this charset, so decoded bytes are read
     * as UTF-8.
     */
    private val charset = StandardCharsets.UTF_8
    @JvmStatic
    private var initialized = false

    @Synchronized
    fun init(context: Context) {
        // Makes init idempotent: later calls return at once, so the stores stay bound to the
        // Context from the first successful call.
        if (initialized) return
        // first entry is the store name, the rest its table
        val primaryTable = arrayOf(
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern()
        )
        primaryStore = ObfuscatedPrefs(context, primaryTable[0], primaryTable.copyOfRange(1, primaryTable.size))
        val secondaryTable = arrayOf(
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern()
        )
        // Built the same way as the primary store: entry 0 is the name and entries 1 through 32
        // are the table.
        secondaryStore = ObfuscatedPrefs(context, secondaryTable[0], secondaryTable.copyOfRange(1, secondaryTable.size))
        val tertiaryTable = arrayOf(
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern(),
            String(byteArrayOf().also { decryptBytes(it, byteArrayOf()) }, charset).intern()
        )
        // Same split as above; this is the last store built before the flag is set.
        tertiaryStore = ObfuscatedPrefs(context, tertiaryTable[0], tertiaryTable.copyOfRange(1, tertiaryTable.size))
        // Set only after all three constructors return, so if any of them throws, the flag stays
        // false and the next init rebuilds all three stores from the start.
        initialized = true
    }

    /**
     * Despite the name, this writes a value under key rather than deleting it; the value is fixed
     * and does not depend on the key.
     */
    fun removeFromSecondaryStore(key: String) {
        // The array is decoded in place, so it holds the decoded byte only after the next call.
        val value = byteArrayOf(-76)
        decryptBytes(value, byteArrayOf())
        // The single decoded byte is read as UTF-8 and interned, so every call stores an equal
        // string.
        secondaryStore.putString(key, String(value, charset).intern())
    }

    fun clearPrimaryStore() {
        primaryStore.clear()
    }

    /**
     * Only the secondary store is cleared; the primary and tertiary stores keep their entries.
     */
    fun clearSecondaryStore() {
        secondaryStore.clear()
    }

    fun containsKeyInSecondaryStore(key: String): Boolean {
        return secondaryStore.containsKey(key)
    }

    /**
     * Clearing first means that after this call the tertiary store holds nothing written by
     * earlier calls apart from what clear() leaves behind.
     */
    fun updateStoredValue(key: String) {
        tertiaryStore.clear()
        // Decoded in place just like the secondary-store value, so the stored string is the same
        // on every call whatever key is passed.
        val value = byteArrayOf(124)
        decryptBytes(value, byteArrayOf())
        tertiaryStore.putString(key, String(value, charset).intern())
    }

    /**
     * Passes through the nullable result of tertiaryStore.getString without any decoding.
     */
    fun getStoredValue(key: String): String? {
        return tertiaryStore.getString(key)
    }

    /**
     * Compares strings, not numbers: after storeLongToPrimary(k, -42) the entry is "-42", so
     * isLongMatch(k, -42) is true, while an entry of "042" would not match. Kotlin == also returns
     * false rather than throwing when getString yields null.
     */
    fun isLongMatch(key: String, value: Long): Boolean {
        return primaryStore.getString(key) == value.toString()
    }

    /**
     * Stores value.toString(), which is the exact form that isLongMatch compares against.
     */
    fun storeLongToPrimary(key: String, value: Long) {
        primaryStore.putString(key, value.toString())
    }

    // XORs data with key in place: whole 4-byte little-endian words first, then the trailing bytes one by one
    @JvmStatic
    fun decryptBytes(data: ByteArray, key: ByteArray) {
        // Rounds the size down to a multiple of 4. For example, a 7-byte array gives wordsEnd = 4,
        // so bytes 0 to 3 are handled as one word and bytes 4 to 6 by the tail loop. An empty
        // array skips both loops.
        val wordsEnd = data.size - data.size % 4
        var idx = 0
        while (idx < wordsEnd) {
            // key is indexed at the same positions as data, so it must be at least data.size bytes
            // long, or an ArrayIndexOutOfBoundsException is thrown. The top byte needs no 0xff
            // mask because shl 24 drops its sign-extended bits.
            val keyWord = (key[idx + 3].toInt() shl 24) or
                    ((key[idx + 2].toInt() and 0xff) shl 16) or
                    ((key[idx + 1].toInt() and 0xff) shl 8) or
                    (key[idx].toInt() and 0xff)
            val dataWord = (data[idx + 3].toInt() shl 24) or
                    ((data[idx + 2].toInt() and 0xff) shl 16) or
                    ((data[idx + 1].toInt() and 0xff) shl 8) or
                    (data[idx].toInt() and 0xff)
            // XORing two little-endian packed words gives the same result as XORing each byte
            // pair, so the word loop and the tail loop agree. Applying the same key twice restores
            // the original data.
            val mixed = keyWord xor dataWord
            // Writes the word back in little-endian order, mirroring the packing above, so each
            // byte stays at its own position.
            data[idx] = mixed.toByte()
            data[idx + 1] = (mixed ushr 8).toByte()
            data[idx + 2] = (mixed ushr 16).toByte()
            data[idx + 3] = (mixed ushr 24).toByte()
            idx += 4
        }
        // Counts the leftover bytes; for size 7 this is 3, and the loop visits indexes 7 minus 3 =
        // 4, then 5, then 6.
        var remaining = data.size % 4
        while (remaining >= 1) {
            val index = data.size - remaining
            // Plain byte XOR. For example, data 0x0F with key 0x03 becomes 0x0C, and toByte keeps
            // only the low 8 bits of the int result.
            data[index] = (key[index].toInt() xor data[index].toInt()).toByte()
            remaining--
        }
    }
}
