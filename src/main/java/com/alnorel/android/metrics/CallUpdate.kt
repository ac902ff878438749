/*
 * Wraps an arbitrary value as a CALL-category "call_update" metrics event.
 */
package com.alnorel.android.metrics

class CallUpdate(
    value: Any
) : MetricsEvent(
    "call_update",
    value,
    Category.CALL
)
