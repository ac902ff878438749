/*
 * Turns a Context provider and a Gson provider into a GeofencesRepository by delegating to
 * GeofenceBroadcastReceiverModule.INSTANCE. get() pulls fresh values from both providers and
 * builds a new repository on every call, so any single-instance behaviour comes from a wrapper the
 * caller adds, such as DoubleCheck.
 */
package com.alnorel.android.screens.geofence.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class GeofenceBroadcastReceiverModule_ProvideGeofencesCacheFactory implements Factory<GeofencesRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public GeofenceBroadcastReceiverModule_ProvideGeofencesCacheFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static GeofenceBroadcastReceiverModule_ProvideGeofencesCacheFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new GeofenceBroadcastReceiverModule_ProvideGeofencesCacheFactory(contextProvider, gsonProvider);
    }

    /**
     * Static so callers can build a repository without a factory instance. A null result from the
     * module throws NullPointerException instead of being passed on.
     */
    public static GeofencesRepository provideGeofencesCache(Context context, Gson gson) {
        GeofencesRepository repository = GeofenceBroadcastReceiverModule.INSTANCE.provideGeofencesRepository(context, gson);
        return Preconditions.checkNotNullFromProvides(repository);
    }

    @Override
    public GeofencesRepository get() {
        // Java evaluates the arguments left to right, so the context provider is asked before the
        // Gson provider.
        return provideGeofencesCache(contextProvider.get(), gsonProvider.get());
    }
}
