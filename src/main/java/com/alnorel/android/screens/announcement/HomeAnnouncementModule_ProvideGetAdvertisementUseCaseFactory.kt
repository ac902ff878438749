/*
 * Dagger factory that builds a GetAdvertisementUseCase on each get() call. It resolves the
 * AdvertisementsRepository provider lazily, so the use case receives whatever repository instance
 * that provider yields at call time.
 */
package com.alnorel.android.screens.announcement

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.repositories.AdvertisementsRepository
import com.alnorel.android.screens.announcement.ads.GetAdvertisementUseCase

public class HomeAnnouncementModule_ProvideGetAdvertisementUseCaseFactory(
  advertisementsRepositoryProvider: Provider<AdvertisementsRepository>,
) : Factory<GetAdvertisementUseCase> {
  private val advertisementsRepositoryProvider: Provider<AdvertisementsRepository> =
      advertisementsRepositoryProvider

  override fun `get`(): GetAdvertisementUseCase {
    val advertisementsRepository = advertisementsRepositoryProvider.`get`()
    return GetAdvertisementUseCase(advertisementsRepository)
  }
}
