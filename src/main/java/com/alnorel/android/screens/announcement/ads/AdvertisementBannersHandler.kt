/*
 * Puts at most one home-screen advertisement banner into a root ViewGroup and wires up its click
 * and visibility tracking. showBanner first removes any banner view left by an earlier call. It
 * then either tells the listener there is no ad, or inflates a small banner or one of several
 * medium templates chosen by bannerId. Every banner click goes to handleAdvertisementClick, which
 * logs the click to analytics and opens the destination in the in-app web view or the browser. The
 * shared BannerVisibilityTracker is reset and pointed at each newly shown banner.
 */
package com.alnorel.android.screens.announcement.ads

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.alnorel.logger.Logger
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.announcement.HomeAnnouncementContainer
import com.alnorel.android.screens.announcement.ads.banner.BannerVisibilityTracker
import com.alnorel.android.screens.announcement.ads.banner.medium.CaptionBannerView
import com.alnorel.android.screens.announcement.ads.banner.medium.GhostButtonBannerView
import com.alnorel.android.screens.announcement.ads.banner.medium.GhostButtonWithImageBannerView
import com.alnorel.android.screens.announcement.ads.banner.medium.MediumAdvertisementBannerHandler
import com.alnorel.android.screens.announcement.ads.banner.medium.WithImageBannerView
import com.alnorel.android.screens.announcement.ads.banner.small.SmallAdvertisementBannerHandler
import com.alnorel.android.screens.announcement.ads.banner.small.SmallBannerView

/**
 * Context and the root view are reached through lambdas that are called each time they are needed,
 * so they are never captured once at construction.
 */
