/*
 * The static provideDisconnectFromAlnorelUseCase carries the work: it forwards one repository to
 * SetupModule.INSTANCE and rejects a null result, and get() just feeds it the provider's current
 * value.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;

/**
 * Supplies DisconnectFromAlnorelUseCase built from a AlnorelRepository. Nothing is cached here, so
 * each get() calls the module anew with whatever repositoryProvider returns.
 */
public final class SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory implements Factory<DisconnectFromAlnorelUseCase> {
  private final Provider<AlnorelRepository> repositoryProvider;

  /**
   * Holds the provider as given, and no repository is resolved until get() calls it.
   */
  public SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory(
          Provider<AlnorelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory create(
          Provider<AlnorelRepository> repositoryProvider) {
    return new SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory(repositoryProvider);
  }

  public static DisconnectFromAlnorelUseCase provideDisconnectFromAlnorelUseCase(
          AlnorelRepository repository) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException if the module returns null;
    // a null repository argument is passed through without a check here.
    return Preconditions.checkNotNull(
            SetupModule.INSTANCE.provideDisconnectFromAlnorelUseCase(repository));
  }

  @Override
  public DisconnectFromAlnorelUseCase get() {
    return provideDisconnectFromAlnorelUseCase(repositoryProvider.get());
  }
}
