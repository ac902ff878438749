/*
 * Adapts SmallBannerView's argument-free click callback into a call of the given function, passing
 * the advertisement data bound at construction.
 */
package com.alnorel.android.screens.announcement.ads.banner.small

import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData

class SmallAdvertisementBannerClickListener(
    private val callback: (HomeAdvertisementData) -> Unit,
    private val data: HomeAdvertisementData
) : SmallBannerView.OnBannerClickListener {

    override fun onBannerClick() {
        callback.invoke(data)
    }
}
