package com.alnorel.android;

import com.symetec.Factory;
import com.symetec.MixpanelApi;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;

/**
 * Wraps the MixpanelApi provider. get() resolves it and asks AlnorelApplicationModule.instance for
 * a tracker on every call, keeping no instance of its own.
 */
public final class AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory implements Factory<MixpanelEventTracker> {
  private final ViewModelProviderProvider<MixpanelApi> mixpanelApiProvider;

  public AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory(
      ViewModelProviderProvider<MixpanelApi> mixpanelApiProvider) {
    // Only stored here; the provider is not resolved until get() runs.
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  public static AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory create(
      ViewModelProviderProvider<MixpanelApi> mixpanelApiProvider) {
    return new AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory(mixpanelApiProvider);
  }

  public static MixpanelEventTracker provideMixpanelEventTracker(MixpanelApi mixpanelApi) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.instance.provideMixpanelEventTracker(mixpanelApi));
  }

  @Override
  public MixpanelEventTracker get() {
    return provideMixpanelEventTracker(mixpanelApiProvider.get());
  }
}
