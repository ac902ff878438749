/*
 * Contract for recording when the repeat-trial offer is shown or tapped, tagged with a source id
 * the caller chooses.
 */
package com.alnorel.android.core.analytics.repeattrial

import com.alnorel.android.core.analytics.MixpanelSourceId

interface RepeatTrialMixpanelEventTracker {
    fun trackCtaTapped(sourceId: MixpanelSourceId)
    fun trackCtaShown(sourceId: MixpanelSourceId)
}
