/*
 * Produces AddPetDeeplinkHandler objects on demand by delegating to DeeplinkModule.INSTANCE, and
 * keeps one factory object that callers reach through getInstance.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.AddPetDeeplinkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkModule_ProvideAddPetDeeplinkHandlerFactory implements Factory<AddPetDeeplinkHandler> {
  public static DeeplinkModule_ProvideAddPetDeeplinkHandlerFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Usable without a factory object; Preconditions.checkNotNull turns a null from the module into
   * a NullPointerException, so null is never returned.
   */
  public static AddPetDeeplinkHandler provideAddPetDeeplinkHandler() {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideAddPetDeeplinkHandler());
  }

  /**
   * Asks DeeplinkModule.INSTANCE again on every call; this class caches nothing.
   */
  @Override
  public AddPetDeeplinkHandler get() {
    return provideAddPetDeeplinkHandler();
  }

  /**
   * Holder idiom: INSTANCE is created on the first getInstance call, and Java class initialization
   * makes sure it is created only once.
   */
  private static final class InstanceHolder {
    private static final DeeplinkModule_ProvideAddPetDeeplinkHandlerFactory INSTANCE = new DeeplinkModule_ProvideAddPetDeeplinkHandlerFactory();

    static DeeplinkModule_ProvideAddPetDeeplinkHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
