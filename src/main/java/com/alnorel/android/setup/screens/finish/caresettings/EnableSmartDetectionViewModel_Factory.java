package com.alnorel.android.setup.screens.finish.caresettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * Builds the view model by calling its constructor directly, whereas
 * EnableSmartDetectionModule_ProvideEnableSmartDetectionViewModelFactory goes through the module.
 */
public final class EnableSmartDetectionViewModel_Factory implements ProviderFactory<EnableSmartDetectionViewModel> {
    private ViewModelProviderProvider<EnableSmartDetectionFragment.Arguments> argumentsProvider;
    private ViewModelProviderProvider<CareRepository> careRepositoryProvider;
    private ViewModelProviderProvider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    private ViewModelProviderProvider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider;
    private ViewModelProviderProvider<SetupMetricsFactory> setupMetricsFactoryProvider;
    private ViewModelProviderProvider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    /**
     * The argument order matches the EnableSmartDetectionViewModel constructor, with care
     * repository first and arguments last.
     */
    public static EnableSmartDetectionViewModel newInstance(CareRepository careRepository, SubscriptionsRepository subscriptionsRepository, SetupMetricsFactory setupMetricsFactory, GetAttributionSurveyUriUseCase getAttributionSurveyUriUseCase, FirebaseRemoteConfig firebaseRemoteConfig, EnableSmartDetectionFragment.Arguments arguments) {
        return new EnableSmartDetectionViewModel(careRepository, subscriptionsRepository, setupMetricsFactory, getAttributionSurveyUriUseCase, firebaseRemoteConfig, arguments);
    }

    @Override
    public EnableSmartDetectionViewModel get() {
        // Pulls each dependency from its provider on every call, so each get() creates a separate
        // view model.
        return newInstance(this.careRepositoryProvider.get(), this.subscriptionsRepositoryProvider.get(), this.setupMetricsFactoryProvider.get(), this.getAttributionSurveyUriUseCaseProvider.get(), this.firebaseRemoteConfigProvider.get(), this.argumentsProvider.get());
    }
}
