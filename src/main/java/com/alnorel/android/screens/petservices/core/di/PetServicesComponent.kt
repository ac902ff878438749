/*
 * Fragment-scoped Dagger graph for the pet services screen, built on the application component and
 * PetServicesModule, which injects PetServicesFragment. The factory binds the given Context under
 * the AndroidContext qualifier, so it must be supplied on every creation.
 */
package com.alnorel.android.screens.petservices.core.di

import android.content.Context
import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.AndroidContext
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.petservices.core.ui.PetServicesFragment
import dagger.BindsInstance
import dagger.Component

@PerFragment
@Component(
    dependencies = [
        AlnorelApplicationComponent::class
    ],
    modules = [
        PetServicesModule::class
    ]
)
interface PetServicesComponent {
    fun inject(petServicesFragment: PetServicesFragment)

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance @AndroidContext context: Context,
            alnorelApplicationComponent: AlnorelApplicationComponent,
        ): PetServicesComponent
    }
}
