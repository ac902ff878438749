/*
 * Dagger factory that builds an OnboardingTrackerRepository from an Android Context, an
 * OnboardingTrackerMapper and an event tracker by calling the shared OnboardingTrackerModule
 * instance. The three providers are held unresolved and read only when get() runs. create() is the
 * static way to wire them.
 */
package com.alnorel.android.screens.onboarding.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerMapper;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository;

public final class OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory implements Factory<OnboardingTrackerRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<OnboardingTrackerMapper> mapperProvider;
    private final Provider<MixpanelEventTracker> trackerProvider;

    /**
     * The providers are stored as given and none is resolved here, so building the factory does
     * not create any dependency.
     */
    public OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory(Provider<Context> contextProvider, Provider<OnboardingTrackerMapper> mapperProvider, Provider<MixpanelEventTracker> trackerProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public OnboardingTrackerRepository get() {
        // Providers are resolved left to right on every call: context, then mapper, then tracker.
        // Nothing is cached, so each call gets whatever those providers return at that moment.
        return provideOnboardingTrackerRepository(contextProvider.get(), mapperProvider.get(), trackerProvider.get());
    }

    public static OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory create(Provider<Context> contextProvider, Provider<OnboardingTrackerMapper> mapperProvider, Provider<MixpanelEventTracker> trackerProvider) {
        return new OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory(contextProvider, mapperProvider, trackerProvider);
    }

    /**
     * Static form for callers already holding all three dependencies. Arguments must stay in the
     * module method's order, and its result passes through Preconditions.checkNotNullFromProvides.
     */
    public static OnboardingTrackerRepository provideOnboardingTrackerRepository(Context context, OnboardingTrackerMapper mapper, MixpanelEventTracker tracker) {
        return Preconditions.checkNotNullFromProvides(OnboardingTrackerModule.INSTANCE.createTrackerRepository(context, mapper, tracker));
    }
}
