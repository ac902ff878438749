/*
 * Activity-scoped dependency component that injects MainNavigationActivity. Its factory builds it
 * from the application component and the mappers component.
 */
package com.alnorel.android.screens.navigation

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
interface MainNavigationComponent {

    fun inject(mainNavigationActivity: MainNavigationActivity)

    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent
        ): MainNavigationComponent
    }
}
