/*
 * Binds the older banner layout straight from an AdvertisementUiModel, without a view class of its
 * own. It shows the card, sets its background and title, then the description and the button. The
 * description and button are hidden when their text is null. Each optional color is applied only
 * when present, so the layout's own colors remain otherwise.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class OldTemplateBannerHandler {

    fun bind(
        view: MaterialCardView,
        data: AdvertisementUiModel,
        callback: (AdvertisementUiModel) -> Unit
    ) = view.apply {
        isVisible = true
        setCardBackgroundColor(data.backgroundColor)

        // Safe calls skip any child view the layout does not contain.
        findViewById<TextView>(R.id.bannerTitle)?.let {
            data.titleColor?.let(it::setTextColor)
            it.text = data.title
        }
        bindFooter(data)
        bindCaption(data, callback)
    }

    private fun MaterialCardView.bindFooter(
        data: AdvertisementUiModel
    ) {
        findViewById<TextView>(R.id.bannerDescription)?.let {
            if (data.description == null) {
                it.isVisible = false
            } else {
                it.isVisible = true
                it.text = data.description
            }
            // Applied even when the description is hidden, so a later visible state keeps the
            // color.
            data.descriptionColor?.let(it::setTextColor)
        }
    }

    private fun MaterialCardView.bindCaption(
        data: AdvertisementUiModel,
        callback: (AdvertisementUiModel) -> Unit
    ) {
        findViewById<TextView>(R.id.mediumBannerButton)?.let {
            // A null button text hides the button without attaching a click listener.
            if (data.buttonText == null) {
                it.isVisible = false
            } else {
                it.isVisible = true
                it.text = data.buttonText
                // The click hands the whole data back to the callback, not just an id.
                it.setOnClickListener {
                    onCaptionClick(callback, data)
                }
                data.buttonTextColor?.let(it::setTextColor)
            }
        }
    }

    companion object {
        private fun onCaptionClick(
            callback: (AdvertisementUiModel) -> Unit,
            model: AdvertisementUiModel
        ) {
            callback.invoke(model)
        }
    }
}
