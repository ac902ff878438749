/*
 * Metrics event pairing a type string, Category, guid and shared EventResource context with a
 * mutable list of arbitrary values.
 */
package com.alnorel.android.core.network.entity.metrics

import com.google.gson.annotations.SerializedName

data class BakedEvent(

    val type: String,

    val category: Category,

    val guid: String,

    val resource: EventResource,

    val values: MutableList<Any>
) {

    enum class Category {

        @SerializedName("generic")
        GENERIC,

        @SerializedName("call")
        CALL,

        /**
         * Written with the same string as CALL.
         */
        @SerializedName("call")
        CALL_NATIVE,

        @SerializedName("setup")
        SETUP,

        @SerializedName("care_timeline")
        CARE_TIMELINE
    }
}
