/*
 * Dagger factory that yields an OnboardingTrackerActionInteractor built by the shared
 * OnboardingTrackerModule instance. Each get() pulls a repository from the provider, passes it to
 * the module's createActionInteractor, and returns the module's result.
 */
package com.alnorel.android.screens.onboarding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository;

public final class OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory implements Factory<OnboardingTrackerActionInteractor> {
    /**
     * Resolved lazily, once per get() call, not when the factory is constructed.
     */
    private final Provider<OnboardingTrackerRepository> repositoryProvider;

    public OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory(Provider<OnboardingTrackerRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public OnboardingTrackerActionInteractor get() {
        // Nothing is cached here: each call resolves the provider again and calls the module
        // again, so any scoping comes from the component that wraps this factory.
        return provideOnboardingTrackerActionInteractor(repositoryProvider.get());
    }

    public static OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory create(Provider<OnboardingTrackerRepository> repositoryProvider) {
        return new OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory(repositoryProvider);
    }

    /**
     * Static form for callers already holding a repository. The module's result passes through
     * Preconditions.checkNotNullFromProvides before being returned.
     */
    public static OnboardingTrackerActionInteractor provideOnboardingTrackerActionInteractor(OnboardingTrackerRepository repository) {
        return Preconditions.checkNotNullFromProvides(OnboardingTrackerModule.INSTANCE.createActionInteractor(repository));
    }
}
