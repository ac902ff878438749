/*
 * Dagger component for the add-sharing-member screen. It joins CoreComponent and MappersComponent
 * with AddSharingMembersModule, keeps @PerActivity bindings once per instance, and injects
 * AddSharingMemberFragment.
 */
package com.alnorel.android.screens.sharing

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.Component

@PerActivity
@Component(
    dependencies = [CoreComponent::class, MappersComponent::class],
    modules = [AddSharingMembersModule::class]
)
interface AddSharingMemberComponent {
    @Component.Factory
    interface Factory {
        /**
         * Both parent components are required to build it.
         */
        fun create(
            coreComponent: CoreComponent,
            mappersComponent: MappersComponent
        ): AddSharingMemberComponent
    }

    fun inject(fragment: AddSharingMemberFragment)
}
