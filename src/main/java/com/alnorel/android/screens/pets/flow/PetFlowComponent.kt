/*
 * Activity-scoped Dagger component built from the application and mapper components, with the
 * flow's config bound as an instance so the graph can inject it.
 */
package com.alnorel.android.screens.pets.flow

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        MappersComponent::class,
    ]
)
interface PetFlowComponent {

    fun inject(activity: PetFlowActivity)

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            @BindsInstance petFlowConfig: PetFlowConfig
        ): PetFlowComponent
    }
}
