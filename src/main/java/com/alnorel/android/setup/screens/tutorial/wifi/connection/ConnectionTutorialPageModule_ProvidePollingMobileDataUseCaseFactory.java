/*
 * Supplies a PollingMobileDataStatusUseCase. Each get() reads a Context from its provider and
 * passes it to the module's providePollingMobileDataStatusUseCase. This class caches nothing, so
 * any sharing of use case instances depends on the module.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory implements Factory<PollingMobileDataStatusUseCase> {
  private final Provider<Context> contextProvider;

  public ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PollingMobileDataStatusUseCase get() {
    return providePollingMobileDataUseCase(contextProvider.get());
  }

  public static ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory(contextProvider);
  }

  public static PollingMobileDataStatusUseCase providePollingMobileDataUseCase(Context context) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.INSTANCE.providePollingMobileDataStatusUseCase(context));
  }
}
