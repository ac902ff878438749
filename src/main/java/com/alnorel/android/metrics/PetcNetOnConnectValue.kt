/*
 * Payload for petc_net_on_connect events: ntw plus a nullable ntw_gen, signaling_host and
 * signaling_local_host.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

internal data class PetcNetOnConnectValue(
        val ntw: String,
        val ntw_gen: Double?,
        val signaling_host: String?,
        val signaling_local_host: String?
): EventValue()
