/*
 * Builds the profile header for any user id by combining three requests: the user's profile, the
 * relationship with that user, and that user's pets. Before zipping, the relationship is turned
 * into a FollowStatus and the pets into PetModels, and the three results become one
 * HeaderInfoModel. The caller must set userId before each build, and the build consumes it by
 * resetting it to -1.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.RelationshipStatus;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.follow.FollowStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

@PerActivity
class GetHeaderInfoByUserIdUseCase extends UseCase<HeaderInfoModel> {
  private final IUserProfileRepository userRepository;
  private final PetRepository petRepository;
  private final Mapper<Pet, PetModel> petModelMapper;
  private final Func1<RelationshipStatus, FollowStatus> followStatusMapperFunc = new FollowStatusMapperFunc1();
  private final Func1<List<Pet>, List<PetModel>> userPetsFunc = new UserPetsFunc();
  private final Func3<UserProfile, FollowStatus, List<PetModel>, HeaderInfoModel> headerInfoFunc = new UserProfileFunc3();
  /**
   * The field is package-private so the caller can set it directly, and -1 marks it as unset.
   */
  int userId = -1;

  GetHeaderInfoByUserIdUseCase(IUserProfileRepository userRepository, PetRepository petRepository, Mapper<Pet, PetModel> petModelMapper) {
    if (userRepository == null) {
      throw new IllegalArgumentException("userRepository shouldn't be null");
    }
    if (petRepository == null) {
      throw new IllegalArgumentException("petRepository shouldn't be null");
    }
    if (petModelMapper == null) {
      throw new IllegalArgumentException("petModelMapper shouldn't be null");
    }
    this.userRepository = userRepository;
    this.petRepository = petRepository;
    this.petModelMapper = petModelMapper;
  }

  @Override
  protected Observable<HeaderInfoModel> buildUseCaseObservable() {
    // This rejects 0 and every negative id, which includes the unset value -1.
    if (userId <= 0) {
      throw new IllegalArgumentException("mUserId can't be less than 1");
    }
    // The zip sources are created with the current userId before the finally block runs, so
    // resetting the id does not affect this build. For example, with userId 42 all three sources
    // query id 42. A second build without setting the id again then throws.
    try {
      // zip emits a header only after all three sources have emitted, and it combines their items
      // in order. It fails if any one of the sources fails.
      return Observable.zip(
          userRepository.getUserProfile(userId),
          userRepository.getRelationshipStatus(userId).map(followStatusMapperFunc),
          petRepository.getPetsForUser(userId).map(userPetsFunc),
          headerInfoFunc
      );
    } finally {
      // the user id has to be set again before the next build
      userId = -1;
    }
  }

  private static class FollowStatusMapperFunc1 implements Func1<RelationshipStatus, FollowStatus> {
    @Override
    public FollowStatus call(RelationshipStatus relationshipStatus) {
      // A missing relationship gives a null FollowStatus, which HeaderInfoModel accepts.
      if (relationshipStatus == null) {
        return null;
      }
      return FollowStatus.fromValue(relationshipStatus.value);
    }
  }

  /**
   * This class is non-static so it can reach the outer petModelMapper.
   */
  private class UserPetsFunc implements Func1<List<Pet>, List<PetModel>> {
    @Override
    public List<PetModel> call(List<Pet> pets) {
      return petModelMapper.transform(pets);
    }
  }

  private static class UserProfileFunc3 implements Func3<UserProfile, FollowStatus, List<PetModel>, HeaderInfoModel> {
    @Override
    public final HeaderInfoModel call(UserProfile userProfile, FollowStatus followStatus, List<PetModel> pets) {
      return new HeaderInfoModel(userProfile, followStatus, pets);
    }
  }
}
