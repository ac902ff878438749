/*
 * Pairs an event type string with its EventResource; both fields decide equality.
 */
package com.alnorel.android.metrics

import com.alnorel.android.core.network.entity.metrics.EventResource

data class EventIdentity(
    val type: String,
    val resource: EventResource
)
