/*
 * Dagger factory for PersonalProfileAndCubeUseCase. It keeps providers for the user profile
 * repository, the cube repository and the io and main schedulers, and on each get() it builds a
 * new use case from fresh provider values and then applies member injection.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.IUserProfileRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class PersonalProfileAndCubeUseCase_Factory implements Factory<PersonalProfileAndCubeUseCase> {
  private MembersInjector<PersonalProfileAndCubeUseCase> membersInjector;

  private Provider<IUserProfileRepository> userRepositoryProvider;

  private Provider<CubeRepository> cubeRepositoryProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  /**
   * This constructor does not check its arguments, so a null provider only shows up as a
   * NullPointerException in get().
   */
  public PersonalProfileAndCubeUseCase_Factory(
      MembersInjector<PersonalProfileAndCubeUseCase> membersInjector,
      Provider<IUserProfileRepository> userRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static PersonalProfileAndCubeUseCase_Factory create(
      MembersInjector<PersonalProfileAndCubeUseCase> membersInjector,
      Provider<IUserProfileRepository> userRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new PersonalProfileAndCubeUseCase_Factory(membersInjector, userRepositoryProvider,
        cubeRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  @Override public final PersonalProfileAndCubeUseCase get() {
    // The io scheduler must come before the main scheduler to match the constructor, because both
    // have the same type and the compiler cannot catch a swap. A null repository from a provider
    // makes the constructor throw IllegalArgumentException.
    var instance = new PersonalProfileAndCubeUseCase(userRepositoryProvider.get(), cubeRepositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
}
