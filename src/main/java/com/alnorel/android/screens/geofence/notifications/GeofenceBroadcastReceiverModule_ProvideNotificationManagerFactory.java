package com.alnorel.android.screens.geofence.notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;

/**
 * Supplies NotificationManagerCompat from the module, using the context read at each get(). Any
 * reuse of the result is up to the wrapper, such as the DoubleCheck provider in the receiver
 * component.
 */
public final class GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory implements ProviderFactory<NotificationManagerCompat> {
    private final ViewModelProviderHolder<Context> contextProvider;

    public GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory(ViewModelProviderHolder<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory create(ViewModelProviderHolder<Context> contextProvider) {
        return new GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory(contextProvider);
    }

    public static NotificationManagerCompat provideNotificationManager(Context context) {
        NotificationManagerCompat manager = GeofenceBroadcastReceiverModule.INSTANCE.provideNotificationManager(context);
        // Callable without a factory instance. The module result is checked before it is returned.
        return Preconditions.checkNotNullFromProvides(manager);
    }

    @Override
    public NotificationManagerCompat get() {
        return provideNotificationManager(contextProvider.get());
    }
}
