package com.alnorel.android.screens.onboarding.di;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerMapper;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository;

/**
 * Supplies an OnboardingTrackerRepository made by OnboardingTrackerModule.createTrackerRepository
 * from a Context, a mapper and a MixpanelEventTracker.
 */
public final class OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory implements ag3<OnboardingTrackerRepository> {
    private final d48<Context> contextProvider;
    private final d48<OnboardingTrackerMapper> mapperProvider;
    private final d48<MixpanelEventTracker> trackerProvider;

    public OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory(d48<Context> contextProvider, d48<OnboardingTrackerMapper> mapperProvider, d48<MixpanelEventTracker> trackerProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public OnboardingTrackerRepository get() {
        // All three providers are queried on every get(), in the order context, mapper, tracker,
        // matching the module method's parameters; nothing is cached here.
        return provideOnboardingTrackerRepository(contextProvider.get(), mapperProvider.get(), trackerProvider.get());
    }

    public static OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory create(d48<Context> contextProvider, d48<OnboardingTrackerMapper> mapperProvider, d48<MixpanelEventTracker> trackerProvider) {
        return new OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory(contextProvider, mapperProvider, trackerProvider);
    }

    /**
     * Static form for callers already holding all three dependencies. Arguments must stay in the
     * module method's order, and its result passes through gx7.e.
     */
    public static OnboardingTrackerRepository provideOnboardingTrackerRepository(Context context, OnboardingTrackerMapper mapper, MixpanelEventTracker tracker) {
        return gx7.e(OnboardingTrackerModule.instance.createTrackerRepository(context, mapper, tracker));
    }
}
