/*
 * Builds SurveyMessagesHandler from four inputs: a MixpanelEventTracker, a
 * SurveyResultsRepository, a GetActiveSurveyUseCase and a SurveyDataUiMapper. When those providers
 * are the sibling factories in this package, requesting the handler pulls in a whole chain.
 * UserConfigRepository feeds the use case, Context feeds NpsStepsFactory, and Context and
 * NpsStepsFactory together feed the mapper. get() resolves all four inputs at once and passes them
 * in fixed order to DeviceParentDependenciesModule.INSTANCE.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.repositories.SurveyResultsRepository;
import com.alnorel.android.screens.GetActiveSurveyUseCase;
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper;
import com.alnorel.android.superapp.tracker.SurveyMessagesHandler;

public final class DeviceParentDependenciesModule_ProvideSurveyMessagesHandlerFactory implements Factory<SurveyMessagesHandler> {
  /**
   * This is a MixpanelEventTracker, a different type from the SuperAppAnalyticsTracker that this
   * package builds from MixpanelAPI.
   */
  private final Provider<MixpanelEventTracker> trackerProvider;

  /**
   * Store for survey results; it is passed to the module as the second argument.
   */
  private final Provider<SurveyResultsRepository> resultsRepositoryProvider;

  /**
   * Source of the active survey; the active-survey factory builds this type from
   * UserConfigRepository.
   */
  private final Provider<GetActiveSurveyUseCase> activeSurveyUseCaseProvider;

  private final Provider<SurveyDataUiMapper> uiMapperProvider;

  public DeviceParentDependenciesModule_ProvideSurveyMessagesHandlerFactory(
          Provider<MixpanelEventTracker> trackerProvider,
          Provider<SurveyResultsRepository> resultsRepositoryProvider,
          Provider<GetActiveSurveyUseCase> activeSurveyUseCaseProvider,
          Provider<SurveyDataUiMapper> uiMapperProvider) {
    this.trackerProvider = trackerProvider;
    this.resultsRepositoryProvider = resultsRepositoryProvider;
    this.activeSurveyUseCaseProvider = activeSurveyUseCaseProvider;
    this.uiMapperProvider = uiMapperProvider;
  }

  public static DeviceParentDependenciesModule_ProvideSurveyMessagesHandlerFactory create(
          Provider<MixpanelEventTracker> trackerProvider,
          Provider<SurveyResultsRepository> resultsRepositoryProvider,
          Provider<GetActiveSurveyUseCase> activeSurveyUseCaseProvider,
          Provider<SurveyDataUiMapper> uiMapperProvider) {
    return new DeviceParentDependenciesModule_ProvideSurveyMessagesHandlerFactory(trackerProvider, resultsRepositoryProvider, activeSurveyUseCaseProvider, uiMapperProvider);
  }

  /**
   * The order is tracker, repository, use case, mapper, matching the module call. The null check
   * applies to the returned handler only.
   */
  public static SurveyMessagesHandler provideSurveyMessagesHandler(MixpanelEventTracker tracker,
                                                                   SurveyResultsRepository repository,
                                                                   GetActiveSurveyUseCase getActiveSurveyUseCase,
                                                                   SurveyDataUiMapper uiMapper) {
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.INSTANCE.provideSurveyMessagesHandler(
                    tracker,
                    repository,
                    getActiveSurveyUseCase,
                    uiMapper));
  }

  @Override
  public SurveyMessagesHandler get() {
    // All four providers are called on every get(), left to right, so each handler receives
    // whatever instances those bindings return at that moment.
    return provideSurveyMessagesHandler(trackerProvider.get(),
            resultsRepositoryProvider.get(),
            activeSurveyUseCaseProvider.get(),
            uiMapperProvider.get());
  }
}
