/*
 * Dagger factory that builds a CareCloseButtonClickedUseCase from the repository provider and then
 * runs member injection on the new instance.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.CareRepository;

import javax.inject.Provider;

public final class CareCloseButtonClickedUseCase_Factory implements Factory<CareCloseButtonClickedUseCase> {
  private MembersInjector<CareCloseButtonClickedUseCase> membersInjector;

  private Provider<CareRepository> repositoryProvider;

  public CareCloseButtonClickedUseCase_Factory(
      MembersInjector<CareCloseButtonClickedUseCase> membersInjector,
      Provider<CareRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  public static CareCloseButtonClickedUseCase_Factory create(
      MembersInjector<CareCloseButtonClickedUseCase> membersInjector,
      Provider<CareRepository> repositoryProvider) {
    return new CareCloseButtonClickedUseCase_Factory(membersInjector, repositoryProvider);
  }

  /**
   * Each call builds a new instance with a repository freshly taken from the provider.
   * injectMembers runs after construction, so injected members are not yet set while the
   * constructor runs.
   */
  @Override public final CareCloseButtonClickedUseCase get() {
    var instance = new CareCloseButtonClickedUseCase(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
}
