/*
 * Turns an AdvertisementUiModel into a GhostButtonWithImageBannerView.Model and assigns it, which
 * makes the view bind at once. Null colors fall back to color resources, and null texts or a null
 * image URL become empty strings. The listener it installs ignores the reported id and hands the
 * original data to the callback.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class GhostButtonWithImageBannerHandler {
    fun bind(
        view: GhostButtonWithImageBannerView,
        data: AdvertisementUiModel,
        callback: (AdvertisementUiModel) -> Unit
    ) = view.apply {
        // The view is made visible on every bind.
        isVisible = true
        // bannerId is the enum constant's name.
        model = GhostButtonWithImageBannerView.Model(
            bannerId = data.bannerId.name,
            backgroundColor = data.backgroundColor,
            titleText = data.title,
            titleColor = data.titleColor ?: ContextCompat.getColor(context, R.color.text_header),
            imageUrl = data.contentUrl.orEmpty(),
            buttonText = data.buttonText.orEmpty(),
            buttonTextColor = data.buttonTextColor
                ?: ContextCompat.getColor(context, R.color.vaccination_reminder_activation_button_text_color),
            descriptionText = data.description.orEmpty(),
            descriptionTextColor = data.descriptionColor
                ?: ContextCompat.getColor(context, R.color.text_dim_grey)
        )
        // Set after model, which still works because the view reads the listener only when a click
        // happens.
        onButtonClickListener = object : GhostButtonWithImageBannerView.OnButtonClickListener {
            override fun onBannerClick(bannerId: String) {
                callback(data)
            }
        }
    }
}
