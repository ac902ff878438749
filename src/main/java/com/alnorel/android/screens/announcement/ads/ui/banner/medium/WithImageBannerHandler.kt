/*
 * Turns an AdvertisementUiModel into a WithImageBannerView.Model and connects the view's button to
 * a callback supplied by the caller. Missing texts and a missing image URL become empty strings,
 * and missing colors fall back to app color resources, so the view always receives non-null
 * values.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.view.View
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class WithImageBannerHandler {

    fun bind(
        view: WithImageBannerView,
        data: AdvertisementUiModel,
        callback: (AdvertisementUiModel) -> Unit
    ): WithImageBannerView {
        return view.apply {
            this.visibility = View.VISIBLE
            // Assigning model binds the view at once. The click listener assigned next still takes
            // effect, because the view reads it only when the button is tapped.
            this.model = WithImageBannerView.Model(
                bannerId = data.bannerId.name,
                backgroundColor = data.backgroundColor,
                imageUrl = data.contentUrl ?: "",
                titleText = data.title,
                titleColor = data.titleColor ?: ContextCompat.getColor(view.context, R.color.pcb_yellow_base),
                buttonText = data.buttonText ?: "",
                buttonTextColor = data.buttonTextColor ?: ContextCompat.getColor(view.context, R.color.white),
                buttonBackgroundColor = data.buttonBackgroundColor ?: ContextCompat.getColor(view.context, R.color.pcb_yellow_base),
                descriptionText = data.description ?: "",
                descriptionTextColor = data.descriptionColor ?: ContextCompat.getColor(view.context, R.color.pcb_grey_dark_1)
            )
            this.onButtonClickListener = object : WithImageBannerView.OnButtonClickListener {
                // The bannerId argument is ignored, and the callback receives the whole data
                // object captured by this bind call.
                override fun onButtonClick(bannerId: String) {
                    callback(data)
                }
            }
        }
    }
}
