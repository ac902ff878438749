/*
 * Supplies a CareRepository by taking a CareRepositoryImpl from its own provider and passing it
 * through the module's static method. get throws NullPointerException with the given message if
 * that method returns null. Instances are made only through create.
 */
package com.alnorel.android.screens.care.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CareRepositoryImpl;

import javax.inject.Provider;

public final class CameraSettingsCareModule_ProvideCareRepositoryFactory implements Factory<CareRepository> {
  private final CameraSettingsCareModule module;
  private final Provider<CareRepositoryImpl> repositoryProvider;

  private CameraSettingsCareModule_ProvideCareRepositoryFactory(CameraSettingsCareModule module, Provider<CareRepositoryImpl> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CareRepository get() {
    // Each get asks repositoryProvider again, so whether the same repository comes back depends on
    // that provider, not on this class.
    return Preconditions.checkNotNull(
        CameraSettingsCareModule.provideCareRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CareRepository> create(CameraSettingsCareModule module, Provider<CareRepositoryImpl> repositoryProvider) {
    return new CameraSettingsCareModule_ProvideCareRepositoryFactory(module, repositoryProvider);
  }
}
