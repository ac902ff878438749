/*
 * Provides two helpers for the custom EF banner: one decides whether a list item qualifies, and
 * one turns a service into the banner's display model. The check looks only at the tracking events
 * of the service's buttons. The mapper combines fixed resource strings, colours and an image with
 * the item id.
 */
package com.alnorel.android.screens.petservices.core.ui.customefbanner

import android.content.Context
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.CaptionBannerView
import com.alnorel.android.screens.petservices.core.ui.PetServicesAdapter
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel

/**
 * Returns true if at least one button has exactly the tracking event "Services-EF-Promo"
 * (case-sensitive). For example, buttons with events ["Services-Other", "Services-EF-Promo"] give
 * true. If buttons is null or empty, the result is false.
 */
internal fun PetServicesAdapter.Item.ItemService.hasEfPromoButton(): Boolean {
    val eventName = "Services-EF-Promo"
    // The safe call makes a null button list yield null, and null != null is false.
    return service.buttons
        ?.firstOrNull {
            it.trackingEvent == eventName
        } != null
}

/**
 * Only bannerId depends on the service (itemId as a string, so item 42 gives "42"); every text,
 * colour and the image come from fixed resources resolved against ctx, so all services share the
 * same banner look.
 */
internal fun PetServiceUiModel.toCaptionModel(ctx: Context): CaptionBannerView.Model {
    return CaptionBannerView.Model(
        bannerId = itemId.toString(),
        backgroundColor = ContextCompat.getColor(ctx, R.color.pc_white),
        captionText = ctx.getString(R.string.services_service_custom_ef_banner_caption_text),
        captionTextColor = ContextCompat.getColor(ctx, R.color.pc_green),
        captionImage = CaptionBannerView.CaptionImage.DrawableResource(R.drawable.img_justdogs),
        titleText = ctx.getString(R.string.services_service_custom_ef_banner_title_text),
        titleColor = ContextCompat.getColor(ctx, R.color.pc_gray_darkest),
        buttonText = ctx.getString(R.string.services_service_custom_ef_banner_button_text),
        buttonTextColor = ContextCompat.getColor(ctx, R.color.pc_white),
        buttonBackgroundColor = ContextCompat.getColor(ctx, R.color.pc_green_gem_150),
        descriptionText = ctx.getString(R.string.services_service_custom_ef_banner_description_text),
        descriptionTextColor = ContextCompat.getColor(ctx, R.color.pc_gray_900)
    )
}
