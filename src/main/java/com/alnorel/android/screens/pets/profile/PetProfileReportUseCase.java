/*
 * Reports a pet as inappropriate through PetRepository; callers set petId and inappropriateType on
 * the instance before the observable is built.
 */
package com.alnorel.android.screens.pets.profile;

import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

class PetProfileReportUseCase extends UseCase<Void> {
    private PetRepository repository;
    /**
     * Must be at least 1 when building. The finally block resets it to -1 after every build, even
     * if reportPet throws, so it must be set again each time.
     */
    long petId;
    InappropriateType inappropriateType;

    PetProfileReportUseCase(PetRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("PetRepository can't be null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        validateArguments(petId, inappropriateType);
        try {
            return repository.reportPet(petId, inappropriateType);
        } finally {
            petId = -1;
        }
    }

    /**
     * Example: petId 0 fails the id check even with a type set, and petId 5 with a null type fails
     * the second check.
     */
    static void validateArguments(long petId, InappropriateType type) {
        if (petId < 1) {
            throw new IllegalArgumentException("Pet id can't be less than 1");
        } else if (type == null) {
            throw new IllegalArgumentException("InAppropriateType can't be null");
        }
    }
}
