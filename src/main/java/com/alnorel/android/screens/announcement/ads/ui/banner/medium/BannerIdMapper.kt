/*
 * Turns a banner template id string into a BannerId. Five known ids map to their matching values.
 * Any other id is logged as an error and mapped to UNSUPPORTED_BANNER, so the method always
 * returns a value.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import com.symetec.PlottLogger
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class BannerIdMapper() {
    fun fromTemplateId(templateId: String): AdvertisementUiModel.BannerId {
        // Matching is exact and case-sensitive, so "H_BANNER_CAPTION" in upper case falls through
        // to the else branch.
        return when (templateId) {
            TEMPLATE_GHOST_BTN_WITH_IMAGE -> AdvertisementUiModel.BannerId.H_BANNER_GHOST_BTN_W_IMAGE
            TEMPLATE_CAPTION -> AdvertisementUiModel.BannerId.H_BANNER_CAPTION
            TEMPLATE_OLD -> AdvertisementUiModel.BannerId.OLD_TEMPLATE
            TEMPLATE_GHOST_BTN -> AdvertisementUiModel.BannerId.H_BANNER_GHOST_BTN
            TEMPLATE_WITH_IMAGE -> AdvertisementUiModel.BannerId.H_BANNER_W_IMAGE
            else -> logUnknownTemplateId(templateId)
        }
    }

    private fun logUnknownTemplateId(templateId: String): AdvertisementUiModel.BannerId {
        val message = "Unknown banner template id received, templateId=$templateId"
        // The IllegalArgumentException is created only to be passed to the logger, and this method
        // does not throw it.
        PlottLogger.errorWithThrowable(TAG, IllegalArgumentException(message), message)
        return AdvertisementUiModel.BannerId.UNSUPPORTED_BANNER
    }

    companion object {
        private const val TAG = "BannerIdMapper"

        private const val TEMPLATE_OLD = "old_template"
        private const val TEMPLATE_GHOST_BTN_WITH_IMAGE = "h_banner_ghost_btn_w_image"
        private const val TEMPLATE_GHOST_BTN = "h_banner_ghost_btn"
        private const val TEMPLATE_WITH_IMAGE = "h_banner_w_image"
        private const val TEMPLATE_CAPTION = "h_banner_caption"
    }
}
