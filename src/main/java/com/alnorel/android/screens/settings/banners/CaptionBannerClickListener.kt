/*
 * Shows a short toast naming the banner id when a caption banner's button is clicked, using the
 * attached fragment's context.
 */
package com.alnorel.android.screens.settings.banners

import android.widget.Toast

import com.alnorel.android.screens.announcement.ads.ui.banner.medium.CaptionBannerView

class CaptionBannerClickListener : CaptionBannerView.OnButtonClickListener {

    /**
     * Must be assigned before the first click; reading it earlier throws, as does requireContext()
     * on a detached fragment.
     */
    lateinit var fragment: DeveloperSandboxBannersFragment

    override fun onButtonClick(bannerId: String) {
        Toast.makeText(fragment.requireContext(), "Banner with id=$bannerId clicked", Toast.LENGTH_SHORT).show()
    }
}
