/*
 * Binds a WithImageBannerView from a HomeAdvertisementData. It makes the view visible and maps the
 * data into the view's Model, then forwards button taps to the caller's callback with the original
 * data.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData

internal class WithImageBannerHandler {

    fun handle(
        view: WithImageBannerView,
        data: HomeAdvertisementData,
        callback: (HomeAdvertisementData) -> Unit
    ) {
        view.apply {

            isVisible = true

            // Missing colors fall back to resources, and the button background reuses the title
            // fallback color. Missing image URL, button text and body text become empty strings.
            // bannerId is taken from data.bannerType.name.
            model = WithImageBannerView.Model(
                bannerId = data.bannerType.name,
                backgroundColor = data.backgroundColor,
                titleText = data.title,
                titleColor = data.titleTextColor
                    ?: ContextCompat.getColor(context, R.color.home_ads_title_color),
                imageUrl = data.imageUrl ?: "",
                buttonText = data.buttonText ?: "",
                buttonTextColor = data.buttonTextColor
                    ?: ContextCompat.getColor(context, R.color.base_white),
                buttonBackgroundColor = data.buttonColor
                    ?: ContextCompat.getColor(context, R.color.home_ads_title_color),
                descriptionText = data.bodyText ?: "",
                descriptionTextColor = data.bodyTextColor
                    ?: ContextCompat.getColor(context, R.color.home_ads_body_color)
            )

            // Set after model and ignores the bannerId argument, returning the full data object to
            // the callback.
            onButtonClickListener = object : WithImageBannerView.OnButtonClickListener {
                override fun onButtonClick(bannerId: String) {
                    callback(data)
                }
            }
        }
    }
}
