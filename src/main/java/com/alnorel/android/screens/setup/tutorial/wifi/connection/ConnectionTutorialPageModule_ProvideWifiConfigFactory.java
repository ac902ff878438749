/*
 * Dagger factory for WifiConfig. It has no providers: each get() calls the module's static
 * provideWifiConfig, which reads a system property and wraps the result in a new WifiConfig.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.WifiConfig;

public final class ConnectionTutorialPageModule_ProvideWifiConfigFactory
        implements Factory<WifiConfig> {

    /**
     * Set to true in the static block, which skips the module null check in the constructor.
     */
    private static final boolean assertionsOff;

    private final ConnectionTutorialPageModule module;

    static  {
        assertionsOff = true;
    }

    private ConnectionTutorialPageModule_ProvideWifiConfigFactory(ConnectionTutorialPageModule module) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public final WifiConfig get() {
        // provideWifiConfig reads the system property on every call, so a property changed between
        // calls affects the next get().
        return Preconditions.checkNotNull(
                ConnectionTutorialPageModule.provideWifiConfig(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<WifiConfig> create(ConnectionTutorialPageModule module) {
        // The only way to obtain this factory, because its constructor is private.
        return new ConnectionTutorialPageModule_ProvideWifiConfigFactory(module);
    }
}
