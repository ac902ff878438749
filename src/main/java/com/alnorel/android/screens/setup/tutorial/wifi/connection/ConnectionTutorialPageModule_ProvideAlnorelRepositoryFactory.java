/*
 * Dagger factory that produces the AlnorelRepository. On each get() it pulls a Context, a Gson and
 * a WifiConfig from its providers and passes them to the module's static provideAlnorelRepository.
 * The constructor is private, so instances come only from create.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.WifiConfig;

import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory
        implements Factory<AlnorelRepository> {

    /**
     * The static block fixes this to true, and while it is true the constructor's AssertionError
     * checks are skipped.
     */
    private static final boolean assertionsOff;

    private final ConnectionTutorialPageModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<WifiConfig> wifiConfigProvider;

    static  {
        assertionsOff = true;
    }

    private ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory(
            ConnectionTutorialPageModule module, Provider<Context> contextProvider,
            Provider<Gson> gsonProvider, Provider<WifiConfig> wifiConfigProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsOff && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
        if (!assertionsOff && wifiConfigProvider == null) {
            throw new AssertionError();
        }
        this.wifiConfigProvider = wifiConfigProvider;
    }

    @Override
    public final AlnorelRepository get() {
        // The providers are called in argument order: context, then gson, then config. A null
        // argument makes the module throw IllegalArgumentException. A null result would make
        // checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(
                ConnectionTutorialPageModule.provideAlnorelRepository(contextProvider.get(), gsonProvider.get(), wifiConfigProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that stores the module and the three providers unchanged.
     */
    public static Factory<AlnorelRepository> create(ConnectionTutorialPageModule module,
            Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<WifiConfig> wifiConfigProvider) {
        return new ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory(module, contextProvider, gsonProvider, wifiConfigProvider);
    }
}
