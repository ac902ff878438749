/*
 * Connects the module's MixpanelEventTracker provision to a MixpanelAPI dependency, either through
 * a graph that holds the factory or through the static method.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;

/**
 * Wraps the MixpanelAPI provider. get() resolves it and asks AlnorelApplicationModule.INSTANCE for
 * a tracker on every call, keeping no instance of its own.
 */
public final class AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory implements Factory<MixpanelEventTracker> {
  private final Provider<MixpanelAPI> mixpanelApiProvider;

  public AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory(
      Provider<MixpanelAPI> mixpanelApiProvider) {
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  public static AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory create(
      Provider<MixpanelAPI> mixpanelApiProvider) {
    return new AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory(mixpanelApiProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a graph
   * never injects a null tracker.
   */
  public static MixpanelEventTracker provideMixpanelEventTracker(MixpanelAPI mixpanelApi) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.provideMixpanelEventTracker(mixpanelApi));
  }

  @Override
  public MixpanelEventTracker get() {
    // Resolves MixpanelAPI on every call and passes it straight on.
    return provideMixpanelEventTracker(mixpanelApiProvider.get());
  }
}
