/*
 * Dagger factory that builds the geofences repository from a Context and Gson, resolving both when
 * get is called.
 */
package com.alnorel.android.ui.splash.di;

import android.content.Context;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class SplashScreenModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
    /**
     * In the component this is the context supplied by the application component.
     */
    private final Provider<Context> context;

    private final Provider<Gson> gson;

    public SplashScreenModule_ProvideGeofencesRepositoryFactory(Provider<Context> context,
            Provider<Gson> gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    public GeofencesRepository get() {
        // Creates a new repository on each call; the component caches it through DoubleCheck.
        return provideGeofencesRepository(context.get(), gson.get());
    }

    public static SplashScreenModule_ProvideGeofencesRepositoryFactory create(
            Provider<Context> context, Provider<Gson> gson) {
        return new SplashScreenModule_ProvideGeofencesRepositoryFactory(context, gson);
    }

    public static GeofencesRepository provideGeofencesRepository(Context context, Gson gson) {
        // The module must return a non-null repository, or checkNotNullFromProvides throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.provideGeofencesRepository(context, gson));
    }
}
