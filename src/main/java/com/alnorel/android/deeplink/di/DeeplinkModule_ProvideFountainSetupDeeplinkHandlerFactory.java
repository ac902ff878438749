package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.FountainSetupDeeplinkHandler;
import com.alnorel.android.superapp.SuperappManager;
import com.symetec.DoubleCheck;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Factory;

/**
 * Builds FountainSetupDeeplinkHandler. SuperappManager is handed over as a LazyProvider from
 * DoubleCheck.lazy rather than resolved here, so this class never calls
 * superappManagerProvider.get() itself.
 */
public final class DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory implements Factory<FountainSetupDeeplinkHandler> {
  private final ViewModelProviderHolder<SuperappManager> superappManagerProvider;

  public DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory(
      ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    this.superappManagerProvider = superappManagerProvider;
  }

  public static DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory create(
      ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    return new DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory(superappManagerProvider);
  }

  public static FountainSetupDeeplinkHandler provideFountainSetupDeeplinkHandler(
      LazyProvider<SuperappManager> superappManagerLazy) {
    return Preconditions.checkNotNull(DeeplinkModule.instance.provideFountainSetupDeeplinkHandler(superappManagerLazy));
  }

  /**
   * A new lazy wrapper is made on every call, so handlers built by separate calls never share one
   * wrapper.
   */
  @Override
  public FountainSetupDeeplinkHandler get() {
    return provideFountainSetupDeeplinkHandler(DoubleCheck.lazy(superappManagerProvider));
  }
}
