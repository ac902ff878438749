/*
 * Builds a TrackerDeviceController by passing a TrackerDeviceParentDependencies to the shared
 * AlnorelDevicesModule.INSTANCE. That input type is what
 * DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory produces, and each
 * get() reads the provider and calls the module again.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.TrackerDeviceController;
import com.symetec.TrackerDeviceParentDependencies;
import javax.inject.Provider;

public final class AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory implements Factory<TrackerDeviceController> {
  private final Provider<TrackerDeviceParentDependencies> alnorelDeviceProvider;

  public AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory(Provider<TrackerDeviceParentDependencies> alnorelDeviceProvider) {
    this.alnorelDeviceProvider = alnorelDeviceProvider;
  }

  public static AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory create(Provider<TrackerDeviceParentDependencies> alnorelDeviceProvider) {
    return new AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory(alnorelDeviceProvider);
  }

  /**
   * Delegates to the module's provideTrackerDevice, which is named differently from this method. A
   * null from the module ends in a NullPointerException rather than being returned.
   */
  public static TrackerDeviceController provideTrackAlnorelDevice(TrackerDeviceParentDependencies trackerDevice) {
    return Preconditions.checkNotNullFromProvides(AlnorelDevicesModule.INSTANCE.provideTrackerDevice(trackerDevice));
  }

  @Override
  public TrackerDeviceController get() {
    return provideTrackAlnorelDevice(alnorelDeviceProvider.get());
  }
}
