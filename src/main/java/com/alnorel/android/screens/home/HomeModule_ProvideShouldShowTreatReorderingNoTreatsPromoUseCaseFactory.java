/*
 * Supplies a ShouldShowTreatReorderingNoTreatsPromoUseCase, built by HomeModule from a
 * PetcRepository and a TreatReorderingRepository, each taken from its own provider. It has the
 * same inputs as the factory for ShouldShowTreatReorderingPromoUseCase but calls a different
 * module method, so keep the two apart when rewiring. Each get call resolves both providers again,
 * and no value is kept between calls.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.petc.PetcRepository;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class HomeModule_ProvideShouldShowTreatReorderingNoTreatsPromoUseCaseFactory implements Factory {
  private final HomeModule module;

  private final Provider<PetcRepository> petcRepositoryProvider;

  private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

  private HomeModule_ProvideShouldShowTreatReorderingNoTreatsPromoUseCaseFactory(HomeModule module, Provider<PetcRepository> petcRepositoryProvider, Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert petcRepositoryProvider != null;
    this.petcRepositoryProvider = petcRepositoryProvider;
    assert treatReorderingRepositoryProvider != null;
    this.treatReorderingRepositoryProvider = treatReorderingRepositoryProvider;
  }

  @Override
  public final Object get() {  
    // Arguments are evaluated left to right, so the PetcRepository provider runs before the
    // TreatReorderingRepository provider. A throw from the first skips the second, and a null
    // result is rejected on the next line.
    ShouldShowTreatReorderingNoTreatsPromoUseCase result = HomeModule.provideShouldShowTreatReorderingNoTreatsPromoUseCase(petcRepositoryProvider.get(), treatReorderingRepositoryProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ShouldShowTreatReorderingNoTreatsPromoUseCase> create(HomeModule module, Provider<PetcRepository> petcRepositoryProvider, Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {  
    return new HomeModule_ProvideShouldShowTreatReorderingNoTreatsPromoUseCaseFactory(module, petcRepositoryProvider, treatReorderingRepositoryProvider);
  }

}
