/*
 * Holds the network name and optional generation for a first-frame event.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallFirstFrameValue(
        val ntw: String,
        val ntw_gen: Double?
) : EventValue()
