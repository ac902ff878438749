/*
 * Binds a GhostButtonWithImageBannerView from a HomeAdvertisementData. It makes the view visible
 * and builds its Model, falling back to resource colors for any missing text color. A missing
 * image URL, button text or body text becomes an empty string. It then installs a listener that
 * hands the original data object to the caller's callback.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData

internal class GhostButtonWithImageBannerHandler {
    fun handle(
        view: GhostButtonWithImageBannerView,
        data: HomeAdvertisementData,
        callback: (HomeAdvertisementData) -> Unit
    ) {
        view.apply {

            isVisible = true

            model = GhostButtonWithImageBannerView.Model(
                bannerId = data.bannerType.name,
                backgroundColor = data.backgroundColor,
                titleText = data.title,
                titleColor = data.titleTextColor
                    ?: ContextCompat.getColor(context, R.color.home_ads_title_color),
                imageUrl = data.imageUrl ?: "",
                buttonText = data.buttonText ?: "",
                buttonTextColor = data.buttonTextColor
                    ?: ContextCompat.getColor(context, R.color.base_white),
                descriptionText = data.bodyText ?: "",
                descriptionTextColor = data.bodyTextColor
                    ?: ContextCompat.getColor(context, R.color.home_ads_body_color)
            )
            // Set after model, which works because the view reads the listener only on a tap. The
            // bannerId argument is ignored and the whole data object is passed back instead.
            onButtonClickListener = object : GhostButtonWithImageBannerView.OnButtonClickListener {
                override fun onBannerClick(bannerId: String) {
                    callback(data)
                }
            }
        }

    }
}
