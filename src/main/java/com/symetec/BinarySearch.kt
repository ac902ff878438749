package com.symetec

/**
 * Searches for [value] in an ascending array using a binary search algorithm, returning the index
 * where it is located in the range from [fromIndex] (inclusive) to [toIndex] (exclusive),
 * or (-(insertion point)-1) if it is not found.
 *
 * @param array the array to search
 * @param value the value to search for
 * @param fromIndex the start of the range to search (inclusive)
 * @param toIndex the end of the range to search (exclusive)
 * @return the index of element if found, or (-(index of insertion point)-1) if not found, where
 * index of insertion point lies between fromIndex and toIndex
 */

internal fun binarySearchRange(
    array: IntArray,
    value: Int,
    fromIndex: Int,
    toIndex: Int,
): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        // ushr treats the sum as unsigned. The midpoint is therefore correct even when low + high
        // overflows Int.
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = array[mid]

        if (midVal < value) {
            low = mid + 1
            continue
        }

        // midVal is not below value here, so this test holds only on equality.
        if (midVal <= value) {
            return mid
        }
        high = mid - 1
    }
    // inv() equals -low - 1. Searching 5 in [1, 3, 7] ends with low at 2 and returns -3.
    return low.inv()
}


/**
 * Returns the index of the first offset greater than pos, looking only at the first lines.size
 * offsets. With offsets [0, 10, 20], pos 9 gives 1 and pos 10 gives 2.
 */
internal fun OffsetIndex.indexOfPosition(pos: Int): Int {
    val res = binarySearchRange(offsets, pos + 1, 0, lines.size)
    return if (res < 0) res.inv() else res
}
