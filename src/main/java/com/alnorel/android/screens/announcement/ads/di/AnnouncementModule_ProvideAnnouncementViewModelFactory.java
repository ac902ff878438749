/*
 * Dagger factory for AnnouncementViewModel. It gathers seven dependencies (the advertisement
 * interactor, the startup announcement and active survey use cases, the survey and advertisement
 * UI mappers, the survey results repository and the Mixpanel tracker) and hands them to
 * AnnouncementModule. get() resolves each provider once, in declaration order, and passes the
 * results by position to the static provide method, which rejects a null view model. The
 * interactor, the active survey use case, both mappers and the survey results repository are types
 * that other factories in the ads di package produce.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.repositories.SurveyResultsRepository;
import com.alnorel.android.screens.GetActiveSurveyUseCase;
import com.alnorel.android.screens.announcement.AnnouncementViewModel;
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementInteractor;
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModelMapper;
import com.alnorel.android.screens.announcement.startupannouncement.domain.GetStartupAnnouncementsUseCase;
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper;

public final class AnnouncementModule_ProvideAnnouncementViewModelFactory implements Factory<AnnouncementViewModel> {
    /**
     * Provider fields are kept instead of resolved values, so no dependency is created until get()
     * runs.
     */
    private final Provider<AdvertisementInteractor> interactorProvider;
    private final Provider<GetStartupAnnouncementsUseCase> startupAnnouncementsUseCaseProvider;
    private final Provider<GetActiveSurveyUseCase> activeSurveyUseCaseProvider;
    private final Provider<SurveyDataUiMapper> surveyDataUiMapperProvider;
    private final Provider<AdvertisementUiModelMapper> advertisementUiModelMapperProvider;
    private final Provider<SurveyResultsRepository> surveyResultsRepositoryProvider;
    private final Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;

    /**
     * The argument order must match create() and the static method. Each Provider has a distinct
     * type argument, so passing them in the wrong order fails to compile.
     */
    public AnnouncementModule_ProvideAnnouncementViewModelFactory(Provider<AdvertisementInteractor> interactorProvider, Provider<GetStartupAnnouncementsUseCase> startupAnnouncementsUseCaseProvider, Provider<GetActiveSurveyUseCase> activeSurveyUseCaseProvider, Provider<SurveyDataUiMapper> surveyDataUiMapperProvider, Provider<AdvertisementUiModelMapper> advertisementUiModelMapperProvider, Provider<SurveyResultsRepository> surveyResultsRepositoryProvider, Provider<MixpanelEventTracker> mixpanelEventTrackerProvider) {
        this.interactorProvider = interactorProvider;
        this.startupAnnouncementsUseCaseProvider = startupAnnouncementsUseCaseProvider;
        this.activeSurveyUseCaseProvider = activeSurveyUseCaseProvider;
        this.surveyDataUiMapperProvider = surveyDataUiMapperProvider;
        this.advertisementUiModelMapperProvider = advertisementUiModelMapperProvider;
        this.surveyResultsRepositoryProvider = surveyResultsRepositoryProvider;
        this.mixpanelEventTrackerProvider = mixpanelEventTrackerProvider;
    }

    @Override
    public AnnouncementViewModel get() {
        // Every get() resolves all seven providers again, so whether two view models share
        // dependencies depends on the providers passed in. An exception from any provider
        // propagates before the module is reached.
        return provideAnnouncementViewModel(interactorProvider.get(), startupAnnouncementsUseCaseProvider.get(), activeSurveyUseCaseProvider.get(), surveyDataUiMapperProvider.get(), advertisementUiModelMapperProvider.get(), surveyResultsRepositoryProvider.get(), mixpanelEventTrackerProvider.get());
    }

    public static AnnouncementModule_ProvideAnnouncementViewModelFactory create(Provider<AdvertisementInteractor> interactorProvider, Provider<GetStartupAnnouncementsUseCase> startupAnnouncementsUseCaseProvider, Provider<GetActiveSurveyUseCase> activeSurveyUseCaseProvider, Provider<SurveyDataUiMapper> surveyDataUiMapperProvider, Provider<AdvertisementUiModelMapper> advertisementUiModelMapperProvider, Provider<SurveyResultsRepository> surveyResultsRepositoryProvider, Provider<MixpanelEventTracker> mixpanelEventTrackerProvider) {
        return new AnnouncementModule_ProvideAnnouncementViewModelFactory(interactorProvider, startupAnnouncementsUseCaseProvider, activeSurveyUseCaseProvider, surveyDataUiMapperProvider, advertisementUiModelMapperProvider, surveyResultsRepositoryProvider, mixpanelEventTrackerProvider);
    }

    /**
     * Can be used without a factory when all dependencies are already available. The parameter
     * named mixpanelTracker receives the value that get() takes from mixpanelEventTrackerProvider.
     */
    public static AnnouncementViewModel provideAnnouncementViewModel(AdvertisementInteractor interactor, GetStartupAnnouncementsUseCase getStartupAnnouncementsUseCase, GetActiveSurveyUseCase getActiveSurveyUseCase, SurveyDataUiMapper surveyDataUiMapper, AdvertisementUiModelMapper advertisementUiModelMapper, SurveyResultsRepository surveyResultsRepository, MixpanelEventTracker mixpanelTracker) {
        // checkNotNull turns a null view model from the module into a NullPointerException here,
        // not at its first use.
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideAnnouncementViewModel(interactor, getStartupAnnouncementsUseCase, getActiveSurveyUseCase, surveyDataUiMapper, advertisementUiModelMapper, surveyResultsRepository, mixpanelTracker));
    }
}
