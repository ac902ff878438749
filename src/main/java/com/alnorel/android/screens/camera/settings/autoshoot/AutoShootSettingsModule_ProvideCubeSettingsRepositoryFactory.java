package com.alnorel.android.screens.camera.settings.autoshoot;

import b.a.b_2;
import b.a.d_2;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;

import javax.a.a_2;

public final class AutoShootSettingsModule_ProvideCubeSettingsRepositoryFactory implements b_2 {
    private static final boolean $assertionsOff;
    private final AutoShootSettingsModule module;
    private final a_2<CubeRepositoryImpl> cubeRepositoryProvider;

    static {
        // This flag is always true, so the null checks in the constructor never run and null
        // arguments are stored as given.
        $assertionsOff = true;
    }

    private AutoShootSettingsModule_ProvideCubeSettingsRepositoryFactory(AutoShootSettingsModule autoShootSettingsModule, a_2<CubeRepositoryImpl> cubeRepositoryProvider) {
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

    /**
     * This is the only way to build this factory, since the constructor is private.
     */
    public static b_2<CubeRepository> create(AutoShootSettingsModule autoShootSettingsModule, a_2<CubeRepositoryImpl> cubeRepositoryProvider) {
        return new AutoShootSettingsModule_ProvideCubeSettingsRepositoryFactory(autoShootSettingsModule, cubeRepositoryProvider);
    }

    @Override
    public final Object get() {
        // The repository comes from the static module method, fed by whatever the
        // CubeRepositoryImpl provider returns on each call.
        return (CubeRepository) d_2.a(AutoShootSettingsModule.provideCubeSettingsRepository(this.cubeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
