/*
 * Sends banner analytics to Mixpanel. A view becomes a "CTA View" event and a tap becomes a "CTA
 * Tapped" event, each carrying the source id. Views first pass through an in-memory set, so each
 * source id is sent as a view at most once for the life of this tracker instance. Taps are sent on
 * every call.
 */
package com.alnorel.android.core.analytics.advertisement

import com.symetec.PlottLogger
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.trackEvent

private const val TAG = "DefaultAdvertisementMixpanelEventTracker"

class DefaultAdvertisementMixpanelEventTracker(
    private val mixpanelApi: MixpanelAPI
) : AdvertisementMixpanelEventTracker {

    // Source ids whose banner view was already tracked in this session
    private val trackedSourceIds = mutableSetOf<String>()

    /**
     * This method is public and does not check the set, so calling it directly sends a view event
     * every time.
     */
    fun trackCtaView(sourceId: String) {
        MixpanelEvent("CTA View").apply {
            withSourceId(sourceId)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackBannerViewed(sourceId: String) {
        if (trackedSourceIds.contains(sourceId)) {
            PlottLogger.verboseLazy(TAG) { "Banner with sourceId='$sourceId' was already tracked in this session, skipping..." }
            return
        }

        // The id is recorded before sending, so a second trackBannerViewed("home") finds it in the
        // set and sends nothing.
        trackedSourceIds += sourceId
        trackCtaView(sourceId)
    }

    override fun trackBannerTapped(sourceId: String) {
        MixpanelEvent("CTA Tapped").apply {
            withSourceId(sourceId)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }
}
