/*
 * Provider for LoadDevicesUseCase that calls the module's static factory. Each get() builds a
 * fresh use case unless a scoping wrapper caches it.
 */
package com.alnorel.android.screens.setup.choose_device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory implements Factory<LoadDevicesUseCase> {
  private final ChooseDeviceSetupModule module;
  
  private ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory(ChooseDeviceSetupModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException with that message.
   */
  @Override
  public LoadDevicesUseCase get() {  
    return Preconditions.checkNotNull(
        ChooseDeviceSetupModule.provideLoadDevicesUseCase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadDevicesUseCase> create(ChooseDeviceSetupModule module) {  
    return new ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory(module);
  }
}
