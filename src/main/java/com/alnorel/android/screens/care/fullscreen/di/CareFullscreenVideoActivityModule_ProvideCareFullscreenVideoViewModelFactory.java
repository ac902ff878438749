/*
 * Builds the fullscreen video view model from seven dependencies: the content interactor, a
 * SharedPreferences, the smart filters repository, the onboarding tracker interactor, the screen
 * config, a metrics consumer and a connectivity provider. get() resolves each provider once per
 * call, in declaration order, and passes the results straight to the module's
 * provideCareFullscreenVideoViewModel. Each call therefore yields whatever that method returns for
 * a freshly resolved set of arguments. The activity holds a Provider of this view model, so it can
 * ask for an instance more than once.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import android.content.SharedPreferences;

import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenContentInteractor;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoViewModel;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory implements Factory<CareFullscreenVideoViewModel> {
    private final Provider<CareFullscreenContentInteractor> interactorProvider;

    /**
     * Carries no qualifier in this class, so which SharedPreferences binding it yields is settled
     * where this factory is created.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

    private final Provider<OnboardingTrackerActionInteractor> trackerActionInteractorProvider;

    /**
     * Provider for the screen's configuration. Because it is read on every get(), a view model
     * built later receives whatever config the provider returns at that time.
     */
    private final Provider<CareFullscreenVideoContract.Config> configProvider;

    private final Provider<MetricsConsumer> metricsConsumerProvider;

    private final Provider<ConnectivityInfoProvider> connectivityInfoProviderProvider;

    public CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory(
            Provider<CareFullscreenContentInteractor> interactorProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
            Provider<OnboardingTrackerActionInteractor> trackerActionInteractorProvider,
            Provider<CareFullscreenVideoContract.Config> configProvider,
            Provider<MetricsConsumer> metricsConsumerProvider,
            Provider<ConnectivityInfoProvider> connectivityInfoProviderProvider) {
        this.interactorProvider = interactorProvider;
        this.preferencesProvider = preferencesProvider;
        this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;
        this.trackerActionInteractorProvider = trackerActionInteractorProvider;
        this.configProvider = configProvider;
        this.metricsConsumerProvider = metricsConsumerProvider;
        this.connectivityInfoProviderProvider = connectivityInfoProviderProvider;
    }

    @Override
    public CareFullscreenVideoViewModel get() {
        // Every provider is resolved on each call, and the seven values are passed in the module
        // method's parameter order. All seven types differ, so a reordering would not compile.
        return proxyProvideCareFullscreenVideoViewModel(interactorProvider.get(), preferencesProvider.get(), smartFiltersRepositoryProvider.get(), trackerActionInteractorProvider.get(), configProvider.get(), metricsConsumerProvider.get(), connectivityInfoProviderProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory create(
            Provider<CareFullscreenContentInteractor> interactorProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
            Provider<OnboardingTrackerActionInteractor> trackerActionInteractorProvider,
            Provider<CareFullscreenVideoContract.Config> configProvider,
            Provider<MetricsConsumer> metricsConsumerProvider,
            Provider<ConnectivityInfoProvider> connectivityInfoProviderProvider) {
        return new CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory(interactorProvider, preferencesProvider, smartFiltersRepositoryProvider, trackerActionInteractorProvider, configProvider, metricsConsumerProvider, connectivityInfoProviderProvider);
    }

    /**
     * A null from the module is turned into a NullPointerException by checkNotNullFromProvides
     * rather than reaching the activity.
     */
    public static CareFullscreenVideoViewModel proxyProvideCareFullscreenVideoViewModel(CareFullscreenContentInteractor interactor, SharedPreferences preferences, SmartFiltersRepository smartFiltersRepository, OnboardingTrackerActionInteractor trackerActionInteractor, CareFullscreenVideoContract.Config config, MetricsConsumer metricsConsumer, ConnectivityInfoProvider connectivityInfoProvider) {
        return Preconditions.checkNotNullFromProvides(CareFullscreenVideoActivityModule.INSTANCE.provideCareFullscreenVideoViewModel(interactor, preferences, smartFiltersRepository, trackerActionInteractor, config, metricsConsumer, connectivityInfoProvider));
    }
}
