package com.alnorel.android.superapp.di;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.TrackerDeviceController;
import com.symetec.TrackerDeviceParentDependencies;
import com.symetec.ViewModelProviderProvider;

/**
 * Produces the TrackerDeviceController from the TrackerDeviceParentDependencies type that
 * DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory supplies.
 */
public final class AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory implements Factory<TrackerDeviceController> {
  private final ViewModelProviderProvider<TrackerDeviceParentDependencies> alnorelDeviceProvider;

  public AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory(ViewModelProviderProvider<TrackerDeviceParentDependencies> alnorelDeviceProvider) {
    this.alnorelDeviceProvider = alnorelDeviceProvider;
  }

  public static AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory create(ViewModelProviderProvider<TrackerDeviceParentDependencies> alnorelDeviceProvider) {
    return new AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory(alnorelDeviceProvider);
  }

  /**
   * This delegates to the module's provideTrackerDevice, and the different name matters when
   * searching for usages.
   */
  public static TrackerDeviceController provideTrackAlnorelDevice(TrackerDeviceParentDependencies trackerDevice) {
    return Preconditions.checkNotNullFromProvides(AlnorelDevicesModule.instance.provideTrackerDevice(trackerDevice));
  }

  @Override
  public TrackerDeviceController get() {
    return provideTrackAlnorelDevice(alnorelDeviceProvider.get());
  }
}
