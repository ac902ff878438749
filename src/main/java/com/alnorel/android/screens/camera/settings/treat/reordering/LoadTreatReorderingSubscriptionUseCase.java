/*
 * Loads the treat-reordering subscription for one cube. The presenter writes cubeId and then calls
 * execute, which reaches buildUseCaseObservable; that method asks the repository for the
 * subscription of that cube.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import com.alnorel.android.model.drs.TreatReorderingSubscription;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

class LoadTreatReorderingSubscriptionUseCase extends UseCase<TreatReorderingSubscription> {

    private final TreatReorderingRepository repository;
    /**
     * The caller sets this before each execute. It defaults to 0, which buildUseCaseObservable
     * rejects.
     */
    long cubeId;

    LoadTreatReorderingSubscriptionUseCase(TreatReorderingRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<TreatReorderingSubscription> buildUseCaseObservable() {
        // Ids below 1 are rejected when the observable is built. For example, an unset field (0)
        // throws before the repository is ever called.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid mCubeId: " + cubeId);
        }
        return repository.obtainTreatReorderingSubscription(cubeId);
    }
}
