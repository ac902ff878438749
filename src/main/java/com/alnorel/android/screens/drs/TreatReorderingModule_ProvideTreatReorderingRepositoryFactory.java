/*
 * Builds the treat-reordering repository through TreatReorderingModule.provideRepository from a
 * SharedPreferences provider and a PrivateApi provider. In the component both providers read from
 * ApplicationComponent on each call, but this factory is memoized. The first get() therefore
 * decides which preferences and API instances the shared repository receives.
 */
package com.alnorel.android.screens.drs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class TreatReorderingModule_ProvideTreatReorderingRepositoryFactory implements Factory<TreatReorderingRepository> {
    private final TreatReorderingModule module;
    @SuppressWarnings("NullableProblems")
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    @SuppressWarnings("NullableProblems")
    private final Provider<PrivateApi> privateApiProvider;

    private static final boolean assertionsOff;

    /**
     * Preferences are fetched before the API. If either is null the module throws
     * IllegalArgumentException naming it, and checkNotNull guards the returned repository.
     */
    @Override
    public final TreatReorderingRepository get() {
        return Preconditions.checkNotNull(
                TreatReorderingModule.provideRepository(
                        sharedPreferencesProvider.get(),
                        privateApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        assertionsOff = true;
    }

    /**
     * Takes providers rather than values, so the application component is not queried until the
     * repository is first needed.
     */
    private TreatReorderingModule_ProvideTreatReorderingRepositoryFactory(TreatReorderingModule module,
                                                                          Provider<SharedPreferences> sharedPreferencesProvider,
                                                                          Provider<PrivateApi> privateApiProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && sharedPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        if (!assertionsOff && privateApiProvider == null) {
            throw new AssertionError();
        }
        this.privateApiProvider = privateApiProvider;
    }

    /**
     * The first provider argument is the preferences and the second is the API. They share no
     * type, so swapping them fails to compile.
     */
    public static Factory<TreatReorderingRepository> create(TreatReorderingModule module,
                                                            Provider<SharedPreferences> sharedPreferencesProvider,
                                                            Provider<PrivateApi> privateApiProvider) {
        return new TreatReorderingModule_ProvideTreatReorderingRepositoryFactory(module, sharedPreferencesProvider, privateApiProvider);
    }
}
