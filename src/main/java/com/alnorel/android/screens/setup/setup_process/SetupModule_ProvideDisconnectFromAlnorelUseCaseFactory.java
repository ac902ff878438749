package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.inject.Provider;

/**
 * Supplies DisconnectFromAlnorelUseCase through the static SetupModule provider, which creates a
 * new use case on every get().
 */
public final class SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory implements Factory<DisconnectFromAlnorelUseCase> {
  private final SetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  private SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory(
      SetupModule module, Provider<AlnorelRepository> alnorelRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert alnorelRepositoryProvider != null;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  @Override
  public DisconnectFromAlnorelUseCase get() {  
    // A null AlnorelRepository makes the provider throw IllegalArgumentException. A null result
    // would throw NullPointerException here.
    return Preconditions.checkNotNull(
        SetupModule.provideDisconnectFromAlnorelUseCase(alnorelRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisconnectFromAlnorelUseCase> create(
      SetupModule module, Provider<AlnorelRepository> alnorelRepositoryProvider) {  
    return new SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory(module, alnorelRepositoryProvider);
  }
}
