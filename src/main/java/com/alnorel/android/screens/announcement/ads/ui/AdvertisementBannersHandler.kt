/*
 * Shows at most one advertisement banner inside a root view group that is fetched from a provider
 * lambda on each use, as is the context. showAd first removes every view whose id is in
 * BANNER_VIEW_IDS. It then uses the model's type to pick the small or medium handler, which builds
 * the view and reports taps back through handleAdClick. A view that comes back gets visibility
 * tracking. The shared BannerVisibilityTracker follows only the newest banner, because each bind
 * stops the previous tracking first, and clearVisibilityTracking stops it from outside.
 */
package com.alnorel.android.screens.announcement.ads.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.helpers.removeViewsById
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.screens.announcement.AnnouncementContainer
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.MediumAdvertisementBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.small.SmallAdvertisementBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.small.SmallBannerView

/**
 * The listener is optional and is notified only when showAd receives no advertisement.
 */
class AdvertisementBannersHandler(
    private val contextProvider: () -> Context,
    private val rootViewGroupProvider: () -> ViewGroup,
    private val smallBannerHandler: SmallAdvertisementBannerHandler,
    private val mediumBannerHandler: MediumAdvertisementBannerHandler,
    private val mixpanelEventTracker: MixpanelEventTracker,
    private val bannerVisibilityTracker: BannerVisibilityTracker,
    private val listener: AnnouncementContainer.Listener?

) {

    companion object {
        /**
         * These ids cover the medium variants and both small variants, so clearing them before
         * each show keeps a banner of one size from staying beside a newly shown one.
         */
        private val BANNER_VIEW_IDS = listOf(
            R.id.mediumBannerView,
            R.id.mediumBannerViewGhostButton,
            R.id.mediumBannerViewGhostButtonWithImage,
            R.id.mediumBannerViewCaption,
            R.id.smallBannerView,
            R.id.smallBannerViewOneLine
        )
    }

    private fun handleAdClick(data: AdvertisementUiModel) {
        // The when over Action has one branch and is exhaustive, so a new Action constant will not
        // compile until it is handled here. A null url skips parsing and leaves nothing to open.
        val url = when (data.action) {
            AdvertisementUiModel.Action.OPEN_WEB_PAGE -> data.url
        }?.let { Uri.parse(it) }

        // The tap is tracked whenever a sourceId exists, before and regardless of whether a URL
        // can be opened.
        val sourceId = data.sourceId
        if (sourceId != null) {
            mixpanelEventTracker.trackBannerTapped(sourceId)
        }

        if (url != null) {
            // URLs with the vet-assistant segment go to the vet chat web view, and every other
            // non-null URL goes to the interactive web view.
            if (UrlHelper.hasVetAssistantSegment(url)) {
                BrowserHelper.startVetChatWebView(contextProvider(), url)
            } else {
                BrowserHelper.startInteractiveWebView(contextProvider(), url)
            }
        }
    }

    private fun removeBannerViews() {
        val rootView = rootViewGroupProvider()
        rootView.removeViewsById(BANNER_VIEW_IDS)
    }

    private fun showMediumBanner(data: AdvertisementUiModel) {
        // inflateBanner may return null, in which case no visibility tracking is bound.
        val bannerView = mediumBannerHandler.inflateBanner(rootViewGroupProvider(), data) { model ->
            handleAdClick(model)
        }
        bannerView?.let { bindBannerTracking(it, data.sourceId) }
    }

    private fun showSmallBanner(data: AdvertisementUiModel) {
        val bannerView: SmallBannerView? = smallBannerHandler.handle(rootViewGroupProvider(), data) { model ->
            handleAdClick(model)
        }
        bannerView?.let { bindBannerTracking(it, data.sourceId) }
    }

    private fun bindBannerTracking(view: View, sourceId: String?) {
        // Stopping before starting keeps the tracker from following an older banner view after a
        // new one is shown.
        bannerVisibilityTracker.stopTracking()
        bannerVisibilityTracker.startTracking(view, sourceId)
    }

    fun clearVisibilityTracking() {
        bannerVisibilityTracker.stopTracking()
    }

    /**
     * Old banner views are removed before any branch, so a null model or a BOTTOM_SHEET model
     * leaves the area empty. Only the null case reports false to the listener.
     */
    fun showAd(data: AdvertisementUiModel?) {
        removeBannerViews()

        if (data == null) {
            listener?.onPersistentBannerChanged(false)
            return
        }
        when (data.type) {
            AdvertisementUiModel.Type.BANNER_SMALL -> showSmallBanner(data)
            AdvertisementUiModel.Type.BANNER_MEDIUM -> showMediumBanner(data)
            // A bottom sheet draws nothing here and does not notify the listener.
            AdvertisementUiModel.Type.BOTTOM_SHEET -> { }
        }
    }
}
