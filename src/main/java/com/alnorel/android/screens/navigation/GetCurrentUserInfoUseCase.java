/*
 * Builds a one-shot stream that loads the current user's profile and then that user's pets, and
 * combines both into a UserInfo. buildSingle starts from the repository's current-profile Single
 * and flat-maps it through userProfileConverter. That converter takes the profile's user id,
 * fetches the pets, maps them to PetModel with the injected mapper and wraps the profile and pets
 * together. The pet lookup runs only after the profile arrives, because it needs the profile's id.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.SingleUseCase;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

@PerActivity
class GetCurrentUserInfoUseCase extends SingleUseCase<UserInfo> {

    private final PetRepository petRepository;
    private final Mapper<Pet, PetModel> petModelMapper;
    private final IUserProfileRepository userRepository;

    @SuppressWarnings("Convert2MethodRef")
    private final Func1<List<Pet>, List<PetModel>> petsConverter = new Func1<List<Pet>, List<PetModel>>() {
        @Override
        public List<PetModel> call(List<Pet> pets) {
            return petModelMapper.transform(pets);
        }
    };

    private UserProfileObservableFunc1 userProfileConverter = new UserProfileObservableFunc1();

    GetCurrentUserInfoUseCase(final PetRepository petRepository,
                              final Mapper<Pet, PetModel> petModelMapper,
                              IUserProfileRepository userRepository){
        // All three collaborators are checked eagerly, so a missing dependency fails at
        // construction with IllegalArgumentException and not later inside a subscription.
        if (petRepository == null) {
            throw new IllegalArgumentException("petRepository shouldn't be null");
        }
        if (petModelMapper == null){
            throw new IllegalArgumentException("petModelMapper shouldn't be null");
        }
        if (userRepository == null){
            throw new IllegalArgumentException("userRepository shouldn't be null");
        }
        this.petRepository = petRepository;
        this.petModelMapper = petModelMapper;
        this.userRepository = userRepository;
    }

    @Override
    protected final Single<UserInfo> buildSingle() {
        return userRepository.observeCurrentUserProfile()
                .flatMap(userProfileConverter);
    }

    /**
     * Carries the already-loaded profile into the pet stage, so each pet list can be paired with
     * the profile that produced its user id.
     */
    private static class UserInfoFunc implements Func1<List<PetModel>, Observable<UserInfo>> {

        private final UserProfile userProfile;

        @Override
        public Observable<UserInfo> call(List<PetModel> pets) {
            return Observable.just(new UserInfo(userProfile, pets));
        }

        UserInfoFunc(UserProfile userProfile) {
            this.userProfile = userProfile;
        }
    }

    private class UserProfileObservableFunc1 implements Func1<UserProfile, Single<UserInfo>>{
        @Override
        public Single<UserInfo> call(UserProfile user) {
            final int userId = user.getUserId();
            // toSingle errors if the pet stream completes without emitting or emits more than one
            // list, so getPetsForUser must produce exactly one list for the Single to succeed.
            return petRepository
                    .getPetsForUser(userId)
                    .map(petsConverter)
                    .flatMap(new UserInfoFunc(user))
                    .toSingle();
        }
    }
}
