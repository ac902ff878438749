/*
 * Dagger component, scoped per activity, that builds the notifications presenter from
 * NotificationsModule plus the core and mapper components.
 */
package com.alnorel.android.screens.notifications

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.Component

@PerActivity
@Component(modules = [(NotificationsModule::class)], dependencies = [(CoreComponent::class), (MappersComponent::class)])
 interface NotificationsComponent {
    fun presenter(): NotificationsPresenter

    @Component.Factory

    interface Factory {
        /**
         * Both parent components must be passed in, and the fragment calls this from initialize.
         */
        fun create(coreComponent: CoreComponent, mappersComponent: MappersComponent): NotificationsComponent
    }
}
