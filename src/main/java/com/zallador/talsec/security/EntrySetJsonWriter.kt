/*
 * Writes the JSON form of each non-null entry into one array and stores it in the given object
 * under a key name that is decrypted at runtime. writeTo builds the array first and then decrypts
 * the name bytes in place. It reads those bytes as UTF-8 only after decrypt returns. decrypt
 * handles whole 4-byte blocks as two 16-bit halves over 32 rounds, then XORs any leftover bytes
 * with the key.
 */
package com.zallador.talsec.security

import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EntrySetJsonWriter(@JvmField val entries: Set<JsonEntry?>?) : JsonSerializable {
    @Throws(JSONException::class)
    override fun writeTo(jsonObject: JSONObject) {
        val jsonArray = JSONArray()
        // A null set, null entries and entries whose toJson returns null are all skipped, so the
        // array may be empty but is still stored.
        entries?.let { entries ->
            entries.forEach { entry ->
                entry?.toJson()?.let { entryJson ->
                    jsonArray.put(
                        entryJson
                    )
                }
            }
        }
        val nameBytes =
            byteArrayOf()
        val nameKey =
            byteArrayOf()
        // decrypt mutates nameBytes, so it must run before they are turned into the key string.
        decrypt(nameBytes, nameKey)
        jsonObject.put(String(nameBytes, StandardCharsets.UTF_8).intern(), jsonArray)
    }

    companion object {
        // Decrypts in place: 4-byte blocks with a 32-round TEA-style cipher on 16-bit halves
        // (key taken from the first 8 key bytes), the trailing bytes XORed with the key.
        @JvmStatic
        fun decrypt(data: ByteArray, key: ByteArray) {
            val keyWords = ShortArray(4)
            var i = 0
            while (i < 4) {
                // Little-endian pairs, so key bytes 0x34,0x12 give word 0x1234; the key needs at
                // least 8 bytes.
                keyWords[i] = ((key[i * 2].toInt() and 0xff) or ((key[i * 2 + 1].toInt() and 0xff) shl 8)).toShort()
                i++
            }
            // Rounds down to whole blocks: a size of 10 gives blockEnd 8, leaving 2 bytes for the
            // XOR tail.
            val blockEnd = data.size - data.size % 4
            i = 0
            while (i < blockEnd) {
                var v0 = ((data[i + 1].toInt() and 0xff) shl 8 or (data[i].toInt() and 0xff)).toShort().toInt()
                var v1 = ((data[i + 2].toInt() and 0xff) or ((data[i + 3].toInt() and 0xff) shl 8)).toShort().toInt()
                // 32 rounds times the 0x9E37 step, truncated to a short
                var sum = -14624
                var round = 0
                while (round < 32) {
                    v1 = (v1 - (((v0 shl 4) + keyWords[2]).toShort().toInt() xor (v0 + sum) xor ((v0 ushr 5) + keyWords[3]))).toShort().toInt()
                    v0 = (v0 - (((v1 shl 4) + keyWords[0]).toShort().toInt() xor (v1 + sum) xor ((v1 ushr 5) + keyWords[1]))).toShort().toInt()
                    // 32 subtractions bring sum from -14624 back to 0 in 16-bit arithmetic.
                    sum = (sum - 0x9E37).toShort().toInt()
                    round++
                }
                data[i] = (v0 and 0xff).toByte()
                data[i + 1] = (v0 shr 8 and 0xff).toByte()
                data[i + 2] = (v1 and 0xff).toByte()
                data[i + 3] = (v1 shr 8 and 0xff).toByte()
                i += 4
            }
            var remaining = data.size % 4
            while (remaining > 0) {
                // For a size of 10, byte 8 is XORed with key[2], then byte 9 with key[1].
                data[data.size - remaining] = (data[data.size - remaining].toInt() xor key[remaining % 8].toInt()).toByte()
                remaining--
            }
        }
    }
}
