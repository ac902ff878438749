/*
 * Writes injected dependencies straight into PetServicesFragment fields, one static setter per
 * field, with no null checks and no order between them.
 */
package com.alnorel.android.screens.petservices.core.ui;

import javax.inject.Provider;
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker;
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker;

public final class PetServicesFragment_MembersInjector {
  /**
   * Stores the provider itself rather than a view model, so the fragment decides when the view
   * model, and through it the repository, is first built.
   */
  public static void injectViewModelProvider(PetServicesFragment instance,
      Provider<PetServicesViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectPetServiceTracker(PetServicesFragment instance,
      PetServiceMixpanelEventTracker petServiceTracker) {
    instance.petServiceMixpanelEventTracker = petServiceTracker;
  }

  public static void injectBannerVisibilityTracker(PetServicesFragment instance,
      BannerVisibilityTracker bannerVisibilityTracker) {
    instance.bannerVisibilityTracker = bannerVisibilityTracker;
  }

  /**
   * Overwrites any earlier value, so injecting the same fragment twice leaves the latest handler
   * in place.
   */
  public static void injectDeeplinkHandler(PetServicesFragment instance,
      AlnorelDeeplinkHandler deeplinkHandler) {
    instance.alnorelDeeplinkHandler = deeplinkHandler;
  }
}
