/*
 * Builds the profile header for the signed-in user's own profile. It takes the current profile and
 * converts it to an Observable. For each profile emitted, it loads that user's pets, maps them to
 * PetModel and wraps both in a HeaderInfoModel. The follow status is always null here, unlike in
 * GetHeaderInfoByUserIdUseCase.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

@PerActivity
class GetCurrentUserHeaderInfoUseCase extends UseCase<HeaderInfoModel> {
  private final IUserProfileRepository userRepository;
  private final PetRepository petRepository;
  final Mapper<Pet, PetModel> petModelMapper;
  /**
   * This is an inner, non-static instance so that it can reach petRepository and petModelMapper.
   * It reads them only when called, which is after the constructor has set them.
   */
  private final Func1<UserProfile, Observable<HeaderInfoModel>> profileFunc = new MyProfileFunc();

  GetCurrentUserHeaderInfoUseCase(
      IUserProfileRepository userRepository,
      PetRepository petRepository,
      Mapper<Pet, PetModel> petModelMapper) {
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
    // flatMap subscribes to the pet request for each emitted profile and passes its
    // HeaderInfoModel results downstream.
    return userRepository
        .observeCurrentUserProfile()
        .toObservable()
        .flatMap(profileFunc);
  }

  class MyProfileFunc implements Func1<UserProfile, Observable<HeaderInfoModel>> {

    @Override
    public Observable<HeaderInfoModel> call(final UserProfile profile) {
      return petRepository
          .getPetsForUser(profile.getUserId())
          .map(new Func1<List<Pet>, HeaderInfoModel>() {
            @Override
            public HeaderInfoModel call(List<Pet> pets) {
              // profile is captured from the enclosing call. The null follow status is accepted by
              // HeaderInfoModel.
              return new HeaderInfoModel(profile, null, petModelMapper.transform(pets));
            }
          });
    }
  }
}
