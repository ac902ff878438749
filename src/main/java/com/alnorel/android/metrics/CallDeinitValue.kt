package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallDeinitValue(@Transient val _reason: CallEndValue.Action): EventValue() {
    /**
     * The ordinal is the constant's position in CallEndValue.Action, so reordering or inserting
     * constants changes the reported numbers.
     */
    val reason = _reason.ordinal
}
