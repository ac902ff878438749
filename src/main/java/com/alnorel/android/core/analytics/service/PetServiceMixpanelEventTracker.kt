/*
 * Contract for pet service CTA analytics: content promo taps and views, plus taps on generic named
 * CTAs.
 */
package com.alnorel.android.core.analytics.service

interface PetServiceMixpanelEventTracker {
    fun trackGetContentTapped()
    fun trackCtaTapped(trackingName: String, trackingParams: Map<String, String>?)
    fun trackGetContentViewed()
}
