/*
 * Loads the current user's profile and the cube together and emits them as a single pair. The io
 * and main schedulers are handed to the UseCase base constructor.
 */
package com.alnorel.android.screens.profile;

import androidx.core.util.Pair;

import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.Scheduler;
import rx.Single;

public class PersonalProfileAndCubeUseCase extends UseCase<Pair<UserProfile, Cube>> {

  private final IUserProfileRepository userRepository;
  private final CubeRepository cubeRepository;

  public PersonalProfileAndCubeUseCase(
      IUserProfileRepository userRepository,
      CubeRepository cubeRepository,
      Scheduler ioScheduler,
      Scheduler mainScheduler
  ) {
    super(ioScheduler, mainScheduler);
    if (userRepository == null) {
      throw new IllegalArgumentException("userRepository shouldn't be null");
    }
    if (cubeRepository == null) {
      throw new IllegalArgumentException("cubeRepository shouldn't be null");
    }
    this.userRepository = userRepository;
    this.cubeRepository = cubeRepository;
  }

  @Override
  protected Observable<Pair<UserProfile, Cube>> buildUseCaseObservable() {
    // Single.zip waits for both sources and builds the Pair once, and it fails if either source
    // fails. toObservable then turns that single result into an Observable that emits one pair and
    // completes, which matches the Observable return type.
    return Single
        .zip(
            userRepository.observeCurrentUserProfile(),
            cubeRepository.getCubeSingle(),
            Pair::create
        )
        .toObservable();
  }
}
