/*
 * Contract for reporting banner views and taps, each keyed by a source id.
 */
package com.alnorel.android.core.analytics.advertisement

interface AdvertisementMixpanelEventTracker {

    fun trackBannerViewed(sourceId: String)

    fun trackBannerTapped(sourceId: String)
}
