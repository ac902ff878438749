/*
 * Dagger factory that turns eight providers (seven use cases and an error handler) and a
 * MembersInjector into HorizontalCubeListPresenter instances. create() hands its arguments to the
 * private constructor, which stores them. get() then asks every provider for a value, passes the
 * values to the presenter constructor in the order shown, and runs member injection on the result
 * before returning it.
 */
package com.alnorel.android.screens.cubes.horizontal;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.FavoriteCubeListUseCase;
import com.alnorel.android.screens.cubes.FollowingCubeListUseCase;
import com.alnorel.android.screens.cubes.RecentlyPlayedCubesUseCase;
import com.alnorel.android.screens.cubes.SharedCubesUseCase;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(). Any per-activity reuse is left to the component.
 */
public final class HorizontalCubeListPresenter_Factory implements Factory<HorizontalCubeListPresenter> {
  /**
   * Held for the factory's lifetime and read on each get(). Whether a provider returns a shared
   * object or a new one is up to that provider, not to this factory.
   */
  private final MembersInjector<HorizontalCubeListPresenter> membersInjector;
  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
  private final Provider<FollowingCubeListUseCase> followingCubeListUseCaseProvider;
  private final Provider<FavoriteCubeListUseCase> favoriteCubeListUseCaseProvider;
  private final Provider<PublicCubesUseCase> publicCubesUseCaseProvider;
  private final Provider<SharedCubesUseCase> sharedCubesUseCaseProvider;
  private final Provider<ShelterCubesUseCase> shelterCubesUseCaseProvider;
  private final Provider<RecentlyPlayedCubesUseCase> recentlyPlayedCubesUseCaseProvider;
  private final Provider<HorizontalCubeListErrorHandler> errorHandlerProvider;

  /**
   * Only stores the injector and the providers and calls none of them, so no dependency is built
   * until the first get().
   */
  private HorizontalCubeListPresenter_Factory(MembersInjector<HorizontalCubeListPresenter> membersInjector, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<FollowingCubeListUseCase> followingCubeListUseCaseProvider, Provider<FavoriteCubeListUseCase> favoriteCubeListUseCaseProvider, Provider<PublicCubesUseCase> publicCubesUseCaseProvider, Provider<SharedCubesUseCase> sharedCubesUseCaseProvider, Provider<ShelterCubesUseCase> shelterCubesUseCaseProvider, Provider<RecentlyPlayedCubesUseCase> recentlyPlayedCubesUseCaseProvider, Provider<HorizontalCubeListErrorHandler> errorHandlerProvider) {
    // These assert checks run only when the JVM has assertions enabled. Without them a null
    // argument is stored as is and surfaces as a NullPointerException at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert petcQueueInfoUseCaseProvider != null;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    assert followingCubeListUseCaseProvider != null;
    this.followingCubeListUseCaseProvider = followingCubeListUseCaseProvider;
    assert favoriteCubeListUseCaseProvider != null;
    this.favoriteCubeListUseCaseProvider = favoriteCubeListUseCaseProvider;
    assert publicCubesUseCaseProvider != null;
    this.publicCubesUseCaseProvider = publicCubesUseCaseProvider;
    assert sharedCubesUseCaseProvider != null;
    this.sharedCubesUseCaseProvider = sharedCubesUseCaseProvider;
    assert shelterCubesUseCaseProvider != null;
    this.shelterCubesUseCaseProvider = shelterCubesUseCaseProvider;
    assert recentlyPlayedCubesUseCaseProvider != null;
    this.recentlyPlayedCubesUseCaseProvider = recentlyPlayedCubesUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public HorizontalCubeListPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in the order
    // written. A provider that throws ends get() before any presenter exists.
    var instance = new HorizontalCubeListPresenter(petcQueueInfoUseCaseProvider.get(), followingCubeListUseCaseProvider.get(), favoriteCubeListUseCaseProvider.get(), publicCubesUseCaseProvider.get(), sharedCubesUseCaseProvider.get(), shelterCubesUseCaseProvider.get(), recentlyPlayedCubesUseCaseProvider.get(), errorHandlerProvider.get());
    // Member injection runs after the constructor returns, so the presenter's constructor cannot
    // rely on anything filled in here.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The only way to obtain this factory. It is returned typed as Factory, so callers see only
   * get().
   */
  public static Factory<HorizontalCubeListPresenter> create(MembersInjector<HorizontalCubeListPresenter> membersInjector, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<FollowingCubeListUseCase> followingCubeListUseCaseProvider, Provider<FavoriteCubeListUseCase> favoriteCubeListUseCaseProvider, Provider<PublicCubesUseCase> publicCubesUseCaseProvider, Provider<SharedCubesUseCase> sharedCubesUseCaseProvider, Provider<ShelterCubesUseCase> shelterCubesUseCaseProvider, Provider<RecentlyPlayedCubesUseCase> recentlyPlayedCubesUseCaseProvider, Provider<HorizontalCubeListErrorHandler> errorHandlerProvider) {
    return new HorizontalCubeListPresenter_Factory(membersInjector, petcQueueInfoUseCaseProvider, followingCubeListUseCaseProvider, favoriteCubeListUseCaseProvider, publicCubesUseCaseProvider, sharedCubesUseCaseProvider, shelterCubesUseCaseProvider, recentlyPlayedCubesUseCaseProvider, errorHandlerProvider);
  }
}
