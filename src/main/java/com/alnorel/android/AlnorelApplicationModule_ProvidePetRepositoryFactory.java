/*
 * Creates a PetRepository on demand: get() asks both providers for current values and passes them
 * to the static providePetRepository, which forwards them to the module and rejects a null result.
 * No instance is kept, so each get() call yields whatever the module returns for that call.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.pets.data.PetApi;
import com.alnorel.android.screens.pets.data.mapper.PetMapper;
import com.alnorel.android.screens.pets.domain.PetRepository;

/**
 * Builds a PetRepository from two providers, always through the single shared
 * AlnorelApplicationModule.INSTANCE.
 */
public final class AlnorelApplicationModule_ProvidePetRepositoryFactory implements Factory<PetRepository> {
  private final Provider<PetApi> petApiProvider;

  private final Provider<PetMapper> petMapperProvider;

  public AlnorelApplicationModule_ProvidePetRepositoryFactory(
      Provider<PetApi> petApiProvider,
      Provider<PetMapper> petMapperProvider) {
    this.petApiProvider = petApiProvider;
    this.petMapperProvider = petMapperProvider;
  }

  @Override
  public PetRepository get() {
    // PetApi is resolved before PetMapper, and both providers are queried again on every call.
    return providePetRepository(petApiProvider.get(), petMapperProvider.get());
  }

  public static AlnorelApplicationModule_ProvidePetRepositoryFactory create(
      Provider<PetApi> petApiProvider,
      Provider<PetMapper> petMapperProvider) {
    return new AlnorelApplicationModule_ProvidePetRepositoryFactory(petApiProvider, petMapperProvider);
  }

  public static PetRepository providePetRepository(PetApi petApi, PetMapper petMapper) {
    // A null from the module raises an exception here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.providePetRepository(petApi, petMapper));
  }
}
