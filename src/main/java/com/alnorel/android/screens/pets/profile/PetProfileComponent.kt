/*
 * Per-activity Dagger component for the pet profile screen. It draws on the application and
 * mappers components and binds the pet id as a Long, so PetProfileModule can build the view model
 * that inject places into the activity.
 */
package com.alnorel.android.screens.pets.profile

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        MappersComponent::class
    ],
    modules = [
        PetProfileModule::class,
    ]
)
internal interface PetProfileComponent {
    fun inject(activity: PetProfileActivity)

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            @BindsInstance petId: Long
        ): PetProfileComponent
    }
}
