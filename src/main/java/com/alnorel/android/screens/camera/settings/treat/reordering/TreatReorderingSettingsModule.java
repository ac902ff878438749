/*
 * Supplies the screen's objects through static methods: a repository built from SharedPreferences
 * and PrivateApi, plus the load and update use cases, each wrapping a repository passed in. The
 * factory classes call these methods, and the component's caching is what makes both use cases
 * share one repository.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import android.content.SharedPreferences;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.repositories.TreatReorderingRepositoryImpl;

class TreatReorderingSettingsModule {

    @PerActivity
    static TreatReorderingRepository provideTreatReorderingRepository(SharedPreferences sharedPreferences,
                                                                      PrivateApi privateApi) {
        // Each method rejects null inputs with IllegalArgumentException instead of returning a
        // half-built object.
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new TreatReorderingRepositoryImpl(sharedPreferences, privateApi);
    }

    /**
     * Returns a new use case on every call; any sharing comes only from the caller caching the
     * result.
     */
    @PerActivity
    static LoadTreatReorderingSubscriptionUseCase provideLoadSubscriptionUseCase(TreatReorderingRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }
        return new LoadTreatReorderingSubscriptionUseCase(repository);
    }

    @PerActivity
    static UpdateAutoReorderingUseCase provideUpdateAutoReorderingUseCase(TreatReorderingRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }
        return new UpdateAutoReorderingUseCase(repository);
    }
}
