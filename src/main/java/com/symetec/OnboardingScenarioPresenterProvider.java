/*
 * Keeps five providers and, on each get, takes one value from each and passes them to the view
 * model's constructor in the same order. Whether those values are shared or new on each call is up
 * to each provider. The constructor is private, so instances come from create.
 */
package com.symetec;

import com.alnorel.tracker.onboarding.OnboardingScenarioArguments;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for OnboardingScenarioViewModel: a new view model over the given providers on
 * every get.
 */
public final class OnboardingScenarioPresenterProvider implements Factory<OnboardingScenarioViewModel> {
    private final Provider<OnboardingScenarioArguments> argumentsProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<WifiZoneRepository> wifiZoneRepositoryProvider;

    private final Provider<TrackerConnectionManager> trackerConnectionManagerProvider;

    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    private OnboardingScenarioPresenterProvider(Provider<OnboardingScenarioArguments> argumentsProvider,
                                                Provider<SettingsRepository> settingsRepositoryProvider,
                                                Provider<WifiZoneRepository> wifiZoneRepositoryProvider,
                                                Provider<TrackerConnectionManager> trackerConnectionManagerProvider,
                                                Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        this.argumentsProvider = argumentsProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.wifiZoneRepositoryProvider = wifiZoneRepositoryProvider;
        this.trackerConnectionManagerProvider = trackerConnectionManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    /**
     * Every get builds a new view model and calls each provider again; if a provider throws, get
     * throws and nothing is built.
     */
    @Override
    public OnboardingScenarioViewModel get() {
        // Arguments are positional, so their order here must follow the view model's constructor.
        return new OnboardingScenarioViewModel(argumentsProvider.get(), settingsRepositoryProvider.get(),
                wifiZoneRepositoryProvider.get(), trackerConnectionManagerProvider.get(), remoteConfigProvider.get());
    }

    /**
     * create only wraps the providers; nothing is pulled from them until get.
     */
    public static OnboardingScenarioPresenterProvider create(Provider<OnboardingScenarioArguments> argumentsProvider,
                                                             Provider<SettingsRepository> settingsRepositoryProvider,
                                                             Provider<WifiZoneRepository> wifiZoneRepositoryProvider,
                                                             Provider<TrackerConnectionManager> trackerConnectionManagerProvider,
                                                             Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        return new OnboardingScenarioPresenterProvider(argumentsProvider, settingsRepositoryProvider,
                wifiZoneRepositoryProvider, trackerConnectionManagerProvider, remoteConfigProvider);
    }
}
