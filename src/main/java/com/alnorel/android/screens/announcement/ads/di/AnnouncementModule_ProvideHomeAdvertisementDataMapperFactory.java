/*
 * Dagger factory that builds the AdvertisementUiModelMapper from a BannerIdMapper by calling
 * AnnouncementModule.provideAdvertisementUiModelMapper. get() resolves the BannerIdMapper and
 * passes it on, and the module's result is null-checked before it is returned.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModelMapper;
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.BannerIdMapper;

public final class AnnouncementModule_ProvideHomeAdvertisementDataMapperFactory implements Factory<AdvertisementUiModelMapper> {
    private final Provider<BannerIdMapper> bannerIdMapperProvider;

    public AnnouncementModule_ProvideHomeAdvertisementDataMapperFactory(Provider<BannerIdMapper> bannerIdMapperProvider) {
        this.bannerIdMapperProvider = bannerIdMapperProvider;
    }

    @Override
    public AdvertisementUiModelMapper get() {
        // The BannerIdMapper is fetched on every call. This factory caches neither it nor the
        // resulting mapper.
        return provideHomeAdvertisementDataMapper(bannerIdMapperProvider.get());
    }

    public static AnnouncementModule_ProvideHomeAdvertisementDataMapperFactory create(Provider<BannerIdMapper> bannerIdMapperProvider) {
        return new AnnouncementModule_ProvideHomeAdvertisementDataMapperFactory(bannerIdMapperProvider);
    }

    /**
     * Although this method is named provideHomeAdvertisementDataMapper, it calls the module's
     * provideAdvertisementUiModelMapper and returns AdvertisementUiModelMapper.
     */
    public static AdvertisementUiModelMapper provideHomeAdvertisementDataMapper(BannerIdMapper bannerIdMapper) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideAdvertisementUiModelMapper(bannerIdMapper));
    }
}
