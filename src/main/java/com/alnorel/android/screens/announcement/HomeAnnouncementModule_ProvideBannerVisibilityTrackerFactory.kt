/*
 * Dagger factory that creates a new BannerVisibilityTracker on each get() call, handing it the
 * MixpanelEventTracker that its provider returns at that moment.
 */
package com.alnorel.android.screens.announcement

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.screens.announcement.ads.banner.BannerVisibilityTracker

public class HomeAnnouncementModule_ProvideBannerVisibilityTrackerFactory(
  private val mixpanelEventTrackerProvider: Provider<MixpanelEventTracker>,
) : Factory<BannerVisibilityTracker> {
  override fun `get`(): BannerVisibilityTracker {
    val mixpanelEventTracker = mixpanelEventTrackerProvider.`get`()
    return BannerVisibilityTracker(mixpanelEventTracker)
  }
}
