/*
 * Dagger factory that supplies a CubeRepository by passing the CubeRepositoryImpl from its
 * provider to the module's static provideCubeSettingsRepository method on each get call. Instances
 * come only from create, which forwards to the private constructor.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;

import javax.inject.Provider;

public final class AutoShootSettingsModule_ProvideCubeSettingsRepositoryFactory implements Factory {
    private static final boolean $assertionsOff;
    private final AutoShootSettingsModule module;
    private final Provider<CubeRepositoryImpl> cubeRepositoryProvider;

    static {
        $assertionsOff = true;
    }

    private AutoShootSettingsModule_ProvideCubeSettingsRepositoryFactory(AutoShootSettingsModule autoShootSettingsModule, Provider<CubeRepositoryImpl> cubeRepositoryProvider) {
        // Because $assertionsOff is set to true in the static block, each condition
        // short-circuits, the AssertionError branches are not reached, and both arguments are
        // stored as given, null included.
        if ($assertionsOff || autoShootSettingsModule != null) {
            this.module = autoShootSettingsModule;
            if ($assertionsOff || cubeRepositoryProvider != null) {
                this.cubeRepositoryProvider = cubeRepositoryProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<CubeRepository> create(AutoShootSettingsModule autoShootSettingsModule, Provider<CubeRepositoryImpl> cubeRepositoryProvider) {
        return new AutoShootSettingsModule_ProvideCubeSettingsRepositoryFactory(autoShootSettingsModule, cubeRepositoryProvider);
    }

    @Override
    public final Object get() {
        // Preconditions.checkNotNull throws NullPointerException with the given message when the
        // provide method returns null; the implementation provider is queried on every call.
        return (CubeRepository) Preconditions.checkNotNull(AutoShootSettingsModule.provideCubeSettingsRepository(this.cubeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
