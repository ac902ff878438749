package com.symetec

/**
 * Reads the two bytes that say what a frame from the tracker is: its command (the first byte) and
 * its message id (the third, after the length byte).
 */
object BytePairParser {
    /** Null when the frame is shorter than its 3-byte header. */
    fun parse(bytes: ByteArray): Pair<Byte, Byte>? =
        if (bytes.size < 3) null else bytes[0] to bytes[2]

    fun parsePair(bytes: ByteArray): Pair<Byte, Byte>? = parse(bytes)
}
