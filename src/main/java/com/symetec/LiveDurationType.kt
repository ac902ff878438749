/*
 * Live durations with an API code and minutes; fromApiValue maps codes back, so 3 gives HOURS_1
 * and unknown codes throw.
 */
package com.symetec

enum class LiveDurationType(val apiValue: Int, val minutes: Int) {
    MINUTES_5(0, 5),
    MINUTES_15(1, 15),
    MINUTES_30(2, 30),
    HOURS_1(3, 60);

    companion object {
        fun fromApiValue(value: Int): LiveDurationType =
            requireNotNull(entries.find { it.apiValue == value }) {
                "Unexpected LostModeDuration api value=$value"
            }
    }
}
