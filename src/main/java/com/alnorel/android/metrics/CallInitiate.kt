/*
 * Builds a call_initiate event in the call category from any event value, adding a random id.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue
import java.util.Random

class CallInitiate (
        _value: EventValue
) : MetricsEvent(
        type = "call_initiate",
        category = MetricsEvent.Category.CALL,
        value = _value
) {
    /**
     * Negative ints wrap to unsigned values of 2^31 or more.
     */
    val softCallId = Random().nextInt().toUInt() // random id kept as unsigned value
}
