/*
 * Builds FountainSetupDeeplinkHandler objects whose SuperappManager dependency stays unresolved
 * until the handler itself asks for it.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.FountainSetupDeeplinkHandler;
import com.alnorel.android.superapp.SuperappManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds FountainSetupDeeplinkHandler. SuperappManager is handed over as a Lazy from
 * DoubleCheck.lazy rather than resolved here, so this class never calls
 * superappManagerProvider.get() itself.
 */
public final class DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory implements Factory<FountainSetupDeeplinkHandler> {
  /**
   * Stored as given, then wrapped rather than called when get builds a handler.
   */
  private final Provider<SuperappManager> superappManagerProvider;

  public DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory(
      Provider<SuperappManager> superappManagerProvider) {
    this.superappManagerProvider = superappManagerProvider;
  }

  public static DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory create(
      Provider<SuperappManager> superappManagerProvider) {
    return new DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory(superappManagerProvider);
  }

  /**
   * Passes the Lazy on untouched; a null result from DeeplinkModule.INSTANCE throws
   * NullPointerException.
   */
  public static FountainSetupDeeplinkHandler provideFountainSetupDeeplinkHandler(
      Lazy<SuperappManager> superappManagerLazy) {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideFountainSetupDeeplinkHandler(superappManagerLazy));
  }

  /**
   * The Lazy from DoubleCheck.lazy calls the provider on its own first get and returns that same
   * object afterwards, so building the handler costs no SuperappManager resolution.
   */
  @Override
  public FountainSetupDeeplinkHandler get() {
    return provideFountainSetupDeeplinkHandler(DoubleCheck.lazy(superappManagerProvider));
  }
}
