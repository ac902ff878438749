package com.alnorel.android.screens.onboarding.di;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository;

/**
 * Supplies an OnboardingTrackerActionInteractor made by
 * OnboardingTrackerModule.createActionInteractor from a repository.
 */
public final class OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory implements ag3<OnboardingTrackerActionInteractor> {
    private final d48<OnboardingTrackerRepository> repositoryProvider;

    public OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory(d48<OnboardingTrackerRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public OnboardingTrackerActionInteractor get() {
        // Every get() asks the provider for a repository and calls the module again; nothing is
        // cached here.
        return provideOnboardingTrackerActionInteractor(repositoryProvider.get());
    }

    public static OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory create(d48<OnboardingTrackerRepository> repositoryProvider) {
        return new OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory(repositoryProvider);
    }

    /**
     * Static form for callers already holding a repository. The module's result passes through
     * gx7.e before being returned.
     */
    public static OnboardingTrackerActionInteractor provideOnboardingTrackerActionInteractor(OnboardingTrackerRepository repository) {
        return gx7.e(OnboardingTrackerModule.instance.createActionInteractor(repository));
    }
}
