/*
 * Supplies SetupOffAndDisconnectUseCase by calling the static
 * SetupModule.provideSetupOffAndDisconnectUseCase with the repository its provider returns. Every
 * get() builds a new use case, and the SetupModule instance passed in is stored but not used to
 * produce it.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.SetupOffAndDisconnectUseCase;

import javax.inject.Provider;

public final class SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory implements Factory<SetupOffAndDisconnectUseCase> {
  private final SetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  private SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory(
      SetupModule module, Provider<AlnorelRepository> alnorelRepositoryProvider) {  
    // These asserts check only when assertions are enabled, so a null provider otherwise surfaces
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert alnorelRepositoryProvider != null;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  @Override
  public SetupOffAndDisconnectUseCase get() {  
    // A null AlnorelRepository makes the provider throw IllegalArgumentException. A null result
    // would throw NullPointerException here.
    return Preconditions.checkNotNull(
        SetupModule.provideSetupOffAndDisconnectUseCase(alnorelRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only public way to build this factory, since the constructor is private.
   */
  public static Factory<SetupOffAndDisconnectUseCase> create(
      SetupModule module, Provider<AlnorelRepository> alnorelRepositoryProvider) {  
    return new SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory(module, alnorelRepositoryProvider);
  }
}
