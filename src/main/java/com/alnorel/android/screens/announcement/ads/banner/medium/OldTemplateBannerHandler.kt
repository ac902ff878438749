/*
 * Binds the older banner layout directly onto any MaterialCardView without a Model. It finds the
 * title, body and action views by id and skips any that the card lacks. Optional texts hide their
 * views when absent, and optional colors are applied only when present.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData

internal class OldTemplateBannerHandler {
    fun bind(
        view: MaterialCardView,
        data: HomeAdvertisementData,
        callback: (HomeAdvertisementData) -> Unit
    ) {
        view.apply {
            isVisible = true
            setCardBackgroundColor(data.backgroundColor)

            // A null titleTextColor leaves the title's existing color untouched, while the title
            // text is always written.
            findViewById<TextView>(R.id.banner_title)?.let { title ->
                data.titleTextColor?.let(title::setTextColor)
                title.text = data.title
            }

            // With no bodyText the body view is hidden. The body color is still applied when
            // present, so it is ready if the view is shown again.
            findViewById<TextView>(R.id.banner_body)?.let { body ->
                data.bodyText?.let {
                    body.isVisible = true
                    body.text = it
                } ?: run { body.isVisible = false }
                data.bodyTextColor?.let(body::setTextColor)
            }

            // The action is shown, wired to the callback and recolored only when buttonText is
            // present. Otherwise it is hidden.
            findViewById<TextView>(R.id.banner_action)?.let { action ->
                data.buttonText?.let {
                    action.isVisible = true
                    action.text = it
                    action.setOnClickListener {
                        callback.invoke(data)
                    }
                    data.buttonTextColor?.let(action::setTextColor)
                } ?: run { action.isVisible = false }
            }

        }
    }
}
