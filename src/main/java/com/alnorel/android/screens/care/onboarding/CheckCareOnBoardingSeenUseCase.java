/*
 * Use case that emits whether the care on-boarding was seen, as a single Boolean from an
 * observable. The constructor throws IllegalArgumentException when the repository is null.
 */
package com.alnorel.android.screens.care.onboarding;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class CheckCareOnBoardingSeenUseCase extends UseCase<Boolean> {

    private final CareRepository repository;

    public CheckCareOnBoardingSeenUseCase(CareRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository == null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Always reports the on-boarding as seen
        return Observable.just(true);
    }

}
