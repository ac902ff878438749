/*
 * Orders treats for one cube through the repository, taking the cube id from a mutable field.
 */
package com.alnorel.android.screens.drs;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class OrderTreatsUseCase extends UseCase<Void> {
    /** Must be set before execution; reset to -1 after each build. */
    public long cubeId;

    private final TreatReorderingRepository repository;

    public OrderTreatsUseCase(TreatReorderingRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The finally block clears cubeId even when the check throws, so each build consumes the
        // id. Set 5 and the build calls orderTreats(5); build again without setting it and it
        // throws for -1.
        try {
            if (cubeId < 1) {
                throw new IllegalStateException("Invalid mCubeId: " + cubeId);
            }
            return repository.orderTreats(cubeId);
        } finally {
            cubeId = -1L;
        }
    }
}
