/*
 * Supplies a PetcRepository built by HomeModule.providePetcRepository from the SuperController its
 * provider returns. Each get call resolves the controller provider and calls the module method
 * again, so no repository is held between calls. create is the only way to build the factory,
 * since the constructor is private.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.petc.PetcRepository;
import com.alnorel.android.petc.SuperController;

import javax.inject.Provider;

public final class HomeModule_ProvidePetcRepositoryFactory implements Factory {
  private final HomeModule module;

  private final Provider<SuperController> superControllerProvider;

  private HomeModule_ProvidePetcRepositoryFactory(HomeModule module, Provider<SuperController> superControllerProvider) {
    assert module != null;
    this.module = module;
    assert superControllerProvider != null;
    this.superControllerProvider = superControllerProvider;
  }

  @Override
  public final Object get() {  
    PetcRepository result = HomeModule.providePetcRepository(superControllerProvider.get());
    // A null repository is turned into a NullPointerException, so get never returns null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PetcRepository> create(HomeModule module, Provider<SuperController> superControllerProvider) {  
    return new HomeModule_ProvidePetcRepositoryFactory(module, superControllerProvider);
  }

}
