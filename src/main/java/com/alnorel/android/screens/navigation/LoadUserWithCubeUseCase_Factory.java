/*
 * Dagger factory that creates a new LoadUserWithCubeUseCase on every get call. It passes the
 * values of the concrete cube repository provider and the user profile repository provider, then
 * applies member injection. The constructor is private, so create is the only entry point, and its
 * asserts check arguments only when assertions are enabled.
 */
package com.alnorel.android.screens.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.screens.profile.UserProfileRepository;

import javax.inject.Provider;

public final class LoadUserWithCubeUseCase_Factory implements Factory<LoadUserWithCubeUseCase> {
  private final MembersInjector<LoadUserWithCubeUseCase> membersInjector;
  /**
   * This provider is typed to the concrete CubeRepositoryImpl and not an interface, so the graph
   * must bind that exact class.
   */
  private final Provider<CubeRepositoryImpl> cubeRepositoryProvider;
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private LoadUserWithCubeUseCase_Factory(
      MembersInjector<LoadUserWithCubeUseCase> membersInjector,
      Provider<CubeRepositoryImpl> cubeRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    assert userProfileRepositoryProvider != null;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public LoadUserWithCubeUseCase get() {
    // Repositories are requested on each call, so the use case receives whatever instance each
    // provider's own scope hands out.
    var instance = new LoadUserWithCubeUseCase(cubeRepositoryProvider.get(), userProfileRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoadUserWithCubeUseCase> create(
      MembersInjector<LoadUserWithCubeUseCase> membersInjector,
      Provider<CubeRepositoryImpl> cubeRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new LoadUserWithCubeUseCase_Factory(
        membersInjector, cubeRepositoryProvider, userProfileRepositoryProvider);
  }
}
