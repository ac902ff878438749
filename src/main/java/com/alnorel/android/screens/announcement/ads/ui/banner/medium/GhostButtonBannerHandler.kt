/*
 * Fills a GhostButtonBannerView from an AdvertisementUiModel. Its model has no caption, no image
 * and no button background color. Missing texts become empty strings and missing colors fall back
 * to app color resources. The model is assigned to the view, and a click calls back with the whole
 * data object.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.view.View
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class GhostButtonBannerHandler {

    fun bind(
        view: GhostButtonBannerView,
        data: AdvertisementUiModel,
        callback: (AdvertisementUiModel) -> Unit,
    ): GhostButtonBannerView {
        val model = view.prepareModel(data)

        return view.apply {
            visibility = View.VISIBLE

            view.model = model

            onButtonClickListener = object : GhostButtonBannerView.OnButtonClickListener {
                override fun onBannerClick(bannerId: String) = callback(data)
            }
        }
    }

    /**
     * Written as an extension function so that the view's context resolves the fallback color
     * resources.
     */
    private fun GhostButtonBannerView.prepareModel(
        data: AdvertisementUiModel,
    ) = GhostButtonBannerView.Model(
        bannerId = data.bannerId.name,
        backgroundColor = data.backgroundColor,
        titleText = data.title,
        titleColor = data.titleColor ?: ContextCompat.getColor(context, R.color.banner_caption_title),
        buttonText = data.buttonText ?: "",
        buttonTextColor = data.buttonTextColor ?: ContextCompat.getColor(context, R.color.white),
        descriptionText = data.description ?: "",
        descriptionTextColor = data.descriptionColor
            ?: ContextCompat.getColor(context, R.color.banner_caption_description),
    )
}
