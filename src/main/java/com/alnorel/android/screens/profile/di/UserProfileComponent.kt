/*
 * Defines the PerActivity-scoped component for the user profile screen: Factory builds it from the
 * application and mappers components, and inject fills UserProfileActivity's dependencies.
 */
package com.alnorel.android.screens.profile.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.screens.profile.ui.UserProfileActivity

@PerActivity
interface UserProfileComponent {

    fun inject(userProfileActivity: UserProfileActivity)

    interface Factory {
        fun create(
            appComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
        ): UserProfileComponent
    }
}
