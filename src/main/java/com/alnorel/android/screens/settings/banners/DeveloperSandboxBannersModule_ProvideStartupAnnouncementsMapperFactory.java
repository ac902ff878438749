/*
 * Dagger factory that returns a new StartupAnnouncementsMapper on each get; InstanceHolder keeps
 * one shared factory.
 */
package com.alnorel.android.screens.settings.banners;

import dagger.internal.Factory;
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper;

public final class DeveloperSandboxBannersModule_ProvideStartupAnnouncementsMapperFactory implements Factory {

    public static final class InstanceHolder {
        public static final DeveloperSandboxBannersModule_ProvideStartupAnnouncementsMapperFactory INSTANCE = new DeveloperSandboxBannersModule_ProvideStartupAnnouncementsMapperFactory();
    }

    @Override
    public final Object get() {
        // Only dereferences the module singleton, throwing if it is null; the result is discarded.
        DeveloperSandboxBannersModule.INSTANCE.getClass();
        return new StartupAnnouncementsMapper();
    }
}