internal class AdvertisementBannersHandler(
    private val contextProvider: () -> Context,
    private val rootViewGroupProvider: () -> ViewGroup,
    private val smallAdvertisementBannerHandler: SmallAdvertisementBannerHandler,
    private val mediumAdvertisementBannerHandler: MediumAdvertisementBannerHandler,
    private val mixpanelEventTracker: MixpanelEventTracker,
    private val bannerVisibilityTracker: BannerVisibilityTracker,
    private val listener: HomeAnnouncementContainer.Listener,
) {

    companion object {
        /**
         * Lives in the companion and takes the instance as a parameter, so it reaches the private
         * members through handler. It tracks the click whenever analyticsData is present, but
         * navigates only for OPEN_WEB_PAGE actions that have a destinationUrl.
         */
        private fun handleAdvertisementClick(
            handler: AdvertisementBannersHandler,
            data: HomeAdvertisementData,
        ) {
            // Stays null unless action is OPEN_WEB_PAGE. For example, a non-web action that still
            // carries a URL yields null, so nothing opens.
            val uri = data.destinationUrl
                ?.takeIf { data.action == HomeAdvertisementData.Action.OPEN_WEB_PAGE }
                ?.let { Uri.parse(it) }

            // Tracking runs before the uri check, so the click is counted even when no page is
            // opened.
            data.analyticsData?.let {
                handler.mixpanelEventTracker.trackAdvertisementClick(it)
            }
            uri ?: return
            // Vet assistant links open in the in-app web view instead of the browser
            if (uri.pathSegments.any { it == "vet-assistant" }) {
                handler.contextProvider().run {
                    startActivity(
                        InteractiveWebViewActivity.createIntent(this, uri, false)
                            .putExtra("IS_VET_CHAT_URL_KEY", true)
                    )
                }
            } else {
                // Every other web URL goes to BrowserHelper with a freshly read Context.
                BrowserHelper.openUrl(handler.contextProvider(), uri)
            }
        }
    }

    /**
     * Replaces whatever banner is on screen with the one described by data. A null data value
     * clears the banner and calls onNoAdvertisement.
     */
    fun showBanner(data: HomeAdvertisementData?) {
        // Removal runs before the null check, so a null data value also clears any banner already
        // shown.
        val viewGroup = rootViewGroupProvider()

        // Remove any banner left from a previous call
        listOf(
            R.id.small_advertisement_banner,
            R.id.with_image_banner,
            R.id.ghost_button_with_image_banner,
            R.id.ghost_button_banner,
            R.id.caption_banner,
            R.id.old_template_banner
        ).forEach { viewId ->
            viewGroup.findViewById<View>(viewId)?.also { viewGroup.removeView(it) }
        }

        if (data == null) {
            listener.onNoAdvertisement()
            return
        }

        when (data.type) {
            HomeAdvertisementData.Type.SMALL -> {
                val rootViewGroup = rootViewGroupProvider()
                // Binds this instance into the companion click handler, so banner views only need
                // a (HomeAdvertisementData) -> Unit.
                val callback: (HomeAdvertisementData) -> Unit = { adData -> handleAdvertisementClick(this, adData) }

                // inflate with a root attaches the layout and returns the root, so findViewById
                // searches the whole root. Because old banners were removed above, it finds the
                // new view. If the id is absent, bannerView is null and no tracking is set up.
                val bannerView: View? = LayoutInflater.from(rootViewGroup.context)
                    .inflate(R.layout.layout_small_advertisement_banner, rootViewGroup)
                    .findViewById<SmallBannerView>(R.id.small_advertisement_banner)
                    ?.also { view ->
                        view.setModel(
                            SmallBannerView.Model(
                                data.backgroundColor,
                                data.title,
                                data.titleColor,
                                data.subtitle,
                                data.subtitleColor,
                                data.imageUrl
                            )
                        )
                        // The click passes the same data that built this banner's model.
                        view.setOnBannerClickListener { callback(data) }
                        // For small banners, onBannerShown fires only when the view was found, and
                        // it fires before visibility tracking is attached.
                        smallAdvertisementBannerHandler.bannerShownListener.onBannerShown()
                    }

                if (bannerView != null) {
                    // reset is called before the tracker gets the new view and its analytics, so
                    // state from an earlier banner is not carried over.
                    bannerVisibilityTracker.reset()
                    bannerVisibilityTracker.trackedView = bannerView
                    bannerVisibilityTracker.analyticsData = data.analyticsData
                    // The tracker's own listener objects are added, so scroll and layout changes
                    // reach it while this banner is shown.
                    bannerView.viewTreeObserver?.apply {
                        addOnScrollChangedListener(bannerVisibilityTracker.scrollChangedListener)
                        addOnGlobalLayoutListener(bannerVisibilityTracker.globalLayoutListener)
                    }
                }
            }
            // A medium banner's layout depends on bannerId. Each found view is passed, together
            // with data and the shared click callback, to the matching sub-handler.
            HomeAdvertisementData.Type.MEDIUM -> {
                val rootViewGroup = rootViewGroupProvider()
                val callback: (HomeAdvertisementData) -> Unit = { adData -> handleAdvertisementClick(this, adData) }
                val inflater = LayoutInflater.from(rootViewGroup.context)
                val bannerId = data.bannerId

                // This when covers every BannerId case, and only UNSUPPORTED_BANNER yields null
                // without inflating anything.
                val bannerView: MaterialCardView? = when (bannerId) {
                    HomeAdvertisementData.BannerId.WITH_IMAGE_BANNER ->
                        inflater.inflate(R.layout.layout_with_image_banner, rootViewGroup)
                            .findViewById<WithImageBannerView>(R.id.with_image_banner)
                            ?.also {
                                mediumAdvertisementBannerHandler.withImageBannerHandler.handle(it, data, callback)
                            }
                    HomeAdvertisementData.BannerId.GHOST_BUTTON_WITH_IMAGE_BANNER ->
                        inflater.inflate(R.layout.layout_ghost_button_with_image_banner, rootViewGroup)
                            .findViewById<GhostButtonWithImageBannerView>(R.id.ghost_button_with_image_banner)
                            ?.also {
                                mediumAdvertisementBannerHandler.ghostButtonWithImageBannerHandler.handle(it, data, callback)
                            }
                    HomeAdvertisementData.BannerId.GHOST_BUTTON_BANNER ->
                        inflater.inflate(R.layout.layout_ghost_button_banner, rootViewGroup)
                            .findViewById<GhostButtonBannerView>(R.id.ghost_button_banner)
                            ?.also {
                                mediumAdvertisementBannerHandler.ghostButtonBannerHandler.handle(it, data, callback)
                            }
                    HomeAdvertisementData.BannerId.CAPTION_BANNER ->
                        inflater.inflate(R.layout.layout_caption_banner, rootViewGroup)
                            .findViewById<CaptionBannerView>(R.id.caption_banner)
                            ?.also {
                                mediumAdvertisementBannerHandler.captionBannerHandler.handle(it, data, callback)
                            }
                    HomeAdvertisementData.BannerId.OLD_TEMPLATE_BANNER ->
                        inflater.inflate(R.layout.layout_old_template_banner, rootViewGroup)
                            .findViewById<MaterialCardView>(R.id.old_template_banner)
                            ?.also {
                                mediumAdvertisementBannerHandler.oldTemplateBannerHandler.handle(it, data, callback)
                            }
                    HomeAdvertisementData.BannerId.UNSUPPORTED_BANNER -> {
                        // The error is logged with an IllegalArgumentException attached but never
                        // thrown, so showBanner returns normally without a banner.
                        val message = "UNSUPPORTED_BANNER handling requested, data=$data"
                        Logger.error(
                            LogScopes.ADVERTISEMENT,
                            "MediumAdvertisementBannerHandler",
                            message,
                            IllegalArgumentException(message)
                        )
                        null
                    }
                }

                // Unlike the small path, onBannerShown fires for every supported bannerId even if
                // findViewById returned null.
                if (bannerId != HomeAdvertisementData.BannerId.UNSUPPORTED_BANNER) {
                    mediumAdvertisementBannerHandler.bannerShownListener.onBannerShown()
                }

                // This is the same tracker setup as for small banners, and it is skipped for
                // UNSUPPORTED_BANNER or a missing view.
                if (bannerView != null) {
                    bannerVisibilityTracker.reset()
                    bannerVisibilityTracker.trackedView = bannerView
                    bannerVisibilityTracker.analyticsData = data.analyticsData
                    bannerView.viewTreeObserver?.apply {
                        addOnScrollChangedListener(bannerVisibilityTracker.scrollChangedListener)
                        addOnGlobalLayoutListener(bannerVisibilityTracker.globalLayoutListener)
                    }
                }
            }
        }
    }
}
