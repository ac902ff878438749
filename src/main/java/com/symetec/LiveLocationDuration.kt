package com.symetec

/** Live location states, each with the value that represents it in the API. */
enum class LiveLocationDuration(val apiValue: Int) {
    STOPPING(-2),
    STARTING(-1),
    OFF(0),
    ON(1);

    companion object {
        /**
         * An unknown value throws instead of returning null.
         */
        fun fromApiValue(value: Int) =
            entries.firstOrNull { it.apiValue == value }
                ?: throw IllegalArgumentException("Unexpected LiveLocationDuration api value=$value")
    }
}
