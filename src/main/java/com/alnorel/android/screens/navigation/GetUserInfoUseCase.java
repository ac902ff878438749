/*
 * Loads a given user's cube and pets along with the current-user profile and combines them into a
 * UserInfo. Before each build, the userId field must hold a positive id. buildUseCaseObservable
 * zips the current-profile stream with the cube lookup and the pet lookup for that id, mapping
 * pets to PetModel on the way. The id is reset after every build, so it has to be set again before
 * the next one.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.CubeDetails;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

@PerActivity
class GetUserInfoUseCase extends UseCase<UserInfo> {

    /**
     * Must be positive when a build starts. buildUseCaseObservable resets it to -1 afterward, so
     * 0, a negative value or a second build without setting it again throws
     * IllegalArgumentException.
     */
    private int userId;

    private final PetRepository petRepository;
    private final Mapper<Pet, PetModel> petModelMapper;
    private final IUserProfileRepository userRepository;
    private final CubeRepository cubeRepository;

    /**
     * Passes the CubeDetails through unchanged and only widens its static type to Cube for the
     * zip.
     */
    private final Func1<CubeDetails, Cube> cubeConverter = new Func1<CubeDetails, Cube>() {
        @Override
        public Cube call(CubeDetails cube) {
            return cube;
        }
    };

    private final Func1<List<Pet>, List<PetModel>> petsConverter = new PetsConverterFunc1();

    GetUserInfoUseCase(final PetRepository petRepository,
                       final Mapper<Pet, PetModel> petModelMapper,
                       IUserProfileRepository userRepository,
                       CubeRepository cubeRepository){
        if (petRepository == null) {
            throw new IllegalArgumentException("petRepository shouldn't be null");
        }
        if (petModelMapper == null) {
            throw new IllegalArgumentException("petModelMapper shouldn't be null");
        }
        if (userRepository == null) {
            throw new IllegalArgumentException("userRepository shouldn't be null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        this.petRepository = petRepository;
        this.petModelMapper = petModelMapper;
        this.userRepository = userRepository;
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected Observable<UserInfo> buildUseCaseObservable() {
        if (userId <= 0) {
            throw new IllegalArgumentException("mUserId should be set with #setUserData() method");
        }
        try {
            // The profile comes from the current-user source, not from userId, while the cube and
            // pets are looked up by userId.
            Observable<UserProfile> userInfoSource = userRepository.observeCurrentUserProfile()
                    .toObservable();
            // zip pairs the nth items of all three sources. It emits once for each round in which
            // the profile, cube and pet list have all emitted, completes as soon as any source
            // completes, and fails with the first error from any source.
            return Observable.zip(
                    userInfoSource,
                    cubeRepository.getCube(userId).map(cubeConverter),
                    petRepository.getPetsForUser(userId).map(petsConverter),
                    new BuildUserProfileFromProfileCubePetMdoels()
            );
        } finally {
            // the user id is used for one build only
            userId = -1;
        }
    }

    private static class BuildUserProfileFromProfileCubePetMdoels implements Func3<UserProfile, Cube, List<PetModel>, UserInfo> {

        @Override
        public final UserInfo call(UserProfile userProfile,
                                   Cube cube,
                                   List<PetModel> pets){
            // The cube takes part in the zip but is not stored in UserInfo; only the profile and
            // pets are kept.
            return new UserInfo(userProfile, pets);
        }
    }

    /**
     * This class is non-static so it can read the outer petModelMapper; it touches that field only
     * when call runs, after construction.
     */
    private class PetsConverterFunc1 implements Func1<List<Pet>, List<PetModel>>{
        @Override
        public List<PetModel> call(List<Pet> pets) {
            return petModelMapper.transform(pets);
        }
    }

}
