/*
 * Wraps a repository provider so that the repository is resolved only when a PetServicesViewModel
 * is requested.
 */
package com.alnorel.android.screens.petservices.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository;
import com.alnorel.android.screens.petservices.core.ui.PetServicesViewModel;

/**
 * Builds a PetServicesViewModel through PetServicesModule.INSTANCE from the repository provider.
 */
public final class PetServicesModule_ProvidePetServicesViewModelFactory implements Factory<PetServicesViewModel> {
  private final Provider<PetServicesRepository> provider;

  public PetServicesModule_ProvidePetServicesViewModelFactory(
      Provider<PetServicesRepository> provider) {
    this.provider = provider;
  }

  public static PetServicesModule_ProvidePetServicesViewModelFactory create(
      Provider<PetServicesRepository> provider) {
    return new PetServicesModule_ProvidePetServicesViewModelFactory(provider);
  }

  public static PetServicesViewModel providePetServicesViewModel(PetServicesRepository petServicesRepository) {
    // A null view model from the module method is turned into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(PetServicesModule.INSTANCE.createPetServicesViewModel(petServicesRepository));
  }

  @Override
  public PetServicesViewModel get() {
    // Reads the repository provider on every call. Since the component caches that repository,
    // repeated calls here share it.
    return providePetServicesViewModel(provider.get());
  }
}
