/*
 * Turns six providers into an EnableSmartDetectionViewModel by resolving each on every get and
 * delegating construction to provideViewModel on EnableSmartDetectionModule.INSTANCE. create and
 * the constructor only store the providers, and no dependency is touched until get. The static
 * provide method can be called without a factory instance and rejects a null result from the
 * module.
 */
package com.alnorel.android.setup.screens.finish.caresettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * This factory is unscoped, so each get builds a new view model. Any caching must come from a
 * wrapper such as DoubleCheck around this factory.
 */
public final class EnableSmartDetectionModule_ProvideEnableSmartDetectionViewModelFactory implements Factory<EnableSmartDetectionViewModel> {
    private final Provider<EnableSmartDetectionFragment.Arguments> argumentsProvider;
    private final Provider<CareRepository> careRepositoryProvider;
    private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    private final Provider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider;
    private final Provider<SetupMetricsFactory> setupMetricsFactoryProvider;
    private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    /**
     * Parameter order here matches the order of provideViewModel. The fields are declared in a
     * different order, which is harmless since each is assigned by name.
     */
    public EnableSmartDetectionModule_ProvideEnableSmartDetectionViewModelFactory(Provider<CareRepository> careRepositoryProvider, Provider<SubscriptionsRepository> subscriptionsRepositoryProvider, Provider<SetupMetricsFactory> setupMetricsFactoryProvider, Provider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<EnableSmartDetectionFragment.Arguments> argumentsProvider) {
        this.careRepositoryProvider = careRepositoryProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.setupMetricsFactoryProvider = setupMetricsFactoryProvider;
        this.getAttributionSurveyUriUseCaseProvider = getAttributionSurveyUriUseCaseProvider;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.argumentsProvider = argumentsProvider;
    }

    public static EnableSmartDetectionModule_ProvideEnableSmartDetectionViewModelFactory create(Provider<CareRepository> careRepositoryProvider, Provider<SubscriptionsRepository> subscriptionsRepositoryProvider, Provider<SetupMetricsFactory> setupMetricsFactoryProvider, Provider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<EnableSmartDetectionFragment.Arguments> argumentsProvider) {
        return new EnableSmartDetectionModule_ProvideEnableSmartDetectionViewModelFactory(careRepositoryProvider, subscriptionsRepositoryProvider, setupMetricsFactoryProvider, getAttributionSurveyUriUseCaseProvider, firebaseRemoteConfigProvider, argumentsProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
     * callers never receive a null view model.
     */
    public static EnableSmartDetectionViewModel provideEnableSmartDetectionViewModel(CareRepository careRepository, SubscriptionsRepository subscriptionsRepository, SetupMetricsFactory setupMetricsFactory, GetAttributionSurveyUriUseCase getAttributionSurveyUriUseCase, FirebaseRemoteConfig firebaseRemoteConfig, EnableSmartDetectionFragment.Arguments arguments) {
        return Preconditions.checkNotNullFromProvides(EnableSmartDetectionModule.INSTANCE.provideViewModel(careRepository, subscriptionsRepository, setupMetricsFactory, getAttributionSurveyUriUseCase, firebaseRemoteConfig, arguments));
    }

    @Override
    public EnableSmartDetectionViewModel get() {
        // Providers are resolved left to right in the module's parameter order: care repository,
        // subscriptions, metrics factory, survey use case, remote config, then arguments. If one
        // throws, the later ones are not resolved and no view model is made.
        return provideEnableSmartDetectionViewModel(this.careRepositoryProvider.get(), this.subscriptionsRepositoryProvider.get(), this.setupMetricsFactoryProvider.get(), this.getAttributionSurveyUriUseCaseProvider.get(), this.firebaseRemoteConfigProvider.get(), this.argumentsProvider.get());
    }
}
