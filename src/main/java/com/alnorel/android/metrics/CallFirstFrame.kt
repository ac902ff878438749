/*
 * Wraps network details in a call-category event of type call_first_frame.
 */
package com.alnorel.android.metrics

class CallFirstFrame (
        value: CallFirstFrameValue
) : MetricsEvent(
        type = "call_first_frame",
        category = MetricsEvent.Category.CALL,
        value = value
)
