/*
 * Call-start event; a Long call id is narrowed to UInt, keeping only its low 32 bits.
 */
package com.alnorel.android.metrics

class CallStart private constructor(
    val callId: UInt,
    value: CallStartValue
) : MetricsEvent("call_start", value, MetricsEvent.Category.CALL) {
    constructor(callId: Long, value: CallStartValue) : this(callId.toUInt(), value)
}
