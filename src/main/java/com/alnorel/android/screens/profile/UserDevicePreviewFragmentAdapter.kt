/*
 * Feeds a ViewPager2 with two fragment pages, handing the creation of each page to the lambda
 * passed in.
 */
package com.alnorel.android.screens.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class UserDevicePreviewFragmentAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentCreator: (Int) -> Fragment
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment = fragmentCreator(position)

    /**
     * The count is fixed at two, so fragmentCreator is only asked for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2
}
