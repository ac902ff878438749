package com.alnorel.android.screens.announcement

import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProviderHandle
import com.hl.symetec.ProvisionFactory
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase

public class HomeAnnouncementModule_ProvideActiveSurveyUseCaseFactory(
  userConfigRepositoryProvider: ProviderHandle<UserConfigRepository>,
) : ProvisionFactory {
  private val userConfigRepositoryProvider: InstanceProvider<UserConfigRepository> =
      userConfigRepositoryProvider

  /**
   * The repository is resolved on every call, so each get() returns a new GetActiveSurveyUseCase.
   * Nothing is cached here.
   */
  override fun `get`(): GetActiveSurveyUseCase {
    val userConfigRepository = userConfigRepositoryProvider.`get`()
    return GetActiveSurveyUseCase(userConfigRepository)
  }
}
