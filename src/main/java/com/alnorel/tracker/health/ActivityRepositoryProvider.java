/*
 * Dagger factory that turns an ActivityService into a HealthRepository through
 * HealthStatsModule.provideHealthRepository. Each get pulls a service from the injected provider
 * and passes it to the module. If the module returns null, checkNotNullFromProvides throws instead
 * of passing the null on.
 */
package com.alnorel.tracker.health;

import com.alnorel.tracker.data.api.service.ActivityService;
import com.symetec.HealthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityRepositoryProvider implements Factory<HealthRepository> {
    private final Provider<ActivityService> activityServiceProvider;

    public ActivityRepositoryProvider(Provider<ActivityService> activityServiceProvider) {
        this.activityServiceProvider = activityServiceProvider;
    }

    public static ActivityRepositoryProvider create(Provider<ActivityService> activityServiceProvider) {
        return new ActivityRepositoryProvider(activityServiceProvider);
    }

    public static HealthRepository provideRepository(ActivityService activityService) {
        return Preconditions.checkNotNullFromProvides(HealthStatsComponent.HealthStatsModule.INSTANCE.provideHealthRepository(activityService));
    }

    @Override
    public HealthRepository get() {
        return ActivityRepositoryProvider.provideRepository(this.activityServiceProvider.get());
    }
}
