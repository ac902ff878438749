package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

/**
 * status carries no JSON field name and defaults to INITIAL.
 */
data class PetServices(
    @JsonFieldName("entries")
    val entries: List<Entry>,

    val status: Status = Status.INITIAL
) {
    enum class Status {
        INITIAL,
        FULL
    }
}
