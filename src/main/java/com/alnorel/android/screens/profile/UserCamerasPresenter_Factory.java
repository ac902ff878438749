/*
 * Builds UserCamerasPresenter instances for Dagger. It holds one provider for each constructor
 * dependency plus a members injector. Each get() resolves the providers, constructs the presenter
 * and then runs member injection on it. Instances come only through the static create method,
 * because the constructor is private.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.CubeListErrorHandler;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;

public final class UserCamerasPresenter_Factory implements Factory<UserCamerasPresenter> {
  private static final boolean $assertionsOff;
  /**
   * Runs on each new presenter after its constructor has finished, to fill the members Dagger
   * injects outside the constructor.
   */
  private final MembersInjector<UserCamerasPresenter> membersInjector;
  private final javax.inject.Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
  private final javax.inject.Provider<CubeListErrorHandler> cubeListErrorHandlerProvider;
  private final javax.inject.Provider<CubesUseCase> cubesUseCaseProvider;
  private final javax.inject.Provider<FavoriteStatusToggleUseCase> favoriteStatusToggleUseCaseProvider;
  private final javax.inject.Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  static {
    // Fixed at true, so every "!$assertionsOff && x == null" guard short-circuits and the
    // constructor stores null arguments without throwing. A null provider fails only later, when
    // get() calls it.
    $assertionsOff = true;
  }

  private UserCamerasPresenter_Factory(
      MembersInjector<UserCamerasPresenter> membersInjector,
      javax.inject.Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      javax.inject.Provider<CubeListErrorHandler> cubeListErrorHandlerProvider,
      javax.inject.Provider<CubesUseCase> cubesUseCaseProvider,
      javax.inject.Provider<FavoriteStatusToggleUseCase> favoriteStatusToggleUseCaseProvider,
      javax.inject.Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider) {  if (!$assertionsOff && membersInjector == null) throw new AssertionError();    this.membersInjector = membersInjector;
    if (!$assertionsOff && petcQueueInfoUseCaseProvider == null) throw new AssertionError();    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    if (!$assertionsOff && cubeListErrorHandlerProvider == null) throw new AssertionError();    this.cubeListErrorHandlerProvider = cubeListErrorHandlerProvider;
    if (!$assertionsOff && cubesUseCaseProvider == null) throw new AssertionError();    this.cubesUseCaseProvider = cubesUseCaseProvider;
    if (!$assertionsOff && favoriteStatusToggleUseCaseProvider == null) throw new AssertionError();    this.favoriteStatusToggleUseCaseProvider = favoriteStatusToggleUseCaseProvider;
    if (!$assertionsOff && loadUserWithCubeUseCaseProvider == null) throw new AssertionError();    this.loadUserWithCubeUseCaseProvider = loadUserWithCubeUseCaseProvider;
  }

  /**
   * The component uses this to wire the factory. It only stores the six arguments, so no provider
   * is queried until get().
   */
  public static Factory<UserCamerasPresenter> create(MembersInjector<UserCamerasPresenter> membersInjector, javax.inject.Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, javax.inject.Provider<CubeListErrorHandler> cubeListErrorHandlerProvider, javax.inject.Provider<CubesUseCase> cubesUseCaseProvider, javax.inject.Provider<FavoriteStatusToggleUseCase> favoriteStatusToggleUseCaseProvider, javax.inject.Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider) {  
  return new UserCamerasPresenter_Factory(membersInjector, petcQueueInfoUseCaseProvider, cubeListErrorHandlerProvider, cubesUseCaseProvider, favoriteStatusToggleUseCaseProvider, loadUserWithCubeUseCaseProvider);
}

  @Override
  public final UserCamerasPresenter get() {
    // Calls each provider's get() in constructor parameter order on every call, so each get()
    // returns a new presenter. Whether the dependencies themselves are shared depends on how each
    // provider is scoped.
    var instance = new UserCamerasPresenter(petcQueueInfoUseCaseProvider.get(), cubeListErrorHandlerProvider.get(), cubesUseCaseProvider.get(), favoriteStatusToggleUseCaseProvider.get(), loadUserWithCubeUseCaseProvider.get());
    // Member injection must follow construction because it needs the finished instance. Members
    // injected here are therefore not yet set while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

}
