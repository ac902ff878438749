/*
 * Binds the CubeFamilyMembersRepository interface to the CubeFamilyMembersRepositoryImpl that its
 * provider yields, returning whatever HomeModule.provideFamilyMembersRepository makes of it. The
 * factory keeps no state besides its constructor arguments, so each get call resolves the provider
 * and calls the module method again.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl;

import javax.inject.Provider;

public final class HomeModule_ProvideFamilyMembersRepositoryFactory implements Factory {
  private final HomeModule module;

  private final Provider<CubeFamilyMembersRepositoryImpl> cubeFamilyMembersRepositoryImplProvider;

  /**
   * Assertions run only when the JVM has them enabled. Without them, a null provider is stored
   * anyway and fails with a NullPointerException on the first get call.
   */
  private HomeModule_ProvideFamilyMembersRepositoryFactory(HomeModule module, Provider<CubeFamilyMembersRepositoryImpl> cubeFamilyMembersRepositoryImplProvider) {
    assert module != null;
    this.module = module;
    assert cubeFamilyMembersRepositoryImplProvider != null;
    this.cubeFamilyMembersRepositoryImplProvider = cubeFamilyMembersRepositoryImplProvider;
  }

  @Override
  public final Object get() {  
    CubeFamilyMembersRepository result = HomeModule.provideFamilyMembersRepository(cubeFamilyMembersRepositoryImplProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<CubeFamilyMembersRepository> create(HomeModule module, Provider<CubeFamilyMembersRepositoryImpl> cubeFamilyMembersRepositoryImplProvider) {  
    return new HomeModule_ProvideFamilyMembersRepositoryFactory(module, cubeFamilyMembersRepositoryImplProvider);
  }

}
