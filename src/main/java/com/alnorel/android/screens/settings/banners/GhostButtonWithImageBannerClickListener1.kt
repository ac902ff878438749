/*
 * Shows a short toast naming the banner id when a ghost-button banner with an image is clicked,
 * using the attached fragment's context.
 */
package com.alnorel.android.screens.settings.banners

import android.widget.Toast

import com.alnorel.android.screens.announcement.ads.ui.banner.medium.GhostButtonWithImageBannerView

class GhostButtonWithImageBannerClickListener1 : GhostButtonWithImageBannerView.OnButtonClickListener {

    /**
     * Must be assigned before the first click; reading it earlier throws, as does requireContext()
     * on a detached fragment.
     */
    lateinit var fragment: DeveloperSandboxBannersFragment

    override fun onBannerClick(bannerId: String) {
        Toast.makeText(fragment.requireContext(), "Banner with id=$bannerId clicked", Toast.LENGTH_SHORT).show()
    }
}
