/*
 * Holds one provider and hands its value, untouched, to the module's
 * provideTrackerDeviceParentDependencies on every get(). No result is kept, so each call asks the
 * module again.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.TrackerDeviceParentDependencies;
import javax.inject.Provider;
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies;

/**
 * Converts SuperappDeviceParentDependencies into TrackerDeviceParentDependencies, the type that
 * AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory takes to build a TrackerDeviceController.
 */
public final class DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory implements Factory<TrackerDeviceParentDependencies> {
  private final Provider<SuperappDeviceParentDependencies> dependenciesProvider;

  public DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory(Provider<SuperappDeviceParentDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory create(Provider<SuperappDeviceParentDependencies> dependenciesProvider) {
    return new DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory(dependenciesProvider);
  }

  /**
   * The null check turns a null from the module into a NullPointerException at this point, rather
   * than later inside the tracker controller factory that consumes this value.
   */
  public static TrackerDeviceParentDependencies provideTrackerDeviceParentDependencies(SuperappDeviceParentDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(DeviceParentDependenciesModule.INSTANCE.provideTrackerDeviceParentDependencies(dependencies));
  }

  @Override
  public TrackerDeviceParentDependencies get() {
    // SuperappDeviceParentDependencies is resolved only when get() runs, not when the factory is
    // created.
    return provideTrackerDeviceParentDependencies(dependenciesProvider.get());
  }
}
