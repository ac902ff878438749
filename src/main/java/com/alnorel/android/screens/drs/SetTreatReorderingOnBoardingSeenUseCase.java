package com.alnorel.android.screens.drs;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

class SetTreatReorderingOnBoardingSeenUseCase extends UseCase<Void> {

    private final TreatReorderingRepository repository;

    SetTreatReorderingOnBoardingSeenUseCase(TreatReorderingRepository treatReorderingRepository) {
        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository shouldn't be null");
        }
        repository = treatReorderingRepository;
    }

    /**
     * Takes no input and keeps no state, so it can be built any number of times. It only delegates
     * to markOnboardingAsSeen.
     */
    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return repository.markOnboardingAsSeen();
    }
}
