/*
 * Supplies ViewPager2 with the tutorial pages that TutorialFragmentsProvider builds from
 * setupInfo. The page count comes from the list built once at construction, while createFragment
 * builds the list again and returns the entry at the requested position.
 */
package com.alnorel.android.setup.screens.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.tutorial.btqr.TutorialFragmentsProvider

class BTTutorialPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val setupInfo: SetupInfo
) : FragmentStateAdapter(fm, lifecycle)
{
    private val fragments = TutorialFragmentsProvider.buildTutorialFragments(setupInfo)

    override fun createFragment(position: Int): Fragment =
        TutorialFragmentsProvider.buildTutorialFragments(setupInfo)[position]
    override fun getItemCount(): Int = fragments.size
}
