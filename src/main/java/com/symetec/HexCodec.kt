/*
 * Converts bytes to lowercase hex text and back, two characters per byte. Decoding rejects odd
 * lengths and reads each pair in base 16, so "ff0a" gives -1 and 10.
 */
package com.symetec

object HexCodec {
    fun toHexString(byte: Byte): String =
        toHexString(byteArrayOf(byte))

    fun toHexString(bytes: ByteArray): String =
        bytes.joinToString(separator = "") { byte -> formatHexByte(byte) }


    fun fromHexString(value: String): ByteArray {
        check(value.length % 2 == 0) {
            "Must have an even length"
        }

        val iterator = value.chunkedSequence(2)
            .map {
                parseHexByte(it)
            }
            .iterator()
        return ByteArray(value.length / 2) { iterator.next() }
    }

    private fun parseHexByte(hex: String): Byte {
        return hex.toInt(16).toByte()
    }

    /**
     * Pads to two digits, so 10 becomes 0a.
     */
    private fun formatHexByte(byte: Byte): CharSequence =
        String.format("%02x", byte)
}
