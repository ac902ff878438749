package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue
import com.alnorel.android.petc.binding.ISignalAPIClient

internal data class PetcDestroyValue(
        val ntw: String,
        val ntw_gen: Double?,
        // transient, so it is not serialized; its ordinal is sent as reason
        @Transient val _reason: ISignalAPIClient.PetcDisconnectReason
): EventValue() {
    /**
     * Reordering PetcDisconnectReason changes the reason number that is sent for the same
     * disconnect.
     */
    val reason: Int = _reason.ordinal
}
