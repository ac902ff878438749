/*
 * Reports four motion zone actions to Mixpanel: turning a zone off, saving it, deleting it and
 * viewing the motion zones page. Each method builds a named MixpanelEvent inside apply. It tags
 * the event as "in-app" from the camera settings source id and attaches whether the shape is the
 * default and the zone size. It then hands the finished event to trackEvent in also. The methods
 * share no state, so they can be called in any order and repeated calls each send one event.
 */
package com.alnorel.android.core.analytics.motionzone

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.analytics.trackEvent

class DefaultMotionZoneMixpanelEventTracker(
    private val mixpanelApi: MixpanelAPI
) : MotionZoneMixpanelEventTracker {

    /**
     * The property keys are plain strings repeated in all four methods. Renaming one in a single
     * method would split that property into two keys in Mixpanel.
     */
    override fun trackMotionZoneTurnedOff(isDefaultShape: Boolean, size: Double) {
        MixpanelEvent("Motion Zone Turned Off").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.CAMERA_SETTINGS)
            withProperty("Motion zone default shape", isDefaultShape)
            withProperty("Motion zone size", size)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackMotionZoneSaved(isDefaultShape: Boolean, size: Double) {
        MixpanelEvent("Motion Zone Saved").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.CAMERA_SETTINGS)
            withProperty("Motion zone default shape", isDefaultShape)
            withProperty("Motion zone size", size)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackMotionZonesPageViewed(isDefaultShape: Boolean, size: Double) {
        MixpanelEvent("Motion Zones Page Viewed").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.CAMERA_SETTINGS)
            withProperty("Motion zone default shape", isDefaultShape)
            withProperty("Motion zone size", size)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackMotionZoneDeleted(isDefaultShape: Boolean, size: Double) {
        MixpanelEvent("Motion Zone Deleted").apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.CAMERA_SETTINGS)
            withProperty("Motion zone default shape", isDefaultShape)
            withProperty("Motion zone size", size)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }
}
