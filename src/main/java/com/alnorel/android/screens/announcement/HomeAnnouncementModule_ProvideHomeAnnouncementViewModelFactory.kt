/*
 * Dagger factory that constructs a new HomeAnnouncementViewModel on each get() call. It wires
 * together the advertisement and active-survey use cases, the survey and advertisement mappers,
 * the survey results repository and the Mixpanel tracker. All six providers are kept and resolved
 * only inside get().
 */
package com.alnorel.android.screens.announcement

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase
import com.alnorel.android.screens.announcement.ads.GetAdvertisementUseCase
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementDataMapper
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper

public class HomeAnnouncementModule_ProvideHomeAnnouncementViewModelFactory(
  surveyResultsRepositoryProvider: Provider<SurveyResultsRepository>,
  private val getAdvertisementUseCaseProvider: Provider<GetAdvertisementUseCase>,
  private val getActiveSurveyUseCaseProvider: Provider<GetActiveSurveyUseCase>,
  private val surveyDataUiMapperProvider: Provider<SurveyDataUiMapper>,
  private val homeAdvertisementDataMapperProvider: Provider<HomeAdvertisementDataMapper>,
  private val mixpanelEventTrackerProvider: Provider<MixpanelEventTracker>,
) : Factory<HomeAnnouncementViewModel> {
  private val surveyResultsRepositoryProvider: Provider<SurveyResultsRepository> =
      surveyResultsRepositoryProvider

  /**
   * All six dependencies are pulled from their providers before construction, so a provider that
   * throws stops the view model from being created at all.
   */
  override fun `get`(): HomeAnnouncementViewModel {
    val getAdvertisementUseCase = getAdvertisementUseCaseProvider.`get`()
    val getActiveSurveyUseCase = getActiveSurveyUseCaseProvider.`get`()
    val surveyDataUiMapper = surveyDataUiMapperProvider.`get`()
    val homeAdvertisementDataMapper = homeAdvertisementDataMapperProvider.`get`()
    val surveyResultsRepository = surveyResultsRepositoryProvider.`get`()
    val mixpanelEventTracker = mixpanelEventTrackerProvider.`get`()
    return HomeAnnouncementViewModel(getAdvertisementUseCase, getActiveSurveyUseCase,
        surveyDataUiMapper, homeAdvertisementDataMapper, surveyResultsRepository,
        mixpanelEventTracker)
  }
}
