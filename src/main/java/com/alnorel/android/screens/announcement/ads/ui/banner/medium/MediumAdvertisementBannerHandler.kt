/*
 * Picks a layout for an advertisement from its bannerId, inflates it into the given parent, finds
 * the typed banner card by id and lets the matching handler bind it. It returns what that
 * handler's bind returns, or null when no card is found or the id is unsupported. After any
 * supported id it tells the container listener that a persistent banner is present.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.AnnouncementContainer
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.BannerId.H_BANNER_CAPTION
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.BannerId.H_BANNER_GHOST_BTN
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.BannerId.H_BANNER_GHOST_BTN_W_IMAGE
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.BannerId.H_BANNER_W_IMAGE
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.BannerId.OLD_TEMPLATE
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.BannerId.UNSUPPORTED_BANNER

class MediumAdvertisementBannerHandler(
    private val withImageBannerHandler: WithImageBannerHandler,
    private val ghostButtonWithImageHandler: GhostButtonWithImageBannerHandler,
    private val ghostButtonBannerHandler: GhostButtonBannerHandler,
    private val captionBannerHandler: CaptionBannerHandler,
    private val oldTemplateBannerHandler: OldTemplateBannerHandler,
    private val listener: AnnouncementContainer.Listener?
) {

    /**
     * The callback is passed unchanged to the chosen handler, which fires it when the banner's
     * button is clicked.
     */
    fun inflateBanner(
        rootViewGroup: ViewGroup,
        data: AdvertisementUiModel,
        callback: (AdvertisementUiModel) -> Unit
    ): View? {
        // Inflating with rootViewGroup as root attaches the layout to it and returns
        // rootViewGroup, so each findViewById below searches the whole parent.
        val inflater = LayoutInflater.from(rootViewGroup.context)
        var newBannerView: View? = null
        when (data.bannerId) {
            H_BANNER_W_IMAGE -> {
                // If the inflated layout lacks the expected id, findViewById gives null and the
                // let skips binding, leaving newBannerView null.
                val bannerView: WithImageBannerView? =
                    inflater.inflate(R.layout.view_medium_banner_image, rootViewGroup)
                        .findViewById(R.id.mediumBannerWithImage)
                newBannerView = bannerView?.let {
                    withImageBannerHandler.bind(it, data, callback)
                }
            }
            H_BANNER_GHOST_BTN_W_IMAGE -> {
                val bannerView: GhostButtonWithImageBannerView? =
                    inflater.inflate(R.layout.view_medium_banner_ghost_checkup_image,
                        rootViewGroup).findViewById(R.id.mediumBannerGhostButtonWithImage)
                newBannerView = bannerView?.let {
                    ghostButtonWithImageHandler.bind(it, data, callback)
                }
            }
            H_BANNER_GHOST_BTN -> {
                val bannerView: GhostButtonBannerView? =
                    inflater.inflate(R.layout.view_medium_banner_ghost_checkup,
                        rootViewGroup).findViewById(R.id.mediumBannerGhostButton)
                newBannerView = bannerView?.let {
                    ghostButtonBannerHandler.bind(it, data, callback)
                }
            }
            H_BANNER_CAPTION -> {
                val bannerView: CaptionBannerView? =
                    inflater.inflate(R.layout.view_medium_banner_indoor, rootViewGroup)
                        .findViewById(R.id.mediumBannerCaption)
                newBannerView = bannerView?.let {
                    captionBannerHandler.bind(it, data, callback)
                }
            }
            OLD_TEMPLATE -> {
                // The old template has no view class of its own; OldTemplateBannerHandler binds it
                // through the child ids.
                val bannerView: MaterialCardView? =
                    inflater.inflate(R.layout.view_medium_banner_old_indoor, rootViewGroup)
                        .findViewById(R.id.mediumBannerOldTemplate)
                newBannerView = bannerView?.let {
                    oldTemplateBannerHandler.bind(it, data, callback)
                }
            }
            // Nothing is inflated, the request is logged with an exception for its stack trace,
            // and the method returns null.
            UNSUPPORTED_BANNER -> {
                val errorMessage = "UNSUPPORTED_BANNER handling requested, data=$data"
                PlottLogger.errorWithThrowable(
                    TAG,
                    IllegalArgumentException(errorMessage),
                    errorMessage
                )
            }
        }
        // The listener is told even when a supported layout was inflated but its card was not
        // found and nothing was bound.
        if (data.bannerId != UNSUPPORTED_BANNER) {
            listener?.onPersistentBannerChanged(true)
        }
        return newBannerView
    }

    companion object {
        private const val TAG = "MediumAdvertisementBannerHandler"
    }
}
