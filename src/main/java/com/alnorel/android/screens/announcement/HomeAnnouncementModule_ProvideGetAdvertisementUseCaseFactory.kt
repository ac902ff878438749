package com.alnorel.android.screens.announcement

import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProviderHandle
import com.hl.symetec.ProvisionFactory
import com.alnorel.android.repositories.AdvertisementsRepository
import com.alnorel.android.screens.announcement.ads.GetAdvertisementUseCase

public class HomeAnnouncementModule_ProvideGetAdvertisementUseCaseFactory(
  advertisementsRepositoryProvider: ProviderHandle<AdvertisementsRepository>,
) : ProvisionFactory {
  private val advertisementsRepositoryProvider: InstanceProvider<AdvertisementsRepository> =
      advertisementsRepositoryProvider

  /**
   * The handle is held as an InstanceProvider. Each call resolves the repository and returns a
   * fresh use case.
   */
  override fun `get`(): GetAdvertisementUseCase {
    val advertisementsRepository = advertisementsRepositoryProvider.`get`()
    return GetAdvertisementUseCase(advertisementsRepository)
  }
}
