/*
 * Supplies a CareRepository as a Dagger Factory: on each get it reads the API client, shared
 * preferences and cache manager from their providers and passes them to the static
 * CameraSettingsPetcModule.provideCareRepository. Instances come only from create.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CareRepository;

import javax.inject.Provider;

public final class CameraSettingsPetcModule_ProvideCareRepositoryFactory
        implements Factory<CareRepository> {
    /**
     * The null guards in the constructor throw AssertionError only while this flag is false.
     */
    private static final boolean $assertionsOff = true;
    private final CameraSettingsPetcModule module;
    private final Provider<PrivateApi> privateApiProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<CacheManager> cacheManagerProvider;

    private CameraSettingsPetcModule_ProvideCareRepositoryFactory(
            CameraSettingsPetcModule module,
            Provider<PrivateApi> privateApiProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<CacheManager> cacheManagerProvider) {

        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;

        if (!$assertionsOff && privateApiProvider == null) {
            throw new AssertionError();
        }
        this.privateApiProvider = privateApiProvider;

        if (!$assertionsOff && sharedPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.sharedPreferencesProvider = sharedPreferencesProvider;

        if (!$assertionsOff && cacheManagerProvider == null) {
            throw new AssertionError();
        }
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public final CareRepository get() {
        // Each call reads every provider again; a null repository from the module method is
        // reported as an exception carrying the given message instead of being returned.
        return Preconditions.checkNotNull(
                CameraSettingsPetcModule.provideCareRepository(
                        privateApiProvider.get(),
                        sharedPreferencesProvider.get(),
                        cacheManagerProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<CareRepository>
    create(CameraSettingsPetcModule module,
           Provider<PrivateApi> privateApiProvider,
           Provider<SharedPreferences> sharedPreferencesProvider,
           Provider<CacheManager> cacheManagerProvider) {

        // Forwards its arguments unchanged to the private constructor.
        return new CameraSettingsPetcModule_ProvideCareRepositoryFactory(
                module,
                privateApiProvider,
                sharedPreferencesProvider,
                cacheManagerProvider);
    }
}
