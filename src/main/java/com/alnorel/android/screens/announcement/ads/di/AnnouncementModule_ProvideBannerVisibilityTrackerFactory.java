/*
 * Dagger factory that builds a BannerVisibilityTracker from a MixpanelEventTracker through
 * AnnouncementModule. get() pulls the tracker from its provider and passes it to the static
 * provide method, which throws NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker;

public final class AnnouncementModule_ProvideBannerVisibilityTrackerFactory implements Factory<BannerVisibilityTracker> {
    private final Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;

    public AnnouncementModule_ProvideBannerVisibilityTrackerFactory(Provider<MixpanelEventTracker> mixpanelEventTrackerProvider) {
        this.mixpanelEventTrackerProvider = mixpanelEventTrackerProvider;
    }

    @Override
    public BannerVisibilityTracker get() {
        // The factory keeps no BannerVisibilityTracker between calls. Each get() goes back to the
        // module with a freshly resolved Mixpanel tracker.
        return provideBannerVisibilityTracker(mixpanelEventTrackerProvider.get());
    }

    public static AnnouncementModule_ProvideBannerVisibilityTrackerFactory create(Provider<MixpanelEventTracker> mixpanelEventTrackerProvider) {
        return new AnnouncementModule_ProvideBannerVisibilityTrackerFactory(mixpanelEventTrackerProvider);
    }

    /**
     * Can be called directly with an existing Mixpanel tracker, bypassing the provider.
     */
    public static BannerVisibilityTracker provideBannerVisibilityTracker(MixpanelEventTracker mixpanelEventTracker) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideBannerVisibilityTracker(mixpanelEventTracker));
    }
}
