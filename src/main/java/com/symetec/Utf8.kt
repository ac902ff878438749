/*
 * Counts the UTF-8 byte length of a char range without encoding it, after bounds checks that throw
 * IllegalArgumentException. Each UTF-16 unit is classified by its code and adds 1, 2 or 3 bytes,
 * and a valid surrogate pair adds 4. An empty range returns 0.
 */
package com.symetec

/**
 * Returns the number of bytes used to encode the substring `[beginIndex..endIndex)` as UTF-8.
 */
@JvmOverloads
@JvmName("size")
internal fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var result = 0L

    var i = beginIndex
    while (i < endIndex) {
        val c = this[i]

        when {
            c.code < 0x80 -> {
                result++
            }
            c.code < 0x800 -> {
                result += 2
            }
            c.code < 0xd800 || c.code > 0xdfff -> {
                result += 3
            }
            else -> {
                // A high surrogate at the end of the range has no partner; reading it as the char
                // 0 makes it fail the low-surrogate test.
                val low = if (i + 1 < endIndex) this[i + 1] else '\u0000'
                // A lone surrogate, or a low surrogate coming first, counts as one byte and
                // advances one char. A valid pair, for example D83D followed by DE00, counts 4 and
                // skips both chars.
                if (c.code > 0xdbff || low.code < 0xdc00 || low.code > 0xdfff) {
                    result++
                    i++
                } else {
                    result += 4
                    i += 2
                }
                continue
            }
        }

        i++
    }

    return result
}
