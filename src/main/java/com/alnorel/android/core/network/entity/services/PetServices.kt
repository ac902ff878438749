/*
 * Holds service entries plus a Status that is INITIAL by default when built in code, with FULL the
 * only other value.
 */
package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

data class PetServices(
    @SerializedName("entries")
    val entries: List<Entry>,

    val status: Status = Status.INITIAL
) {
    enum class Status {
        INITIAL,
        FULL
    }
}
