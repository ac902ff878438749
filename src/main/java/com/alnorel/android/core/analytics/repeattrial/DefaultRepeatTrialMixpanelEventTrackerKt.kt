/*
 * Event names and the CTA id value sent by the repeat-trial tracker.
 */
package com.alnorel.android.core.analytics.repeattrial

internal const val EVENT_CTA_TAPPED = "CTA Tapped"
internal const val EVENT_CTA_SHOWN = "CTA Shown"

internal object EventValue {
    object CTA_ID {
        const val REPEAT_TRIAL = "Start free 2-week trial"
    }
}
