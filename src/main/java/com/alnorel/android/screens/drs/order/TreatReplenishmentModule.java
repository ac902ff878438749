/*
 * Supplies the treat reordering repository and the order treats use case for the replenishment
 * component. The repository is built from shared preferences and the private API, and the use case
 * wraps that repository. Both methods are static and carry the per-activity scope.
 */
package com.alnorel.android.screens.drs.order;

import android.content.SharedPreferences;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.repositories.TreatReorderingRepositoryImpl;
import com.alnorel.android.screens.drs.OrderTreatsUseCase;

class TreatReplenishmentModule {

    @PerActivity
    static TreatReorderingRepository provideTreatReorderingRepository(
            SharedPreferences sharedPreferences,
            PrivateApi privateApi) {
        // Null inputs fail fast with IllegalArgumentException, so a repository is never built
        // half-wired.
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }

        return new TreatReorderingRepositoryImpl(sharedPreferences, privateApi);
    }

    @PerActivity
    static OrderTreatsUseCase provideOrderTreatsUseCase(TreatReorderingRepository repository) {
        // The same fail-fast check applies to the repository handed to the use case.
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }

        return new OrderTreatsUseCase(repository);
    }
}
