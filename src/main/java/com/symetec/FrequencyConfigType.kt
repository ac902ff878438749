package com.symetec

/**
 * How often the tracker reports its position. value is the backend's number for the type.
 */
enum class FrequencyConfigType(val value: Int) {
    RARE(0),
    NORMAL(1),
    FREQUENT(2);

    /**
     * Orders the types by how often they report: the rarer the type, the lower the key.
     */
    fun sortKey(): Int = when (this) {
        RARE -> 1
        NORMAL -> 2
        FREQUENT -> 3
    }

    companion object {
        /**
         * Throws IllegalArgumentException for a value no type has.
         */
        fun fromValue(value: Int): FrequencyConfigType =
            requireNotNull(entries.find { it.value == value }) {
                "Unexpected FrequencyConfigType value=$value"
            }
    }
}
