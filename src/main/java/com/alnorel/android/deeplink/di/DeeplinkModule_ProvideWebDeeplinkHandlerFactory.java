/*
 * Gets WebDeeplinkHandler objects from DeeplinkModule.INSTANCE without inputs, and exposes a
 * single shared factory through a holder class.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.WebDeeplinkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkModule_ProvideWebDeeplinkHandlerFactory implements Factory<WebDeeplinkHandler> {
  /**
   * Returns one object for all callers, since the factory has no fields.
   */
  public static DeeplinkModule_ProvideWebDeeplinkHandlerFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * No factory object is needed on this route; Preconditions.checkNotNull throws
   * NullPointerException if the module returns null.
   */
  public static WebDeeplinkHandler provideWebDeeplinkHandler() {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideWebDeeplinkHandler());
  }

  /**
   * Asks DeeplinkModule.INSTANCE again on every call; this class caches nothing.
   */
  @Override
  public WebDeeplinkHandler get() {
    return provideWebDeeplinkHandler();
  }

  /**
   * Class initialization creates INSTANCE once, when getInstance is first called.
   */
  private static final class InstanceHolder {
    private static final DeeplinkModule_ProvideWebDeeplinkHandlerFactory INSTANCE = new DeeplinkModule_ProvideWebDeeplinkHandlerFactory();

    static DeeplinkModule_ProvideWebDeeplinkHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
