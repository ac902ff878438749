/*
 * Turns a pet id provider and a pet repository provider into PetProfileViewModel instances by
 * delegating to PetProfileModule.INSTANCE.
 */
package com.alnorel.android.screens.pets.profile;

import com.alnorel.android.screens.pets.domain.PetRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() reads both providers and asks PetProfileModule.INSTANCE for a view model. This class
 * adds no caching of its own.
 */
public final class PetProfileModule_ProvidePetProfileViewModelFactory implements Factory<PetProfileViewModel> {
  private final Provider<Long> petIdProvider;

  private final Provider<PetRepository> petRepositoryProvider;

  public PetProfileModule_ProvidePetProfileViewModelFactory(
      Provider<Long> petIdProvider,
      Provider<PetRepository> petRepositoryProvider) {
    this.petIdProvider = petIdProvider;
    this.petRepositoryProvider = petRepositoryProvider;
  }

  public static PetProfileModule_ProvidePetProfileViewModelFactory create(
      Provider<Long> petIdProvider,
      Provider<PetRepository> petRepositoryProvider) {
    return new PetProfileModule_ProvidePetProfileViewModelFactory(petIdProvider, petRepositoryProvider);
  }

  /**
   * Static entry point that bypasses the providers; checkNotNullFromProvides throws
   * NullPointerException if providePetProfileViewModel returns null, so callers never receive
   * null.
   */
  public static PetProfileViewModel provideViewModel(long petId, PetRepository petRepository) {
    return Preconditions.checkNotNullFromProvides(PetProfileModule.INSTANCE.providePetProfileViewModel(petId, petRepository));
  }

  @Override
  public PetProfileViewModel get() {
    // The Long from petIdProvider is unboxed into the long parameter, and both providers are read
    // in argument order on every call: id first, then repository.
    return provideViewModel(petIdProvider.get(), petRepositoryProvider.get());
  }
}
