package com.alnorel.android.screens.onboarding.di;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository;

/**
 * Supplies an OnboardingTrackerInteractor made by OnboardingTrackerModule.createTrackerInteractor
 * from a repository.
 */
public final class OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory implements ag3<OnboardingTrackerInteractor> {
    private final d48<OnboardingTrackerRepository> repositoryProvider;

    public OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory(d48<OnboardingTrackerRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public OnboardingTrackerInteractor get() {
        // Every get() asks the provider for a repository and calls the module again; nothing is
        // cached here.
        return provideOnboardingTrackerInteractor(repositoryProvider.get());
    }

    public static OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory create(d48<OnboardingTrackerRepository> repositoryProvider) {
        return new OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory(repositoryProvider);
    }

    /**
     * Static form for callers already holding a repository. The module's result passes through
     * gx7.e before being returned.
     */
    public static OnboardingTrackerInteractor provideOnboardingTrackerInteractor(OnboardingTrackerRepository repository) {
        return gx7.e(OnboardingTrackerModule.instance.createTrackerInteractor(repository));
    }
}
