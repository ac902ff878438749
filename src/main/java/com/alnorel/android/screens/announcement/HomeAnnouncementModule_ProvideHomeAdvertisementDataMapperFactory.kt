/*
 * Dagger factory that creates a new HomeAdvertisementDataMapper on every get() call. The mapper is
 * built around the BannerIdMapper that is fetched from the stored provider at that moment.
 */
package com.alnorel.android.screens.announcement

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementDataMapper
import com.alnorel.android.screens.announcement.ads.banner.medium.BannerIdMapper

public class HomeAnnouncementModule_ProvideHomeAdvertisementDataMapperFactory(
  bannerIdMapperProvider: Provider<BannerIdMapper>,
) : Factory<HomeAdvertisementDataMapper> {
  private val bannerIdMapperProvider: Provider<BannerIdMapper> = bannerIdMapperProvider

  override fun `get`(): HomeAdvertisementDataMapper {
    val bannerIdMapper = bannerIdMapperProvider.`get`()
    return HomeAdvertisementDataMapper(bannerIdMapper)
  }
}
