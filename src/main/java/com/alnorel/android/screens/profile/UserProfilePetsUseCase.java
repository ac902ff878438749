/*
 * Loads a user's pets from petRepository and maps each emitted List<Pet> to a List<PetModel>
 * through petModelMapper. setUserId must be called before every build, because a build uses up the
 * id.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class UserProfilePetsUseCase extends UseCase<List<PetModel>> {

    private ConverterFunc1 converterFunc = new ConverterFunc1();
    private PetRepository petRepository;
    private long userId;
    private Mapper<Pet, PetModel> petModelMapper;

    void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected Observable<List<PetModel>> buildUseCaseObservable() {
        if (userId < 1) {
            throw new IllegalArgumentException("User id can't be less than 1");
        }
        // The finally block resets userId to -1 whether or not getUserPets throws. For example,
        // after setUserId(5) one build queries user 5, and a second build without a new setUserId
        // fails the check above.
        try {
            return petRepository.getUserPets(userId)
                    .map(converterFunc);
        } finally {
            // the user id is valid for a single build only
            userId = -1;
        }
    }

    private class ConverterFunc1 implements Func1<List<Pet>, List<PetModel>>{

        UserProfilePetsUseCase userProfilePetsUseCase = UserProfilePetsUseCase.this;

        @Override
        public List<PetModel> call(List<Pet> pets) {
            // petModelMapper is read each time a list arrives, not when the observable is built.
            return
                    userProfilePetsUseCase.petModelMapper.transform(pets);
        }
    }

}
