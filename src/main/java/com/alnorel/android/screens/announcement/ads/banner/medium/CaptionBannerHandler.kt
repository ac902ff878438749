/*
 * Fills a CaptionBannerView from HomeAdvertisementData and wires its button to a callback. Missing
 * texts become empty strings, and missing colors fall back to app color resources. A missing icon
 * URL becomes an empty URL for the image loader.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import android.view.View
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData

internal object CaptionBannerHandler {
    fun handle(
        view: CaptionBannerView,
        data: HomeAdvertisementData,
        callback: (HomeAdvertisementData) -> Unit
    ) {
        with(view) {
            // Forces the view visible on every call, whatever visibility it had before.
            visibility = View.VISIBLE
            // The model is assigned before the click listener. This order works because the view
            // reads onButtonClickListener only when the button is clicked.
            model = CaptionBannerView.Model(
                bannerId = data.bannerId.name,
                backgroundColor = data.backgroundColor,
                captionText = data.captionText ?: "",
                captionTextColor = data.captionTextColor
                    ?: ContextCompat.getColor(view.context, R.color.night_80),
                titleText = data.titleText,
                titleColor = data.titleColor ?: ContextCompat.getColor(
                    view.context,
                    R.color.night_100
                ),
                captionImage = CaptionBannerView.CaptionImage.ImageUrl(
                    url = data.iconUrl ?: ""
                ),
                buttonText = data.buttonText ?: "",
                buttonTextColor = data.buttonTextColor
                    ?: ContextCompat.getColor(view.context, R.color.style_guide_white),
                buttonBackgroundColor = data.buttonBackgroundColor
                    ?: ContextCompat.getColor(view.context, R.color.style_guide_lavender),
                descriptionText = data.descriptionText ?: "",
                descriptionTextColor = data.descriptionTextColor
                    ?: ContextCompat.getColor(view.context, R.color.night_60)
            )

            onButtonClickListener = object : CaptionBannerView.OnButtonClickListener {
                override fun onButtonClick(bannerId: String) {
                    // The bannerId the view passes in is ignored, and the callback receives the
                    // whole data object captured here.
                    callback(data)
                }
            }
        }
    }
}
