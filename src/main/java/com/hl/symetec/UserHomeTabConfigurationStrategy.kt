package com.hl.symetec

import androidx.fragment.app.Fragment
import com.alnorel.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Titles the old profile's two camera tabs: the user's own cameras first, then the ones shared with
 * the user.
 */
class UserHomeTabConfigurationStrategy(
    private val fragment: Fragment
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            if (position == 0) R.string.user_home_tab_own_cameras else R.string.user_home_tab_shared_cameras
        )
    }
}
