/*
 * Dagger factory that builds the disconnect use case from the repository provider by calling the
 * module's shared INSTANCE.
 */
package com.alnorel.android.setup.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;

public final class SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory implements Factory<DisconnectFromAlnorelUseCase> {
  private final Provider<AlnorelRepository> repositoryProvider;

  public SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory(Provider<AlnorelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static creator equal to the constructor; it keeps the provider for later get calls.
   */
  public static SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory create(Provider<AlnorelRepository> repositoryProvider) {
    return new SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory(repositoryProvider);
  }

  public static DisconnectFromAlnorelUseCase provideDisconnectFromAlnorelUseCase(
      AlnorelRepository repository) {
    // checkNotNullFromProvides rejects a null from the module method with NullPointerException.
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE
        .provideDisconnectFromAlnorelUseCase(repository));
  }

  @Override
  public DisconnectFromAlnorelUseCase get() {
    // Resolves the repository and calls the module on every call; this class caches nothing.
    return provideDisconnectFromAlnorelUseCase(repositoryProvider.get());
  }
}
