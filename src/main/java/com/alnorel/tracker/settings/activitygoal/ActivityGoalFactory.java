/*
 * Supplies ActivityGoalViewModel instances. It pulls a SettingsRepository, a goal id string and
 * ActivityGoalArguments from three providers and passes them to
 * ActivityGoalComponent.ActivityGoalProvider. No result is cached here, so each get returns
 * whatever that provider's viewModel method produces for the current inputs.
 */
package com.alnorel.tracker.settings.activitygoal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;

public final class ActivityGoalFactory implements Factory<ActivityGoalViewModel> {

    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<String> goalIdProvider;
    private final Provider<ActivityGoalArguments> argumentsProvider;

    public ActivityGoalFactory(
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<String> goalIdProvider,
            Provider<ActivityGoalArguments> argumentsProvider
    ) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.goalIdProvider = goalIdProvider;
        this.argumentsProvider = argumentsProvider;
    }

    public static ActivityGoalFactory create(
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<String> goalIdProvider,
            Provider<ActivityGoalArguments> argumentsProvider
    ) {
        return new ActivityGoalFactory(settingsRepositoryProvider, goalIdProvider, argumentsProvider);
    }

    /**
     * Static path that needs no factory instance; a null result from viewModel is turned into an
     * exception instead of being returned.
     */
    public static ActivityGoalViewModel provide(SettingsRepository settingsRepository, String goalIdProvider, ActivityGoalArguments argumentsProvider) {
        return Preconditions.checkNotNullFromProvides(ActivityGoalComponent.ActivityGoalProvider.INSTANCE.viewModel(settingsRepository, goalIdProvider, argumentsProvider));
    }

    @Override
    public ActivityGoalViewModel get() {

        // Each call reads all three providers afresh, in parameter order.
        return provide(this.settingsRepositoryProvider.get(), goalIdProvider.get(), argumentsProvider.get());
    }
}
