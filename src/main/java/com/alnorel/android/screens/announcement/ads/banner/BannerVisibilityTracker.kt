/*
 * Reports a banner as shown once, the first time its view is fully on screen. The layout and
 * scroll listeners bound to this tracker are exposed for attaching to the view's tree observer.
 * stopTracking detaches them and clears the view and banner id, so later checks do nothing until
 * new values are set.
 */
package com.alnorel.android.screens.announcement.ads.banner

import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import com.hl.symetec.BannerLayoutListener
import com.hl.symetec.BannerScrollListener
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.analytics.advertisement.AdvertisementMixpanelEventTracker

internal class BannerVisibilityTracker(
    advertisementMixpanelEventTracker: MixpanelEventTracker
) {
    private val advertisementTracker: AdvertisementMixpanelEventTracker = advertisementMixpanelEventTracker

    var trackedView: View? = null
    var trackedBannerId: String? = null

    val scrollListener = BannerScrollListener(tracker = this)

    val layoutListener = BannerLayoutListener(tracker = this)

    fun trackIfVisible() {
        trackedView?.let {
            val rect = Rect()

            // The banner counts only when its local visible rectangle covers the whole measured
            // size, so a banner measured 300 wide but showing 200 pixels does not count.
            val isVisible = it.getLocalVisibleRect(rect) &&
                            rect.width() == it.measuredWidth &&
                            rect.height() == it.measuredHeight &&
                            it.isVisible

            if (isVisible) {
                trackedBannerId?.let { bannerId -> advertisementTracker.trackBannerShown(bannerId) }
                stopTracking()
            }
        }
    }

    fun stopTracking() {
        trackedView?.let {
            it.viewTreeObserver?.let { viewTreeObserver ->
                viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        }
        trackedView = null
        trackedBannerId = null
    }
}
