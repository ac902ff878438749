/*
 * Declares the injector for UserProfileSettingsFragment, scoped with PerActivity. Its Factory
 * builds it from the application component and the mappers component.
 */
package com.alnorel.android.screens.profile.settings

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
interface UserProfileSettingsComponent {

    fun inject(fragment: UserProfileSettingsFragment)

    interface Factory {
        fun create(
                appComponent: AlnorelApplicationComponent,
                mappersComponent: MappersComponent
        ): UserProfileSettingsComponent
    }
}
