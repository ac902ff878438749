/*
 * Dagger component that injects the care controls sheet using only the application component and
 * CareControlsModule; objects scoped to PerActivity live as long as this component instance.
 */
package com.alnorel.android.screens.care

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [CareControlsModule::class]
)
interface CareControlsComponent {
    fun inject(fragment: CareControlsBottomSheetDialogFragment)

    @Component.Factory
    interface Factory {
        // The sheet creates a new component in each onCreate, so its PerActivity presenter is not
        // shared between sheet instances.
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): CareControlsComponent
    }
}
