package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;

import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;

/**
 * Provider for the mobile-data polling use case. Each get() reads the context holder and calls the
 * module again. No instance is cached here.
 */
public final class ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory implements ProviderFactory<PollingMobileDataStatusUseCase> {
  private final ViewModelProviderHolder<Context> contextProvider;

  public ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory(ViewModelProviderHolder<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PollingMobileDataStatusUseCase get() {
    return providePollingMobileDataUseCase(contextProvider.get());
  }

  public static ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory create(
      ViewModelProviderHolder<Context> contextProvider) {
    return new ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory(contextProvider);
  }

  /**
   * Static form for callers that already hold a context.
   */
  public static PollingMobileDataStatusUseCase providePollingMobileDataUseCase(Context context) {
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.instance.providePollingMobileDataStatusUseCase(context));
  }
}
