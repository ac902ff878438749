/*
 * Supplies the SuperappDeviceMessageHandler for Navigation.SideEffect and
 * ConnectEffect.ServiceEffect. The SuperappManager factory in this package takes a handler of that
 * type as its primary handler. The factory needs no inputs, so create() always hands out one
 * shared instance held in a nested class.
 */
package com.alnorel.android.superapp.di;

import com.symetec.ConnectEffect;
import dagger.internal.Factory;
import com.symetec.Navigation;
import dagger.internal.Preconditions;
import com.alnorel.android.superapp.SuperappDeviceMessageHandler;

public final class DeviceParentDependenciesModule_ProvideFountainMessagesHandlerFactory implements Factory<SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect>> {
  public static DeviceParentDependenciesModule_ProvideFountainMessagesHandlerFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Calls the module with no arguments each time; a null handler throws NullPointerException.
   */
  public static SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect> provideFountainMessagesHandler() {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideFountainMessagesHandler());
  }

  @Override
  public SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect> get() {
    return provideFountainMessagesHandler();
  }

  /**
   * The JVM initializes this holder, and so creates the instance, only on the first getInstance
   * call. Class initialization makes that creation thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DeviceParentDependenciesModule_ProvideFountainMessagesHandlerFactory instance = new DeviceParentDependenciesModule_ProvideFountainMessagesHandlerFactory();

    static DeviceParentDependenciesModule_ProvideFountainMessagesHandlerFactory getInstance() {
      return instance;
    }
  }
}
