/*
 * Activity-scoped Dagger graph for the care management screen, built on the application component
 * and CareManagementModule, which injects CareManagementActivity. The factory binds the caller's
 * navigation URL so the module can pass it to the view model.
 */
package com.alnorel.android.screens.petservices.caremanagement.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.petservices.caremanagement.CareManagementActivity
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        AlnorelApplicationComponent::class
    ],
    modules = [
        CareManagementModule::class
    ]
)
interface CareManagementComponent {

    fun inject(activity: CareManagementActivity)

    @Component.Factory
    interface Factory {
        // The URL must be supplied when the component is created, because it is bound per instance
        // and not provided by any module.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            @BindsInstance
            @CareManagementNavigationUrl
            navigationUrl: String,
        ): CareManagementComponent
    }
}
