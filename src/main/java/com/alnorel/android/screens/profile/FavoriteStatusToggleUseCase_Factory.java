/*
 * Dagger factory that creates a FavoriteStatusToggleUseCase on each get() from the status
 * repository provider and then applies member injection.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.CubeFavoriteStatusRepository;

import javax.inject.Provider;

public final class FavoriteStatusToggleUseCase_Factory implements Factory<FavoriteStatusToggleUseCase> {
  private final MembersInjector<FavoriteStatusToggleUseCase> membersInjector;

  /**
   * Only create reaches this private constructor. The asserts guard against null providers only
   * when assertions are enabled.
   */
  private FavoriteStatusToggleUseCase_Factory(MembersInjector<FavoriteStatusToggleUseCase> membersInjector, Provider<CubeFavoriteStatusRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override public final FavoriteStatusToggleUseCase get() {
    // A new use case is made on every call, so the model set through setCubeDetailsModel is never
    // shared between instances from this factory.
    var instance = new FavoriteStatusToggleUseCase(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FavoriteStatusToggleUseCase> create(MembersInjector<FavoriteStatusToggleUseCase> membersInjector, Provider<CubeFavoriteStatusRepository> repositoryProvider) {
    return new FavoriteStatusToggleUseCase_Factory(membersInjector, repositoryProvider);
  }

  private final Provider<CubeFavoriteStatusRepository> repositoryProvider;
}
