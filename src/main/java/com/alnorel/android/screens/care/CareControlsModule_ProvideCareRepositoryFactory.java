/*
 * Dagger factory for the CareRepository binding. On each get() it takes a CareRepositoryImpl from
 * its provider and passes it to the static CareControlsModule.provideCareRepository.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CareRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CareControlsModule_ProvideCareRepositoryFactory
  implements Factory<CareRepository>
{
  private final CareControlsModule module;
  private final Provider<CareRepositoryImpl> repositoryImplProvider;
  
  private CareControlsModule_ProvideCareRepositoryFactory(CareControlsModule module, Provider<CareRepositoryImpl> repositoryImplProvider)
  {
    assert (module != null);
    this.module = module;
    assert (repositoryImplProvider != null);
    this.repositoryImplProvider = repositoryImplProvider;
  }
  
  @Override
  public final CareRepository get()
  {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the provides
    // method returns null, so consumers never receive a null repository.
    return Preconditions.checkNotNull(CareControlsModule.provideCareRepository(this.repositoryImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CareRepository> create(CareControlsModule module, Provider<CareRepositoryImpl> repositoryImplProvider)
  {
    return new CareControlsModule_ProvideCareRepositoryFactory(module, repositoryImplProvider);
  }
}
