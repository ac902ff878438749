/*
 * Obtains ServicesDeeplinkHandler objects from DeeplinkModule.INSTANCE with no inputs, reusing one
 * field-less factory object kept in a holder class.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.ServicesDeeplinkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkModule_ProvideServicesDeeplinkHandlerFactory implements Factory<ServicesDeeplinkHandler> {
  public static DeeplinkModule_ProvideServicesDeeplinkHandlerFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Static route that needs no factory; Preconditions.checkNotNull throws NullPointerException if
   * the module returns null.
   */
  public static ServicesDeeplinkHandler provideServicesDeeplinkHandler() {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideServicesDeeplinkHandler());
  }

  /**
   * Asks DeeplinkModule.INSTANCE again on every call; this class caches nothing.
   */
  @Override
  public ServicesDeeplinkHandler get() {
    return provideServicesDeeplinkHandler();
  }

  /**
   * Its INSTANCE is built when getInstance first runs and, by class initialization rules, only
   * once.
   */
  private static final class InstanceHolder {
    private static final DeeplinkModule_ProvideServicesDeeplinkHandlerFactory INSTANCE = new DeeplinkModule_ProvideServicesDeeplinkHandlerFactory();

    static DeeplinkModule_ProvideServicesDeeplinkHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
