/*
 * Sends one banner-viewed event the first time a banner is fully on screen. startTracking stores
 * the view and source id and attaches scroll and layout listeners to the view's tree observer.
 * Every scroll or layout pass rechecks visibility, and after the first full view stopTracking
 * detaches both listeners and clears the fields.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.alnorel.android.core.analytics.advertisement.AdvertisementMixpanelEventTracker

class BannerVisibilityTracker(private val eventTracker: AdvertisementMixpanelEventTracker) {

    private var bannerView: View? = null
    private var sourceId: String? = null

    /**
     * Kept as fields so that stopTracking removes the same listener instances that startTracking
     * added.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { trackIfVisible() }
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { trackIfVisible() }

    fun startTracking(view: View?, sourceId: String?) {
        bannerView = view
        this.sourceId = sourceId
        bannerView?.viewTreeObserver?.also { observer ->
            observer.addOnScrollChangedListener(scrollListener)
            observer.addOnGlobalLayoutListener(layoutListener)
        }
    }

    fun stopTracking() {
        bannerView?.viewTreeObserver?.also { observer ->
            observer.removeOnGlobalLayoutListener(layoutListener)
            observer.removeOnScrollChangedListener(scrollListener)
        }
        bannerView = null
        sourceId = null
    }

    // Reports the impression once the banner is fully on screen, then stops listening.
    private fun trackIfVisible() {
        if (isFullyVisible()) {
            trackImpression()
            stopTracking()
        }
    }

    private fun isFullyVisible(): Boolean {
        val view = bannerView ?: return false
        val localVisibleRect = Rect()

        // getLocalVisibleRect returns false when no part of the view is shown. A 300x100 banner
        // with 20 px clipped gives a 300x80 rect and fails the height check.
        return view.getLocalVisibleRect(localVisibleRect) &&
                localVisibleRect.width() == view.measuredWidth &&
                localVisibleRect.height() == view.measuredHeight &&
                view.visibility == View.VISIBLE
    }

    private fun trackImpression() {
        // With no source id nothing is sent, but trackIfVisible still stops tracking afterwards.
        val finalSourceId = sourceId ?: return
        eventTracker.trackBannerViewed(finalSourceId)
    }
}
