/*
 * Supplies a CheckConnectionUseCase. Each get() reads an AlnorelRepository from its provider and
 * passes it to the module's INSTANCE. Nothing is cached here, so each get() returns whatever the
 * module builds for that repository.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;

public final class ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory implements Factory<CheckConnectionUseCase> {
  private final Provider<AlnorelRepository> repositoryProvider;

  public ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory(Provider<AlnorelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckConnectionUseCase get() {
    return provideCheckConnectionUseCase(repositoryProvider.get());
  }

  public static ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory create(Provider<AlnorelRepository> repositoryProvider) {
    return new ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory(repositoryProvider);
  }

  public static CheckConnectionUseCase provideCheckConnectionUseCase(
      AlnorelRepository repository) {
    // A null from the module ends in a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.INSTANCE.provideCheckConnectionUseCase(repository));
  }
}
