/*
 * Per-activity Dagger component that injects PushNotificationMessagingService. It takes shared
 * bindings from CoreComponent and MappersComponent and local ones from
 * PushNotificationMessagingModule. Its Factory needs both dependency components, so they must
 * exist before injection.
 */
package com.alnorel.android.push.messaging

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        CoreComponent::class,
        MappersComponent::class
    ],
    modules = [
        PushNotificationMessagingModule::class
    ]
)
interface PushNotificationMessagingComponent {

    fun inject(service: PushNotificationMessagingService)

    @Component.Factory
    interface Factory {

        fun create(
            coreComponent: CoreComponent,
            mappersComponent: MappersComponent
        ): PushNotificationMessagingComponent
    }
}
