/*
 * Exposes the module's geofences repository as a dagger Factory, with a static entry point for
 * callers that already hold its inputs.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import android.content.Context;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Builds GeofencesRepository from a Context and a Gson. The presenter and disconnect
 * factories take this same type through providers of their own.
 */
public final class CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
    private final Provider<Context> contextProvider;

    /**
     * Despite the name geofencesHelperProvider, this field supplies a Gson instance, which the
     * module receives as its second argument.
     */
    private final Provider<Gson> geofencesHelperProvider;

    public CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory(Provider<Context> contextProvider, Provider<Gson> geofencesHelperProvider) {
        this.contextProvider = contextProvider;
        this.geofencesHelperProvider = geofencesHelperProvider;
    }

    public static CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory create(Provider<Context> contextProvider, Provider<Gson> geofencesHelperProvider) {
        return new CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory(contextProvider, geofencesHelperProvider);
    }

    /**
     * A null from the module is rejected by checkNotNullFromProvides with a NullPointerException.
     */
    public static GeofencesRepository provideGeofencesRepository(Context context, Gson geofencesHelper) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideGeofencesRepository(context, geofencesHelper));
    }

    @Override
    public GeofencesRepository get() {
        // Context is resolved before Gson, following Java's left-to-right argument evaluation.
        return provideGeofencesRepository(contextProvider.get(), geofencesHelperProvider.get());
    }
}
