/*
 * Dagger factory for BannerIdMapper that needs no inputs. One shared factory object is kept in a
 * lazily loaded holder, and each get() asks AnnouncementModule for a mapper.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.BannerIdMapper;

public final class AnnouncementModule_ProvideBannerIdMapperFactory implements Factory<BannerIdMapper> {
    @Override
    public BannerIdMapper get() {
        return provideBannerIdMapper();
    }

    /**
     * Returns the same factory object every time. It has no fields, so sharing it changes nothing.
     */
    public static AnnouncementModule_ProvideBannerIdMapperFactory create() {
        return InstanceHolder.getInstance();
    }

    public static BannerIdMapper provideBannerIdMapper() {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideBannerIdMapper());
    }

    /**
     * The nested holder is initialized only when getInstance() is first called. The JVM runs class
     * initialization once, even under concurrent access, which gives a lazy singleton without
     * explicit locks.
     */
    private static final class InstanceHolder {
        private static final AnnouncementModule_ProvideBannerIdMapperFactory INSTANCE = new AnnouncementModule_ProvideBannerIdMapperFactory();

        static AnnouncementModule_ProvideBannerIdMapperFactory getInstance() {
            return INSTANCE;
        }
    }
}
