/*
 * Hands out DeviceSetupDeeplinkHandler objects made by DeeplinkModule.INSTANCE with no inputs, and
 * shares one factory object through a nested holder.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.DeviceSetupDeeplinkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkModule_ProvideDeviceSetupDeeplinkHandlerFactory implements Factory<DeviceSetupDeeplinkHandler> {
  /**
   * Returns the same factory on every call; it has no fields, so one object serves all callers.
   */
  public static DeeplinkModule_ProvideDeviceSetupDeeplinkHandlerFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Preconditions.checkNotNull rejects a null from the module with a NullPointerException.
   */
  public static DeviceSetupDeeplinkHandler provideDeviceSetupDeeplinkHandler() {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideDeviceSetupDeeplinkHandler());
  }

  /**
   * Asks DeeplinkModule.INSTANCE again on every call; this class caches nothing.
   */
  @Override
  public DeviceSetupDeeplinkHandler get() {
    return provideDeviceSetupDeeplinkHandler();
  }

  /**
   * INSTANCE is created on the first getInstance call, and class initialization makes that happen
   * once even when calls are concurrent.
   */
  private static final class InstanceHolder {
    private static final DeeplinkModule_ProvideDeviceSetupDeeplinkHandlerFactory INSTANCE = new DeeplinkModule_ProvideDeviceSetupDeeplinkHandlerFactory();

    static DeeplinkModule_ProvideDeviceSetupDeeplinkHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
