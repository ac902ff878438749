package com.alnorel.android.screens.drs;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

/**
 * Takes no input and keeps no state, so it can be built any number of times. It emits whatever
 * wasOnboardingSeen reports.
 */
class GetTreatReorderingOnBoardingSeenUseCase extends UseCase<Boolean> {

    private final TreatReorderingRepository repository;

    GetTreatReorderingOnBoardingSeenUseCase(TreatReorderingRepository treatReorderingRepository) {
        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository shouldn't be null");
        }
        repository = treatReorderingRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return repository.wasOnboardingSeen();
    }
}
