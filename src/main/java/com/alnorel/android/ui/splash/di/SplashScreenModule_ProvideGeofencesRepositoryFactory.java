package com.alnorel.android.ui.splash.di;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Resolves context and gson on each get(). In the component this factory sits behind
 * DoubleCheck.provider.
 */
public final class SplashScreenModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
    private final ViewModelProviderHolder<Context> context;

    private final ViewModelProviderHolder<Gson> gson;

    public SplashScreenModule_ProvideGeofencesRepositoryFactory(ViewModelProviderHolder<Context> context,
            ViewModelProviderHolder<Gson> gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    public GeofencesRepository get() {
        return provideGeofencesRepository(context.get(), gson.get());
    }

    public static SplashScreenModule_ProvideGeofencesRepositoryFactory create(
            ViewModelProviderHolder<Context> context, ViewModelProviderHolder<Gson> gson) {
        return new SplashScreenModule_ProvideGeofencesRepositoryFactory(context, gson);
    }

    /**
     * Forwards to the module and passes the result through checkNotNullFromProvides.
     */
    public static GeofencesRepository provideGeofencesRepository(Context context, Gson gson) {
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.instance.provideGeofencesRepository(context, gson));
    }
}
