/*
 * Dagger factory for CareLoadVideoListUseCase: each get() constructs a new use case with the
 * repository from its provider and then applies the members injector to it. Because each call
 * gives a fresh instance, paging arguments set on one use case do not affect another.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.repositories.CareRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CareLoadVideoListUseCase_Factory
  implements Factory<CareLoadVideoListUseCase>
{
  private final MembersInjector<CareLoadVideoListUseCase> membersInjector;
  private final Provider<CareRepository> repositoryProvider;
  
  /**
   * Private so that create() is the only entry point. The asserts run only when assertions are
   * enabled.
   */
  private CareLoadVideoListUseCase_Factory(MembersInjector<CareLoadVideoListUseCase> membersInjector, Provider<CareRepository> repositoryProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }
  
  @Override
  public final CareLoadVideoListUseCase get()
  {
    var instance = new CareLoadVideoListUseCase(this.repositoryProvider.get());
    this.membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<CareLoadVideoListUseCase> create(MembersInjector<CareLoadVideoListUseCase> membersInjector, Provider<CareRepository> repositoryProvider)
  {
    return new CareLoadVideoListUseCase_Factory(membersInjector, repositoryProvider);
  }
}
