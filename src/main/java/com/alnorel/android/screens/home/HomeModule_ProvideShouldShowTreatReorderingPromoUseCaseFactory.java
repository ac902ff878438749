/*
 * Supplies a ShouldShowTreatReorderingPromoUseCase, built by
 * HomeModule.provideShouldShowTreatReorderingPromoUseCase from a PetcRepository and a
 * TreatReorderingRepository taken from two providers. create is the only way in, because the
 * constructor is private. Each get call then resolves both providers and calls the module method
 * again, keeping nothing between calls.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.petc.PetcRepository;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class HomeModule_ProvideShouldShowTreatReorderingPromoUseCaseFactory implements Factory {
  private final HomeModule module;

  private final Provider<PetcRepository> petcRepositoryProvider;

  private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

  /**
   * Assertions guard the three arguments only when the JVM runs with assertions enabled. Otherwise
   * a null provider surfaces as a NullPointerException on the first get call.
   */
  private HomeModule_ProvideShouldShowTreatReorderingPromoUseCaseFactory(HomeModule module, Provider<PetcRepository> petcRepositoryProvider, Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert petcRepositoryProvider != null;
    this.petcRepositoryProvider = petcRepositoryProvider;
    assert treatReorderingRepositoryProvider != null;
    this.treatReorderingRepositoryProvider = treatReorderingRepositoryProvider;
  }

  @Override
  public final Object get() {  
    ShouldShowTreatReorderingPromoUseCase result = HomeModule.provideShouldShowTreatReorderingPromoUseCase(petcRepositoryProvider.get(), treatReorderingRepositoryProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ShouldShowTreatReorderingPromoUseCase> create(HomeModule module, Provider<PetcRepository> petcRepositoryProvider, Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {  
    return new HomeModule_ProvideShouldShowTreatReorderingPromoUseCaseFactory(module, petcRepositoryProvider, treatReorderingRepositoryProvider);
  }

}
