/*
 * Supplies a GeofencesRepository from a Context and a Gson via the module's
 * provideGeofencesRepository. GeofencesRepository is also one of the inputs that the module's
 * provideAppLogOutUseCase takes.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class UserProfileSettingsModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> dependencyProvider;

    public UserProfileSettingsModule_ProvideGeofencesRepositoryFactory(Provider<Context> contextProvider, Provider<Gson> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public GeofencesRepository get() {
        // Context is resolved before Gson to match the proxy's parameter order. This is the
        // reverse of the Gson-then-Context order that the ErrorHandler factory uses.
        return proxyProvideGeofencesRepository(contextProvider.get(), dependencyProvider.get());
    }

    public static UserProfileSettingsModule_ProvideGeofencesRepositoryFactory create(Provider<Context> contextProvider, Provider<Gson> dependencyProvider) {
        return new UserProfileSettingsModule_ProvideGeofencesRepositoryFactory(contextProvider, dependencyProvider);
    }

    /**
     * A null repository from the module causes a NullPointerException here.
     */
    public static GeofencesRepository proxyProvideGeofencesRepository(Context context, Gson dependency) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideGeofencesRepository(context, dependency));
    }
}
