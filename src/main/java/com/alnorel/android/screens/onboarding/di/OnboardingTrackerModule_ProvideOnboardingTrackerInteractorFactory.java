/*
 * Dagger factory that yields an OnboardingTrackerInteractor from the shared
 * OnboardingTrackerModule instance. Each get() resolves the repository provider and passes its
 * value to the module's createTrackerInteractor, returning whatever the module builds.
 */
package com.alnorel.android.screens.onboarding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository;

public final class OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory implements Factory<OnboardingTrackerInteractor> {
    /**
     * Read only inside get(), so no repository is created when this factory is constructed.
     */
    private final Provider<OnboardingTrackerRepository> repositoryProvider;

    public OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory(Provider<OnboardingTrackerRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public OnboardingTrackerInteractor get() {
        // Nothing is cached, so repeated calls resolve the provider and invoke the module again
        // each time.
        return provideOnboardingTrackerInteractor(repositoryProvider.get());
    }

    public static OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory create(Provider<OnboardingTrackerRepository> repositoryProvider) {
        return new OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory(repositoryProvider);
    }

    /**
     * Static form for callers already holding a repository. The module's result passes through
     * Preconditions.checkNotNullFromProvides before being returned.
     */
    public static OnboardingTrackerInteractor provideOnboardingTrackerInteractor(OnboardingTrackerRepository repository) {
        return Preconditions.checkNotNullFromProvides(OnboardingTrackerModule.INSTANCE.createTrackerInteractor(repository));
    }
}
