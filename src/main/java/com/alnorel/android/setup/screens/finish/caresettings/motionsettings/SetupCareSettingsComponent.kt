/*
 * Per-fragment dependency scope whose graph is built from the application component and injected
 * into the care settings fragment.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment

@PerFragment
internal interface SetupCareSettingsComponent {

    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent
        ): SetupCareSettingsComponent
    }

    /**
     * Fills the fragment's injected members, so call it before they are used.
     */
    fun inject(setupCareSettingsFragment: SetupCareSettingsFragment)
}
