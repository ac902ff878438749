/*
 * Turns a Mixpanel tracker provider into a Provider of BannerVisibilityTracker by delegating to a
 * static method that the component and other callers can use directly.
 */
package com.alnorel.android.screens.petservices.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker;

/**
 * Builds a BannerVisibilityTracker through PetServicesModule.INSTANCE from a Mixpanel tracker.
 */
public final class PetServicesModule_ProvideBannerVisibilityTrackerFactory implements Factory<BannerVisibilityTracker> {
  private final Provider<MixpanelEventTracker> provider;

  public PetServicesModule_ProvideBannerVisibilityTrackerFactory(
      Provider<MixpanelEventTracker> provider) {
    this.provider = provider;
  }

  public static PetServicesModule_ProvideBannerVisibilityTrackerFactory create(
      Provider<MixpanelEventTracker> provider) {
    return new PetServicesModule_ProvideBannerVisibilityTrackerFactory(provider);
  }

  public static BannerVisibilityTracker provideBannerVisibilityTracker(
      MixpanelEventTracker mixpanelEventTracker) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers never receive a null tracker.
    return Preconditions.checkNotNullFromProvides(PetServicesModule.INSTANCE.createBannerVisibilityTracker(mixpanelEventTracker));
  }

  @Override
  public BannerVisibilityTracker get() {
    // Reads the Mixpanel provider on each call, so without a caching wrapper every get makes a new
    // tracker.
    return provideBannerVisibilityTracker(provider.get());
  }
}
