package com.alnorel.android.screens.announcement

import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProvisionFactory
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.screens.announcement.ads.banner.BannerVisibilityTracker

public class HomeAnnouncementModule_ProvideBannerVisibilityTrackerFactory(
  private val mixpanelEventTrackerProvider: InstanceProvider<MixpanelEventTracker>,
) : ProvisionFactory {
  /**
   * A new BannerVisibilityTracker wraps the resolved tracker on each call. No instance is kept
   * between calls.
   */
  override fun `get`(): BannerVisibilityTracker {
    val mixpanelEventTracker = mixpanelEventTrackerProvider.`get`()
    return BannerVisibilityTracker(mixpanelEventTracker)
  }
}
