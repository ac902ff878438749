package com.alnorel.tracker.health;

import com.alnorel.tracker.data.api.service.ActivityService;
import com.symetec.HealthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the module for a new repository on every get. Caching comes only from a wrapping
 * DoubleCheck.
 */
public final class ActivityRepositoryProvider implements Factory<HealthRepository> {
    private final Provider<ActivityService> activityServiceProvider;

    public ActivityRepositoryProvider(Provider<ActivityService> arg1) {
        this.activityServiceProvider = arg1;
    }

    public static ActivityRepositoryProvider create(Provider<ActivityService> arg1) {
        return new ActivityRepositoryProvider(arg1);
    }

    public static HealthRepository provideRepository(ActivityService arg1) {
        // A null from the module method fails here instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(HealthStatsComponent.HealthStatsModule.INSTANCE.provideHealthRepository(arg1));
    }

    @Override
    public HealthRepository get() {
        return ActivityRepositoryProvider.provideRepository(this.activityServiceProvider.get());
    }
}
