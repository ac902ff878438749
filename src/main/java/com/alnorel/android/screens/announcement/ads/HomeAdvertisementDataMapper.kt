/*
 * Converts an advertisement message from the network layer into the HomeAdvertisementData that
 * home banners are built from. The method branches on the action type and copies texts. It parses
 * color strings into color ints and appends the action's tracking value to the icon and web page
 * URLs. It also picks the widest logo image and maps the template id string to a BannerId. The
 * mapper keeps no state between calls.
 */
package com.alnorel.android.screens.announcement.ads

import android.graphics.Color
import com.hl.symetec.LogUtils
import com.alnorel.android.core.network.entity.advertisement.AdvertisementMessage
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.announcement.ads.banner.medium.BannerIdMapper

internal class HomeAdvertisementDataMapper(
    private val bannerIdMapper: BannerIdMapper
) {
    /**
     * Builds the banner data for one message, and the caller's bannerType is copied through
     * unchanged. Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
     * a malformed backgroundColor fails the whole mapping. Optional colors that are null simply
     * stay null.
     */
    fun toHomeAdvertisementData(
        content: AdvertisementMessage,
        bannerType: HomeAdvertisementData.Type
    ): HomeAdvertisementData {
        return when (content.action.type.actionType) {
            AdvertisementMessage.ActionType.OPEN_WEB_PAGE -> {
                // Only the first icon entry is used, and among logos the widest wins: logos 100
                // and 300 wide yield the 300-wide URL, while an empty or missing list leaves the
                // URL null.
                HomeAdvertisementData(
                    action = HomeAdvertisementData.Action.OPEN_WEB_PAGE,
                    iconUrl = content.images?.icon?.firstOrNull()?.url
                        ?.let { UrlHelper.addTracking(it, content.action.type.tracking) },
                    webPageUrl = content.action.type.url
                        ?.let { UrlHelper.addTracking(it, content.action.type.tracking) },
                    backgroundColor = Color.parseColor(content.backgroundColor),
                    titleText = content.texts.title.text,
                    titleColor = content.texts.title.color?.let { Color.parseColor(it) },
                    descriptionText = content.texts.body.text,
                    descriptionTextColor = content.texts.body.color?.let { Color.parseColor(it) },
                    buttonText = content.action.text,
                    buttonTextColor = content.action.color?.let { Color.parseColor(it) },
                    buttonBackgroundColor = content.action.backgroundColor?.let { Color.parseColor(it) },
                    type = bannerType,
                    captionText = content.texts.caption?.text,
                    captionTextColor = content.texts.caption?.color?.let { Color.parseColor(it) },
                    imageUrl = content.images?.logo?.maxByOrNull { it.width }?.url,
                    tracking = content.action.type.tracking,
                    // Unknown template ids are logged and shown as an unsupported banner
                    bannerId = when (val templateId = content.templateId) {
                        "h_banner_ghost_btn_w_image" -> HomeAdvertisementData.BannerId.H_BANNER_GHOST_BTN_W_IMAGE
                        "h_banner_caption" -> HomeAdvertisementData.BannerId.H_BANNER_CAPTION
                        "old_template" -> HomeAdvertisementData.BannerId.OLD_TEMPLATE
                        "h_banner_ghost_btn" -> HomeAdvertisementData.BannerId.H_BANNER_GHOST_BTN
                        "h_banner_w_image" -> HomeAdvertisementData.BannerId.H_BANNER_W_IMAGE
                        else -> {
                            val message = "Unknown banner template id received, templateId=$templateId"
                            // The log entry carries an exception built from the same text so a
                            // stack trace is recorded, but nothing is thrown and mapping
                            // continues.
                            LogUtils.error(
                                LogScopes.ADVERTISEMENT,
                                "BannerIdMapper",
                                message,
                                IllegalArgumentException(message)
                            )
                            HomeAdvertisementData.BannerId.UNSUPPORTED_BANNER
                        }
                    }
                )
            }
        }
    }
}
