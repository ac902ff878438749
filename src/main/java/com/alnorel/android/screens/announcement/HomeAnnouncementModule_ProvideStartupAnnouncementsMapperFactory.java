/*
 * Dagger factory with no dependencies that returns a new StartupAnnouncementsMapper on every get.
 * InstanceHolder keeps one shared factory, and callers that wrap it in DoubleCheck keep only the
 * first mapper.
 */
package com.alnorel.android.screens.announcement;

import dagger.internal.Factory;
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper;

public final class HomeAnnouncementModule_ProvideStartupAnnouncementsMapperFactory implements Factory {
    @Override
    public Object get() {
        return new StartupAnnouncementsMapper();
    }

    public static final class InstanceHolder {
        public static final HomeAnnouncementModule_ProvideStartupAnnouncementsMapperFactory INSTANCE =
                new HomeAnnouncementModule_ProvideStartupAnnouncementsMapperFactory();
    }
}
