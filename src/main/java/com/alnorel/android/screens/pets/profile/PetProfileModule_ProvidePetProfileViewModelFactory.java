package com.alnorel.android.screens.pets.profile;

import com.alnorel.android.screens.pets.domain.PetRepository;
import com.symetec.BaseProvider;
import com.symetec.Factory;
import com.symetec.Preconditions;

/**
 * Each get() reads both providers and asks PetProfileModule.instance for a view model. This class
 * adds no caching of its own.
 */
public final class PetProfileModule_ProvidePetProfileViewModelFactory implements Factory<PetProfileViewModel> {
  private final BaseProvider<Long> petIdProvider;

  private final BaseProvider<PetRepository> petRepositoryProvider;

  public PetProfileModule_ProvidePetProfileViewModelFactory(
      BaseProvider<Long> petIdProvider,
      BaseProvider<PetRepository> petRepositoryProvider) {
    this.petIdProvider = petIdProvider;
    this.petRepositoryProvider = petRepositoryProvider;
  }

  public static PetProfileModule_ProvidePetProfileViewModelFactory create(
      BaseProvider<Long> petIdProvider,
      BaseProvider<PetRepository> petRepositoryProvider) {
    return new PetProfileModule_ProvidePetProfileViewModelFactory(petIdProvider, petRepositoryProvider);
  }

  /**
   * This static entry lets callers invoke the module method without a provider. The result goes
   * through checkNotNullFromProvides.
   */
  public static PetProfileViewModel provideViewModel(long petId, PetRepository petRepository) {
    return Preconditions.checkNotNullFromProvides(PetProfileModule.instance.providePetProfileViewModel(petId, petRepository));
  }

  @Override
  public PetProfileViewModel get() {
    // petIdProvider yields a Long that is unboxed here. For example, an id of 42 reaches the
    // module as 42L.
    return provideViewModel(petIdProvider.get(), petRepositoryProvider.get());
  }
}
