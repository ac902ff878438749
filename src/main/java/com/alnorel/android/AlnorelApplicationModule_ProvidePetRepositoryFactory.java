package com.alnorel.android;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.screens.pets.data.PetApi;
import com.alnorel.android.screens.pets.data.mapper.PetMapper;
import com.alnorel.android.screens.pets.domain.PetRepository;

/**
 * Builds a PetRepository from two providers, always through the single shared
 * AlnorelApplicationModule.instance.
 */
public final class AlnorelApplicationModule_ProvidePetRepositoryFactory implements Factory<PetRepository> {
  private final ViewModelProviderProvider<PetApi> petApiProvider;

  private final ViewModelProviderProvider<PetMapper> petMapperProvider;

  public AlnorelApplicationModule_ProvidePetRepositoryFactory(
      ViewModelProviderProvider<PetApi> petApiProvider,
      ViewModelProviderProvider<PetMapper> petMapperProvider) {
    this.petApiProvider = petApiProvider;
    this.petMapperProvider = petMapperProvider;
  }

  @Override
  public PetRepository get() {
    // Nothing is cached here, so each get() reads both providers again and asks the module for
    // another result.
    return providePetRepository(petApiProvider.get(), petMapperProvider.get());
  }

  public static AlnorelApplicationModule_ProvidePetRepositoryFactory create(
      ViewModelProviderProvider<PetApi> petApiProvider,
      ViewModelProviderProvider<PetMapper> petMapperProvider) {
    return new AlnorelApplicationModule_ProvidePetRepositoryFactory(petApiProvider, petMapperProvider);
  }

  /**
   * Lets a caller that already holds both arguments skip the factory. Java evaluates arguments
   * left to right, so petApi is resolved before petMapper.
   */
  public static PetRepository providePetRepository(PetApi petApi, PetMapper petMapper) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.instance.providePetRepository(petApi, petMapper));
  }
}
