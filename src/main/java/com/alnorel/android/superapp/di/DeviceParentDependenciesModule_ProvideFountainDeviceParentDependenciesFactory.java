/*
 * Adapts the app's SuperappDeviceParentDependencies into the com.symetec
 * FountainDeviceParentDependencies type by passing it through
 * DeviceParentDependenciesModule.INSTANCE. The input is requested only inside get(), so the cost
 * of building that nine-input bundle is incurred no earlier than the first request for this
 * binding, not when the factory is created.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import com.symetec.FountainDeviceParentDependencies;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies;

/**
 * Implementing Factory lets the graph use this object wherever a
 * Provider<FountainDeviceParentDependencies> is needed.
 */
public final class DeviceParentDependenciesModule_ProvideFountainDeviceParentDependenciesFactory implements Factory<FountainDeviceParentDependencies> {
  private final Provider<SuperappDeviceParentDependencies> dependenciesProvider;

  public DeviceParentDependenciesModule_ProvideFountainDeviceParentDependenciesFactory(Provider<SuperappDeviceParentDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static DeviceParentDependenciesModule_ProvideFountainDeviceParentDependenciesFactory create(Provider<SuperappDeviceParentDependencies> dependenciesProvider) {
    return new DeviceParentDependenciesModule_ProvideFountainDeviceParentDependenciesFactory(dependenciesProvider);
  }

  public static FountainDeviceParentDependencies provideFountainDeviceParentDependencies(SuperappDeviceParentDependencies dependencies) {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideFountainDeviceParentDependencies(dependencies));
  }

  @Override
  public FountainDeviceParentDependencies get() {
    // Every call asks the provider for the dependencies bundle again before adapting it.
    return provideFountainDeviceParentDependencies(dependenciesProvider.get());
  }
}
