package com.alnorel.tracker.health;

import com.alnorel.tracker.data.api.service.ActivityService;
import com.symetec.ActivityRepository;
import com.alnorel.tracker.home.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the module for a new repository on every get. Caching comes only from a wrapping
 * DoubleCheck.
 */
public final class ActivityRepositoryProvider implements Factory<ActivityRepository> {
    private final Provider<ActivityService> activityServiceProvider;

    public ActivityRepositoryProvider(Provider<ActivityService> arg1) {
        this.activityServiceProvider = arg1;
    }

    public static ActivityRepositoryProvider create(Provider<ActivityService> arg1) {
        return new ActivityRepositoryProvider(arg1);
    }

    public static ActivityRepository provideRepository(ActivityService arg1) {
        // A null from the module method fails here instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(HealthStatsComponent.HealthStatsModule.instance.provideHealthRepository(arg1));
    }

    @Override
    public ActivityRepository get() {
        return ActivityRepositoryProvider.provideRepository(this.activityServiceProvider.get());
    }
}
