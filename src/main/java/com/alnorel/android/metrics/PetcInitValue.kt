/*
 * Payload for petc_init events, holding ntw, a nullable ntw_gen and signaling_host.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

internal data class PetcInitValue(
        val ntw: String,
        val ntw_gen: Double?,
        val signaling_host: String
): EventValue()
