/*
 * Dagger factory that builds a new GetActiveSurveyUseCase on each get() call. It keeps the
 * repository provider and resolves it only inside get(), so each use case gets whatever
 * UserConfigRepository the provider returns at that moment.
 */
package com.alnorel.android.screens.announcement

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase

public class HomeAnnouncementModule_ProvideActiveSurveyUseCaseFactory(
  userConfigRepositoryProvider: Provider<UserConfigRepository>,
) : Factory<GetActiveSurveyUseCase> {
  private val userConfigRepositoryProvider: Provider<UserConfigRepository> =
      userConfigRepositoryProvider

  override fun `get`(): GetActiveSurveyUseCase {
    val userConfigRepository = userConfigRepositoryProvider.`get`()
    return GetActiveSurveyUseCase(userConfigRepository)
  }
}
