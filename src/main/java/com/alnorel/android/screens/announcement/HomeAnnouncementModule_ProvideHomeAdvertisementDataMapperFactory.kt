package com.alnorel.android.screens.announcement

import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProviderHandle
import com.hl.symetec.ProvisionFactory
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementDataMapper
import com.alnorel.android.screens.announcement.ads.banner.medium.BannerIdMapper

public class HomeAnnouncementModule_ProvideHomeAdvertisementDataMapperFactory(
  bannerIdMapperProvider: ProviderHandle<BannerIdMapper>,
) : ProvisionFactory {
  private val bannerIdMapperProvider: InstanceProvider<BannerIdMapper> = bannerIdMapperProvider

  /**
   * Each call resolves the BannerIdMapper and builds a new HomeAdvertisementDataMapper. Nothing is
   * cached here.
   */
  override fun `get`(): HomeAdvertisementDataMapper {
    val bannerIdMapper = bannerIdMapperProvider.`get`()
    return HomeAdvertisementDataMapper(bannerIdMapper)
  }
}
