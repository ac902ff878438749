/*
 * Builds the repository on demand from two providers. create stores the SharedPreferences and
 * PrivateApi providers, and get() resolves both and hands them to the module's static method. The
 * result is checked for null before it is returned.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import android.content.SharedPreferences;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TreatReorderingSettingsModule_ProvideTreatReorderingRepositoryFactory implements Factory<TreatReorderingRepository> {
    private final TreatReorderingSettingsModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<PrivateApi> privateApiProvider;

    private TreatReorderingSettingsModule_ProvideTreatReorderingRepositoryFactory(TreatReorderingSettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivateApi> privateApiProvider) {
        // These asserts are skipped unless assertions are enabled, so they do not stop null
        // providers at run time.
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert privateApiProvider != null;
        this.privateApiProvider = privateApiProvider;
    }

    public static Factory<TreatReorderingRepository> create(TreatReorderingSettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivateApi> privateApiProvider) {
        return new TreatReorderingSettingsModule_ProvideTreatReorderingRepositoryFactory(module, sharedPreferencesProvider, privateApiProvider);
    }

    @Override
    public final TreatReorderingRepository get() {
        // Arguments are evaluated left to right, so SharedPreferences is fetched before
        // PrivateApi. Either lookup throws NullPointerException if the application component
        // returns null, before the module's own null checks can run.
        return Preconditions.checkNotNull(
                TreatReorderingSettingsModule.provideTreatReorderingRepository(sharedPreferencesProvider.get(), privateApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
