/*
 * Creates CoverUpdateUseCase instances wired to an ICoverUpdateRepository. create captures the
 * repository provider and the members injector, and get asks the provider for a repository,
 * constructs the use case with it and completes it with field injection.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.ICoverUpdateRepository;

import javax.inject.Provider;

public final class CoverUpdateUseCase_Factory implements Factory<CoverUpdateUseCase> {
  private final MembersInjector<CoverUpdateUseCase> membersInjector;

  /**
   * Queried on every get call rather than once, so whether use cases share a repository depends on
   * how this provider is scoped.
   */
  private final Provider<ICoverUpdateRepository> coverUpdateRepositoryProvider;

  private CoverUpdateUseCase_Factory(
      MembersInjector<CoverUpdateUseCase> membersInjector,
      Provider<ICoverUpdateRepository> coverUpdateRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert coverUpdateRepositoryProvider != null;
    this.coverUpdateRepositoryProvider = coverUpdateRepositoryProvider;
  }

  @Override
  public CoverUpdateUseCase get() {
    var instance = new CoverUpdateUseCase(coverUpdateRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CoverUpdateUseCase> create(
      MembersInjector<CoverUpdateUseCase> membersInjector,
      Provider<ICoverUpdateRepository> coverUpdateRepositoryProvider) {
    return new CoverUpdateUseCase_Factory(membersInjector, coverUpdateRepositoryProvider);
  }
}
