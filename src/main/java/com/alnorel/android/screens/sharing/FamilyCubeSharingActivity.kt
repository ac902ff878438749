/*
 * Shows the family-member sharing screen for one cube. It places a family-mode
 * CubeSharingMembersFragment into R.id.container, built from the cube id and DeviceType in the
 * launch Intent.
 */
package com.alnorel.android.screens.sharing

import android.os.Bundle
import com.alnorel.android.R
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.newsetup.DeviceType

private const val EXTRA_CUBE_ID = "EXTRA_CUBE_ID"
private const val EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE"

class FamilyCubeSharingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_cube_sharing_members)
        setupToolbar()

        setTitle(R.string.common_cube_sharing_family_members_title)

        // Skipped on recreation, when the fragment manager restores the existing fragment instead.
        if (savedInstanceState == null) {
            // A missing cube id arrives as -1, and a missing device type makes the non-null cast
            // throw.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    CubeSharingMembersFragment.newFamilyFragment(
                        intent.getLongExtra(EXTRA_CUBE_ID, -1L),
                        intent.getSerializableExtra(EXTRA_DEVICE_TYPE) as DeviceType
                    ))
                .commit()
        }
    }
}
