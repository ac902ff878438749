package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallDeinitValue(@Transient val _reason: CallEndValue.Action): EventValue() {
    /**
     * The action's own code, the one call end reports as its action.
     */
    val reason = _reason.actionValue
}
