package com.alnorel.tracker.health;

import android.content.Context;

import com.symetec.HealthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new view model on every get, pulling each input from its provider at that moment.
 */
public final class HealthStatsProvider implements Factory<HealthStatsViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<HealthRepository> repositoryProvider;
    private final Provider<String> stringProvider;
    private final Provider<HealthStatsConfig> configProvider;

    public HealthStatsProvider(Provider<Context> arg1, Provider<HealthRepository> arg2, Provider<String> arg3, Provider<HealthStatsConfig> arg4) {
        this.contextProvider = arg1;
        this.repositoryProvider = arg2;
        this.stringProvider = arg3;
        this.configProvider = arg4;
    }

    public static HealthStatsProvider create(Provider<Context> arg1, Provider<HealthRepository> arg2, Provider<String> arg3, Provider<HealthStatsConfig> arg4) {
        return new HealthStatsProvider(arg1, arg2, arg3, arg4);
    }

    /**
     * Static, so the module call can be made without a provider instance. A null result fails
     * here.
     */
    public static HealthStatsViewModel provideStats(Context arg1, HealthRepository arg2, String arg3, HealthStatsConfig arg4) {
        return Preconditions.checkNotNullFromProvides(HealthStatsComponent.HealthStatsModule.INSTANCE.provideViewModel(arg1, arg2, arg3, arg4));
    }

    @Override
    public HealthStatsViewModel get() {
        // Argument order must match provideViewModel: context, repository, string, config.
        return HealthStatsProvider.provideStats(this.contextProvider.get(), this.repositoryProvider.get(), this.stringProvider.get(), this.configProvider.get());
    }
}
