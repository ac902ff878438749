/*
 * Stores an IntRange in a Parcel as two ints, first then last, and readRange reads them back in
 * that same order.
 */
package com.alnorel.android.helpers

import android.os.Parcel
import kotlin.ranges.IntRange

object IntRangeParceler {

    fun readRange(parcel: Parcel): IntRange {
        return IntRange(parcel.readInt(), parcel.readInt())
    }

    fun IntRange.writeRange(parcel: Parcel, flags: Int) {
        parcel.writeInt(first)
        parcel.writeInt(last)
    }
}
