/*
 * Static setters that assign an AnnouncementFragment's injected fields one at a time. The injector
 * fills a fragment that already exists and does not construct it. Each setter writes directly into
 * a field of the fragment, so those fields must be reachable from this package.
 */
package com.alnorel.android.screens.announcement;

import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker;
import com.alnorel.android.screens.announcement.survey.review.AppReviewManager;

public final class AnnouncementFragment_MembersInjector {
    /**
     * The Provider itself is stored, not a view model, so no AnnouncementViewModel is built during
     * injection. Building waits until get() is called on the stored provider.
     */
    public static void injectViewModel(AnnouncementFragment instance, Provider<AnnouncementViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }

    public static void injectAppReviewManager(AnnouncementFragment instance, AppReviewManager appReviewManager) {
        instance.appReviewManager = appReviewManager;
    }

    public static void injectMixpanelEventTracker(AnnouncementFragment instance, MixpanelEventTracker mixpanelEventTracker) {
        instance.mixpanelEventTracker = mixpanelEventTracker;
    }

    /**
     * The tracker type is the same one that the BannerVisibilityTracker factory in the ads di
     * package produces from a MixpanelEventTracker.
     */
    public static void injectBannerVisibilityTracker(AnnouncementFragment instance, BannerVisibilityTracker bannerVisibilityTracker) {
        instance.bannerVisibilityTracker = bannerVisibilityTracker;
    }
}
