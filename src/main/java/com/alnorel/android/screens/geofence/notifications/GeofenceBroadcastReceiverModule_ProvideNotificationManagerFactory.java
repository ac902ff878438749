/*
 * Produces a NotificationManagerCompat from a Context provider by delegating to
 * GeofenceBroadcastReceiverModule.INSTANCE. get() asks for the context and calls the module again
 * on every invocation, so the caller's DoubleCheck wrapper is what limits it to one manager per
 * component.
 */
package com.alnorel.android.screens.geofence.notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
    private final Provider<Context> contextProvider;

    public GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory create(Provider<Context> contextProvider) {
        return new GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory(contextProvider);
    }

    /**
     * A null manager returned by the module is turned into a NullPointerException here.
     */
    public static NotificationManagerCompat provideNotificationManager(Context context) {
        NotificationManagerCompat manager = GeofenceBroadcastReceiverModule.INSTANCE.provideNotificationManager(context);
        return Preconditions.checkNotNullFromProvides(manager);
    }

    @Override
    public NotificationManagerCompat get() {
        return provideNotificationManager(contextProvider.get());
    }
}
