/*
 * Dagger factory with no dependencies that returns a new BannerIdMapper on every get.
 * InstanceHolder keeps one shared factory instance for callers to reuse.
 */
package com.alnorel.android.screens.announcement;

import dagger.internal.Factory;
import com.alnorel.android.screens.announcement.ads.banner.medium.BannerIdMapper;

public final class HomeAnnouncementModule_ProvideBannerIdMapperFactory implements Factory {
    @Override
    public Object get() {
        return new BannerIdMapper();
    }

    public static final class InstanceHolder {
        public static final HomeAnnouncementModule_ProvideBannerIdMapperFactory INSTANCE =
                new HomeAnnouncementModule_ProvideBannerIdMapperFactory();
    }
}
