package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import com.symetec.FountainDeviceParentDependencies;
import com.symetec.FountainFeature;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns FountainDeviceParentDependencies into a FountainFeature through the shared
 * AlnorelDevicesModule.INSTANCE. Every get() calls the module again.
 */
public final class AlnorelDevicesModule_ProvideFountainAlnorelDeviceFactory implements Factory<FountainFeature> {
  private final Provider<FountainDeviceParentDependencies> sourceProvider;

  public AlnorelDevicesModule_ProvideFountainAlnorelDeviceFactory(Provider<FountainDeviceParentDependencies> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static AlnorelDevicesModule_ProvideFountainAlnorelDeviceFactory create(Provider<FountainDeviceParentDependencies> sourceProvider) {
    return new AlnorelDevicesModule_ProvideFountainAlnorelDeviceFactory(sourceProvider);
  }

  /**
   * The module method is named provideFountainDevice, not provideFountainAlnorelDevice, so a
   * rename on either side has to be matched by hand.
   */
  public static FountainFeature provideFountainAlnorelDevice(FountainDeviceParentDependencies fountainDevice) {
    return Preconditions.checkNotNullFromProvides(AlnorelDevicesModule.INSTANCE.provideFountainDevice(fountainDevice));
  }

  @Override
  public FountainFeature get() {
    return provideFountainAlnorelDevice(sourceProvider.get());
  }
}
