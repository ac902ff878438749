package com.alnorel.android.screens.announcement

import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProviderHandle
import com.hl.symetec.ProvisionFactory
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase
import com.alnorel.android.screens.announcement.ads.GetAdvertisementUseCase
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementDataMapper
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper

public class HomeAnnouncementModule_ProvideHomeAnnouncementViewModelFactory(
  surveyResultsRepositoryProvider: ProviderHandle<SurveyResultsRepository>,
  private val getAdvertisementUseCaseProvider: InstanceProvider<GetAdvertisementUseCase>,
  private val getActiveSurveyUseCaseProvider: InstanceProvider<GetActiveSurveyUseCase>,
  private val surveyDataUiMapperProvider: InstanceProvider<SurveyDataUiMapper>,
  private val homeAdvertisementDataMapperProvider: InstanceProvider<HomeAdvertisementDataMapper>,
  private val mixpanelEventTrackerProvider: InstanceProvider<MixpanelEventTracker>,
) : ProvisionFactory {
  private val surveyResultsRepositoryProvider: InstanceProvider<SurveyResultsRepository> =
      surveyResultsRepositoryProvider

  /**
   * A new view model is built on every call, so any sharing or scoping has to come from whoever
   * calls get().
   */
  override fun `get`(): HomeAnnouncementViewModel {
    val getAdvertisementUseCase = getAdvertisementUseCaseProvider.`get`()
    val getActiveSurveyUseCase = getActiveSurveyUseCaseProvider.`get`()
    val surveyDataUiMapper = surveyDataUiMapperProvider.`get`()
    val homeAdvertisementDataMapper = homeAdvertisementDataMapperProvider.`get`()
    val surveyResultsRepository = surveyResultsRepositoryProvider.`get`()
    val mixpanelEventTracker = mixpanelEventTrackerProvider.`get`()
    // The arguments follow HomeAnnouncementViewModel's constructor order. surveyResultsRepository
    // goes fifth there, though it is the first parameter of this factory.
    return HomeAnnouncementViewModel(getAdvertisementUseCase, getActiveSurveyUseCase,
        surveyDataUiMapper, homeAdvertisementDataMapper, surveyResultsRepository,
        mixpanelEventTracker)
  }
}
