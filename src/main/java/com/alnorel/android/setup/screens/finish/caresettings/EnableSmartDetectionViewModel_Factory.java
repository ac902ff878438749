/*
 * Builds an EnableSmartDetectionViewModel by calling its constructor directly, without going
 * through EnableSmartDetectionModule. get resolves six providers and passes them to newInstance.
 * Unlike the module-based factory, there is no null check on the result, since a constructor
 * cannot return null.
 */
package com.alnorel.android.setup.screens.finish.caresettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class EnableSmartDetectionViewModel_Factory implements Factory<EnableSmartDetectionViewModel> {
    private Provider<EnableSmartDetectionFragment.Arguments> argumentsProvider;
    private Provider<CareRepository> careRepositoryProvider;
    private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    private Provider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider;
    private Provider<SetupMetricsFactory> setupMetricsFactoryProvider;
    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    /**
     * Takes the arguments provider first, while newInstance and the view model constructor take
     * arguments last. Because each provider has a different type argument, passing them in the
     * wrong order does not compile.
     */
    public EnableSmartDetectionViewModel_Factory(Provider<EnableSmartDetectionFragment.Arguments> argumentsProvider, Provider<CareRepository> careRepositoryProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider, Provider<SetupMetricsFactory> setupMetricsFactoryProvider, Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
        this.argumentsProvider = argumentsProvider;
        this.careRepositoryProvider = careRepositoryProvider;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.getAttributionSurveyUriUseCaseProvider = getAttributionSurveyUriUseCaseProvider;
        this.setupMetricsFactoryProvider = setupMetricsFactoryProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    }

    public static EnableSmartDetectionViewModel_Factory create(Provider<EnableSmartDetectionFragment.Arguments> argumentsProvider, Provider<CareRepository> careRepositoryProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider, Provider<SetupMetricsFactory> setupMetricsFactoryProvider, Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
        return new EnableSmartDetectionViewModel_Factory(argumentsProvider, careRepositoryProvider, firebaseRemoteConfigProvider, getAttributionSurveyUriUseCaseProvider, setupMetricsFactoryProvider, subscriptionsRepositoryProvider);
    }

    /**
     * Takes ready instances, so callers that already hold the dependencies can build a view model
     * without any providers. Each call makes a new object.
     */
    public static EnableSmartDetectionViewModel newInstance(CareRepository careRepository, SubscriptionsRepository subscriptionsRepository, SetupMetricsFactory setupMetricsFactory, GetAttributionSurveyUriUseCase getAttributionSurveyUriUseCase, FirebaseRemoteConfig firebaseRemoteConfig, EnableSmartDetectionFragment.Arguments arguments) {
        return new EnableSmartDetectionViewModel(careRepository, subscriptionsRepository, setupMetricsFactory, getAttributionSurveyUriUseCase, firebaseRemoteConfig, arguments);
    }

    @Override
    public EnableSmartDetectionViewModel get() {
        // Resolves the providers in constructor order, arguments last, and builds a new view model
        // on every call, since nothing is cached here.
        return newInstance(this.careRepositoryProvider.get(), this.subscriptionsRepositoryProvider.get(), this.setupMetricsFactoryProvider.get(), this.getAttributionSurveyUriUseCaseProvider.get(), this.firebaseRemoteConfigProvider.get(), this.argumentsProvider.get());
    }
}
