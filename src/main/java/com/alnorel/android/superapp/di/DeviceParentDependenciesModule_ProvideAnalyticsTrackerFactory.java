package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.superapp.dependencies.SuperAppAnalyticsTracker;

/**
 * Turns a MixpanelAPI into the SuperAppAnalyticsTracker that the superapp parent dependencies take
 * as analyticsTracker.
 */
public final class DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory implements Factory<SuperAppAnalyticsTracker> {
  private final Provider<MixpanelAPI> sourceProvider;

  public DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory(Provider<MixpanelAPI> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory create(Provider<MixpanelAPI> sourceProvider) {
    return new DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory(sourceProvider);
  }

  public static SuperAppAnalyticsTracker provideAnalyticsTracker(MixpanelAPI source) {
    // The module method is named provideSuperAppAnalyticsTracker, not provideAnalyticsTracker;
    // change that one when changing this binding.
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideSuperAppAnalyticsTracker(source));
  }

  @Override
  public SuperAppAnalyticsTracker get() {
    // MixpanelAPI is looked up on every call; nothing is cached here.
    return provideAnalyticsTracker(sourceProvider.get());
  }
}
