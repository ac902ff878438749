/*
 * Dagger factory for OnboardingTrackerMapper, which needs no dependencies, so one shared factory
 * instance serves every caller through getInstance. get() delegates to the static provide method,
 * which calls the module on each invocation.
 */
package com.alnorel.android.screens.onboarding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerMapper;

public final class OnboardingTrackerModule_ProvideOnboardingTrackerMapperFactory implements Factory<OnboardingTrackerMapper> {
    @Override
    public OnboardingTrackerMapper get() {
        return provideOnboardingTrackerMapper();
    }

    public static OnboardingTrackerModule_ProvideOnboardingTrackerMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static OnboardingTrackerMapper provideOnboardingTrackerMapper() {
        return Preconditions.checkNotNullFromProvides(OnboardingTrackerModule.INSTANCE.createTrackerMapper());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily, and in a thread-safe way, on first access to
     * this class.
     */
    private static final class InstanceHolder {
        private static final OnboardingTrackerModule_ProvideOnboardingTrackerMapperFactory INSTANCE = new OnboardingTrackerModule_ProvideOnboardingTrackerMapperFactory();

        static OnboardingTrackerModule_ProvideOnboardingTrackerMapperFactory getInstance() {
            return INSTANCE;
        }
    }
}
