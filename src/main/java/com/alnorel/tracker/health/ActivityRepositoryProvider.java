package com.alnorel.tracker.health;

import com.alnorel.tracker.data.api.service.ActivityService;
import com.symetec.ActivityRepository;
import com.alnorel.tracker.home.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;

/**
 * Asks the module for a new repository on every get. Caching comes only from a wrapping
 * DoubleCheck.
 */
public final class ActivityRepositoryProvider implements Factory<ActivityRepository> {
    private final ViewModelProviderHolder<ActivityService> activityServiceProvider;

    public ActivityRepositoryProvider(ViewModelProviderHolder<ActivityService> arg1) {
        this.activityServiceProvider = arg1;
    }

    public static ActivityRepositoryProvider create(ViewModelProviderHolder<ActivityService> arg1) {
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
