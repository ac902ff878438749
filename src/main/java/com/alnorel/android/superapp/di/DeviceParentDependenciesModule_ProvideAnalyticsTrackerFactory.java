package com.alnorel.android.superapp.di;

import com.symetec.Factory;
import com.symetec.MixpanelApi;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.superapp.dependencies.SuperAppAnalyticsTracker;

/**
 * Turns a MixpanelApi into the SuperAppAnalyticsTracker that the superapp parent dependencies take
 * as analyticsTracker.
 */
public final class DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory implements Factory<SuperAppAnalyticsTracker> {
  private final ViewModelProviderProvider<MixpanelApi> sourceProvider;

  public DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory(ViewModelProviderProvider<MixpanelApi> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory create(ViewModelProviderProvider<MixpanelApi> sourceProvider) {
    return new DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory(sourceProvider);
  }

  public static SuperAppAnalyticsTracker provideAnalyticsTracker(MixpanelApi source) {
    // The module method is named provideSuperAppAnalyticsTracker, not provideAnalyticsTracker;
    // change that one when changing this binding.
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.instance.provideSuperAppAnalyticsTracker(source));
  }

  @Override
  public SuperAppAnalyticsTracker get() {
    // MixpanelApi is looked up on every call; nothing is cached here.
    return provideAnalyticsTracker(sourceProvider.get());
  }
}
