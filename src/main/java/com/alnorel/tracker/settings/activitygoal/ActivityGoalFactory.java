package com.alnorel.tracker.settings.activitygoal;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.SettingsRepository;

/**
 * Builds an ActivityGoalViewModel from three providers, pulling a value from each one on every
 * get().
 */
public final class ActivityGoalFactory implements ag3<ActivityGoalViewModel> {

    private final d48<SettingsRepository> settingsRepositoryProvider;
    private final d48<String> goalIdProvider;
    private final d48<ActivityGoalArguments> argumentsProvider;

    public ActivityGoalFactory(
            d48<SettingsRepository> settingsRepositoryProvider,
            d48<String> goalIdProvider,
            d48<ActivityGoalArguments> argumentsProvider
    ) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.goalIdProvider = goalIdProvider;
        this.argumentsProvider = argumentsProvider;
    }

    public static ActivityGoalFactory create(
            d48<SettingsRepository> settingsRepositoryProvider,
            d48<String> goalIdProvider,
            d48<ActivityGoalArguments> argumentsProvider
    ) {
        return new ActivityGoalFactory(settingsRepositoryProvider, goalIdProvider, argumentsProvider);
    }

    /**
     * Static, so the view model can be built from plain values. Despite their names, the second
     * and third parameters are a String and ActivityGoalArguments, not providers.
     */
    public static ActivityGoalViewModel provide(SettingsRepository settingsRepository, String goalIdProvider, ActivityGoalArguments argumentsProvider) {
        return gx7.e(ActivityGoalComponent2.ActivityGoalProvider.INSTANCE.create(settingsRepository, goalIdProvider, argumentsProvider));
    }

    @Override
    public ActivityGoalViewModel get() {

        // Reads all three providers anew on each call and passes their results to provide, so
        // nothing is reused between calls.
        return provide(this.settingsRepositoryProvider.get(), goalIdProvider.get(), argumentsProvider.get());
    }
}
