/*
 * Inflates a small banner into a given parent, fills it from an AdvertisementUiModel and sends
 * banner taps to a callback. Nullable fields pass through unchanged, so the view decides what to
 * hide and what to keep.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.small

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.AnnouncementContainer
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class SmallAdvertisementBannerHandler(
    private val listener: AnnouncementContainer.Listener?
) {

    /**
     * Returns null when no smallBanner view is found, and in that case the listener is not
     * notified.
     */
    fun handle(rootViewGroup: ViewGroup, data: AdvertisementUiModel, callback: (AdvertisementUiModel) -> Unit): SmallBannerView? {
        // Because a root is given, inflate attaches the layout to rootViewGroup and returns
        // rootViewGroup itself, so the banner is then found by ID inside it.
        return LayoutInflater.from(rootViewGroup.context).inflate(
            R.layout.banner_small, rootViewGroup) // load view into root view group
        .findViewById<SmallBannerView>(R.id.smallBanner) // bind newly loaded to @banner
        ?.apply {                           // apply model and handler to @banner
            this.model = SmallBannerView.Model(
                backgroundColor = data.backgroundColor,
                titleText = data.title,
                titleColor = data.titleColor,
                buttonText = data.buttonText,
                buttonTextColor = data.buttonTextColor,
                iconUrl = data.contentUrl
            )
            this.onBannerClickListener = object : SmallBannerView.OnBannerClickListener {
                override fun onBannerClick() {
                    callback(data)
                }
            }
        }?.also { listener?.onPersistentBannerChanged(true) } // not null? notify listener about banner is there
    }

}
