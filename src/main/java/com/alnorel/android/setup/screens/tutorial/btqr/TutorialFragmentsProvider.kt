/*
 * Assembles the ordered tutorial pages for a setup flow from one SetupInfo, which every page
 * receives; a PreTutorialFragment always comes first, and the remaining pages depend on
 * info.deviceType.
 */
package com.alnorel.android.setup.screens.tutorial.btqr

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.tutorial.TutorialNextClickListener

@StabilityInferred(parameters = 1)
object TutorialFragmentsProvider {

    @JvmStatic
    fun buildTutorialFragments(info: SetupInfo): Array<Fragment> {
        val fragments = ArrayList<Fragment>()
        val preTutorialFragment = PreTutorialFragment.newInstance(info)
        fragments.add(preTutorialFragment)
        // The four listed types get three pages in total, ending with a single LOCATION permission
        // page; every other type gets four, with separate LOCATION_FOR_BLUETOOTH and BLUETOOTH
        // pages in that order.
        when (info.deviceType) {
            DeviceType.PLAY_2_LITE,
            DeviceType.CAM,
            DeviceType.CAM_360,
            DeviceType.BITES_3 -> {
                fragments.add(NewTutorialPageFragment.newInstance(info))
                fragments.add(SetupPermissionExplanationPageFragment.newInstance(TutorialNextClickListener.PermissionType.LOCATION, info))
            }

            else -> {
                fragments.add(NewTutorialPageFragment.newInstance(info))
                fragments.add(SetupPermissionExplanationPageFragment.newInstance(TutorialNextClickListener.PermissionType.LOCATION_FOR_BLUETOOTH, info))
                fragments.add(SetupPermissionExplanationPageFragment.newInstance(TutorialNextClickListener.PermissionType.BLUETOOTH, info))
            }
        }
        // Array order is page order, so CAM yields [PreTutorialFragment, NewTutorialPageFragment,
        // LOCATION explanation page].
        return fragments.toTypedArray()
    }
}
