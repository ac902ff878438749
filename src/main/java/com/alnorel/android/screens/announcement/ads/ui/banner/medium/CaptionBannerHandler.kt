/*
 * Fills a CaptionBannerView from an AdvertisementUiModel and connects its button to a callback
 * from the caller. bind makes the view visible and builds a Model. In that Model each missing text
 * becomes an empty string and each missing color falls back to an app color resource. Assigning
 * the Model makes the view bind its children.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.view.View
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class CaptionBannerHandler() {

    fun bind(
        view: CaptionBannerView,
        data: AdvertisementUiModel,
        callback: (AdvertisementUiModel) -> Unit,
    ): CaptionBannerView {

        view.visibility = View.VISIBLE
        // A null captionImageUrl becomes ImageUrl with an empty string rather than a
        // DrawableResource, so the view still takes the URL-loading branch.
        view.model = CaptionBannerView.Model(
            bannerId = data.bannerId.name,
            backgroundColor = data.backgroundColor,
            captionText = data.captionText ?: "",
            captionTextColor = data.captionTextColor
                ?: ContextCompat.getColor(view.context, R.color.banner_caption_heading),
            captionImage = CaptionBannerView.CaptionImage.ImageUrl(data.captionImageUrl ?: ""),
            titleText = data.title,
            titleColor = data.titleColor ?: ContextCompat.getColor(view.context, R.color.banner_caption_title),
            buttonText = data.buttonText ?: "",
            buttonTextColor = data.buttonTextColor ?: ContextCompat.getColor(view.context, R.color.white),
            buttonBackgroundColor = data.buttonBackgroundColor
                ?: ContextCompat.getColor(view.context, R.color.primary),
            descriptionText = data.description ?: "",
            descriptionTextColor = data.descriptionColor
                ?: ContextCompat.getColor(view.context, R.color.banner_caption_description),
        )

        view.onButtonClickListener = object : CaptionBannerView.OnButtonClickListener {
            // The banner id string that the view passes in is ignored. The callback receives the
            // whole data object captured when bind was called.
            override fun onButtonClick(bannerId: String) = callback(data)
        }

        return view
    }
}
