package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;

/**
 * Provider for ConnectToAlnorelUseCase. Each get() reads the repository holder and calls the
 * module again. This class caches nothing, so any sharing of instances is up to the module.
 */
public final class ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory implements Factory<ConnectToAlnorelUseCase> {
  private final Provider<AlnorelRepository> repositoryProvider;

  public ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory(Provider<AlnorelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConnectToAlnorelUseCase get() {
    return provideConnectToAlnorelUseCase(repositoryProvider.get());
  }

  public static ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory create(Provider<AlnorelRepository> repositoryProvider) {
    return new ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory(repositoryProvider);
  }

  /**
   * Static form for callers that already hold a repository and need no factory instance.
   */
  public static ConnectToAlnorelUseCase provideConnectToAlnorelUseCase(
      AlnorelRepository repository) {
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.INSTANCE.provideConnectToAlnorelUseCase(repository));
  }
}
