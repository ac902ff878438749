/*
 * A Dagger component with per-activity scope that builds the pet-selection graph from the
 * application and mappers components and injects the activity's fields.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.Component

@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        MappersComponent::class,
    ],
)
@PerActivity
internal interface SuperappPetSelectionComponent {

    @Component.Factory
    interface Factory {
        /**
         * The factory requires both parent components, and the activity passes its own.
         */
        fun createComponent(
            applicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
        ): SuperappPetSelectionComponent
    }

    fun inject(activity: SuperappPetSelectionActivity)
}
