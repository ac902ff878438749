/*
 * The static provideSetupOffAndDisconnectUseCase does the work: it passes one repository to
 * SetupModule.INSTANCE and refuses a null result, while get() only supplies it with
 * repositoryProvider's value at call time.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.SetupOffAndDisconnectUseCase;

/**
 * Supplies SetupOffAndDisconnectUseCase built from a AlnorelRepository. No instance is held here,
 * so each get() calls the module anew with whatever repositoryProvider returns.
 */
public final class SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory implements Factory<SetupOffAndDisconnectUseCase> {
  private final Provider<AlnorelRepository> repositoryProvider;

  /**
   * Saves the provider without calling it, so building this factory resolves no repository.
   */
  public SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory(
          Provider<AlnorelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory create(
          Provider<AlnorelRepository> repositoryProvider) {
    return new SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory(repositoryProvider);
  }

  public static SetupOffAndDisconnectUseCase provideSetupOffAndDisconnectUseCase(
          AlnorelRepository repository) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null; the
    // repository argument is handed on without a check of its own.
    return Preconditions.checkNotNull(
            SetupModule.INSTANCE.provideSetupOffAndDisconnectUseCase(repository));
  }

  @Override
  public SetupOffAndDisconnectUseCase get() {
    return provideSetupOffAndDisconnectUseCase(repositoryProvider.get());
  }
}
