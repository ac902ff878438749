/*
 * Dagger factory for CareDeleteVideoUseCase: each get() builds a new use case around the
 * repository from its provider and then runs the members injector on it. Since every call returns
 * a fresh instance, ids set on one use case do not reach another.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.repositories.CareRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CareDeleteVideoUseCase_Factory
  implements Factory<CareDeleteVideoUseCase>
{
  private final MembersInjector<CareDeleteVideoUseCase> membersInjector;
  private final Provider<CareRepository> repositoryProvider;
  
  /**
   * Reached only through create(). The null checks are asserts, so they run only when assertions
   * are enabled.
   */
  private CareDeleteVideoUseCase_Factory(MembersInjector<CareDeleteVideoUseCase> membersInjector, Provider<CareRepository> repositoryProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }
  
  @Override
  public final CareDeleteVideoUseCase get()
  {
    var instance = new CareDeleteVideoUseCase(this.repositoryProvider.get());
    this.membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<CareDeleteVideoUseCase> create(MembersInjector<CareDeleteVideoUseCase> membersInjector, Provider<CareRepository> repositoryProvider)
  {
    return new CareDeleteVideoUseCase_Factory(membersInjector, repositoryProvider);
  }
}
