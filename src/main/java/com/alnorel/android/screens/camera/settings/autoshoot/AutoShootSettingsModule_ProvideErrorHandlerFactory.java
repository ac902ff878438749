/*
 * A Dagger Factory that builds the AutoShootSettingsErrorHandler by resolving a Context and a Gson
 * provider on each get(). It passes them to the module's provideErrorHandler, and the result is
 * null-checked before it is returned.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

/**
 * Supplies the screen's AutoShootSettingsErrorHandler from a Context and a Gson instance.
 */
public final class AutoShootSettingsModule_ProvideErrorHandlerFactory implements Factory<AutoShootSettingsErrorHandler> {
    /**
     * Both providers stay unresolved until get() runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public AutoShootSettingsModule_ProvideErrorHandlerFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static counterpart of the constructor; the providers are stored as given.
     */
    public static AutoShootSettingsModule_ProvideErrorHandlerFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new AutoShootSettingsModule_ProvideErrorHandlerFactory(contextProvider, gsonProvider);
    }

    /**
     * The module result is passed through Preconditions.checkNotNullFromProvides before return.
     */
    public static AutoShootSettingsErrorHandler provideInstance(Context context, Gson gson) {
        return Preconditions.checkNotNullFromProvides(AutoShootSettingsModule.INSTANCE.provideErrorHandler(context, gson));
    }

    @Override
    public AutoShootSettingsErrorHandler get() {
        return provideInstance(this.contextProvider.get(), this.gsonProvider.get());
    }
}
