/*
 * Use case that marks the care on-boarding as seen by handing back the observable from the
 * repository's setCareOnBoardingSeen. A null repository is rejected when the use case is
 * constructed.
 */
package com.alnorel.android.screens.care.onboarding;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class SetCareOnBoardingSeenUseCase extends UseCase<Boolean> {

    private final CareRepository repository;

    public SetCareOnBoardingSeenUseCase(CareRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository == null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return repository.setCareOnBoardingSeen();
    }

}
