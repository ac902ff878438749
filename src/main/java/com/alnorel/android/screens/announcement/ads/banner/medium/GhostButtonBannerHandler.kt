/*
 * Fills a GhostButtonBannerView from HomeAdvertisementData, makes the view visible and wires its
 * button to a callback. Null texts become empty strings, and null title, button and description
 * colors fall back to app color resources. The background color is passed through as is.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import android.view.View
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData

internal object GhostButtonBannerHandler {
    fun handle(
        view: GhostButtonBannerView,
        data: HomeAdvertisementData,
        callback: (HomeAdvertisementData) -> Unit
    ) {
        with(view) {
            visibility = View.VISIBLE
            model = GhostButtonBannerView.Model(
                bannerId = data.bannerId.name,
                backgroundColor = data.backgroundColor,
                titleText = data.titleText ?: "",
                titleColor = data.titleColor
                    ?: ContextCompat.getColor(view.context, R.color.night_100),
                buttonText = data.buttonText ?: "",
                buttonTextColor = data.buttonTextColor
                    ?: ContextCompat.getColor(view.context, R.color.style_guide_white),
                descriptionText = data.descriptionText ?: "",
                descriptionTextColor = data.descriptionTextColor
                    ?: ContextCompat.getColor(view.context, R.color.night_60)
            )

            // The callback always gets the full data object captured for this banner, not just the
            // bannerId argument.
            onButtonClickListener = object : GhostButtonBannerView.OnButtonClickListener {
                override fun onButtonClick(bannerId: String) {
                    callback(data)
                }
            }
        }
    }
}
