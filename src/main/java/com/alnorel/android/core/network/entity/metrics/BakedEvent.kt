package com.alnorel.android.core.network.entity.metrics

import com.symetec.JsonFieldName

data class BakedEvent(

    val type: String,

    val category: Category,

    val guid: String,

    val resource: EventResource,

    val values: List<Any>
) {

    enum class Category {

        @JsonFieldName("generic")
        GENERIC,

        @JsonFieldName("call")
        CALL,

        /**
         * CALL_NATIVE and CALL both serialize as call, so the wire value cannot tell them apart.
         */
        @JsonFieldName("call")
        CALL_NATIVE,

        @JsonFieldName("setup")
        SETUP,

        @JsonFieldName("care_timeline")
        CARE_TIMELINE
    }
}
