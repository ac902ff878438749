package com.alnorel.android.screens.care.fullscreen.di;

import android.content.SharedPreferences;

import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenContentInteractor;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoViewModel;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Assembles the fullscreen video view model from seven dependencies through the module singleton.
 */
public final class CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory implements ag3<CareFullscreenVideoViewModel> {
    private final d48<CareFullscreenContentInteractor> interactorProvider;

    /**
     * Only the type is visible here. Nothing in this class says whether these are the local or the
     * app preferences.
     */
    private final d48<SharedPreferences> preferencesProvider;

    private final d48<SmartFiltersRepository> smartFiltersRepositoryProvider;

    private final d48<OnboardingTrackerActionInteractor> trackerActionInteractorProvider;

    private final d48<CareFullscreenVideoContract.Config> configProvider;

    private final d48<MetricsConsumer> metricsConsumerProvider;

    private final d48<ConnectivityInfoProvider> connectivityInfoProviderProvider;

    public CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory(
            d48<CareFullscreenContentInteractor> interactorProvider,
            d48<SharedPreferences> preferencesProvider,
            d48<SmartFiltersRepository> smartFiltersRepositoryProvider,
            d48<OnboardingTrackerActionInteractor> trackerActionInteractorProvider,
            d48<CareFullscreenVideoContract.Config> configProvider,
            d48<MetricsConsumer> metricsConsumerProvider,
            d48<ConnectivityInfoProvider> connectivityInfoProviderProvider) {
        this.interactorProvider = interactorProvider;
        this.preferencesProvider = preferencesProvider;
        this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;
        this.trackerActionInteractorProvider = trackerActionInteractorProvider;
        this.configProvider = configProvider;
        this.metricsConsumerProvider = metricsConsumerProvider;
        this.connectivityInfoProviderProvider = connectivityInfoProviderProvider;
    }

    /**
     * Every call resolves all seven providers in constructor order and calls the module again,
     * with no caching in this class.
     */
    @Override
    public CareFullscreenVideoViewModel get() {
        return proxyProvideCareFullscreenVideoViewModel(interactorProvider.get(), preferencesProvider.get(), smartFiltersRepositoryProvider.get(), trackerActionInteractorProvider.get(), configProvider.get(), metricsConsumerProvider.get(), connectivityInfoProviderProvider.get());
    }

    public static CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory create(
            d48<CareFullscreenContentInteractor> interactorProvider,
            d48<SharedPreferences> preferencesProvider,
            d48<SmartFiltersRepository> smartFiltersRepositoryProvider,
            d48<OnboardingTrackerActionInteractor> trackerActionInteractorProvider,
            d48<CareFullscreenVideoContract.Config> configProvider,
            d48<MetricsConsumer> metricsConsumerProvider,
            d48<ConnectivityInfoProvider> connectivityInfoProviderProvider) {
        return new CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory(interactorProvider, preferencesProvider, smartFiltersRepositoryProvider, trackerActionInteractorProvider, configProvider, metricsConsumerProvider, connectivityInfoProviderProvider);
    }

    /**
     * Parameter order mirrors the module method. All seven types differ, so a reordering fails to
     * compile rather than silently passing the wrong dependency.
     */
    public static CareFullscreenVideoViewModel proxyProvideCareFullscreenVideoViewModel(CareFullscreenContentInteractor interactor, SharedPreferences preferences, SmartFiltersRepository smartFiltersRepository, OnboardingTrackerActionInteractor trackerActionInteractor, CareFullscreenVideoContract.Config config, MetricsConsumer metricsConsumer, ConnectivityInfoProvider connectivityInfoProvider) {
        return gx7.e(CareFullscreenVideoActivityModule.INSTANCE.provideCareFullscreenVideoViewModel(interactor, preferences, smartFiltersRepository, trackerActionInteractor, config, metricsConsumer, connectivityInfoProvider));
    }
}
