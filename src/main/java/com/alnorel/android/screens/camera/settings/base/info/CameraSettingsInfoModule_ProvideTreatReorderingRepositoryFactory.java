/*
 * Dagger factory that builds a TreatReorderingRepository by reading the SharedPreferences and
 * PrivateApi providers and handing both values to the module's static
 * provideTreatReorderingRepository method. create is the only way to obtain an instance, and get
 * repeats the provider lookups and the provide call every time it runs, so any caching is left to
 * the caller or the providers.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class CameraSettingsInfoModule_ProvideTreatReorderingRepositoryFactory implements Factory {
    private static final boolean $assertionsOff;
    private final CameraSettingsInfoModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<PrivateApi> privateApiProvider;

    static {
        $assertionsOff = true;
    }

    private CameraSettingsInfoModule_ProvideTreatReorderingRepositoryFactory(CameraSettingsInfoModule cameraSettingsInfoModule, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivateApi> privateApiProvider) {
        // With $assertionsOff fixed at true, every nested check passes at once, so the three
        // arguments are assigned in order without a null test and the AssertionError throws are
        // never reached.
        if ($assertionsOff || cameraSettingsInfoModule != null) {
            this.module = cameraSettingsInfoModule;
            if ($assertionsOff || sharedPreferencesProvider != null) {
                this.sharedPreferencesProvider = sharedPreferencesProvider;
                if ($assertionsOff || privateApiProvider != null) {
                    this.privateApiProvider = privateApiProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<TreatReorderingRepository> create(CameraSettingsInfoModule cameraSettingsInfoModule, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivateApi> privateApiProvider) {
        return new CameraSettingsInfoModule_ProvideTreatReorderingRepositoryFactory(cameraSettingsInfoModule, sharedPreferencesProvider, privateApiProvider);
    }

    @Override
    public final Object get() {
        // The preferences provider is read before the API provider, since Java evaluates arguments
        // left to right; a null result from the module method becomes a NullPointerException
        // carrying the message shown.
        return (TreatReorderingRepository) Preconditions.checkNotNull(CameraSettingsInfoModule.provideTreatReorderingRepository(this.sharedPreferencesProvider.get(), this.privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
