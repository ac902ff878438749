/*
 * A Dagger component that GeofenceBroadcastReceiver.onReceive builds anew on each call. It takes
 * the application component as a dependency, binds the passed Context, and injects the receiver's
 * fields. The PerReceiver bindings of GeofenceBroadcastReceiverModule are shared within that one
 * component instance.
 */
package com.alnorel.android.screens.geofence.notifications

import android.content.Context
import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.AndroidContext
import com.alnorel.android.di.PerReceiver
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [GeofenceBroadcastReceiverModule::class]
)
@PerReceiver
internal interface GeofenceBroadcastReceiverComponent {
    fun inject(receiver: GeofenceBroadcastReceiver)

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AlnorelApplicationComponent,
            @BindsInstance @AndroidContext context: Context
        ): GeofenceBroadcastReceiverComponent
    }
}
