/*
 * Dagger factory for HealthStatsViewModel. get reads the context, repository, IMEI and config from
 * its four providers and passes them to HealthStatsModule.provideViewModel. Nothing is cached
 * here, so whether each call yields a fresh view model depends on the module and on the providers
 * it was given.
 */
package com.alnorel.tracker.health;

import android.content.Context;

import com.symetec.HealthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HealthStatsProvider implements Factory<HealthStatsViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<HealthRepository> repositoryProvider;
    private final Provider<String> imeiProvider;
    private final Provider<HealthStatsConfig> configProvider;

    public HealthStatsProvider(Provider<Context> contextProvider, Provider<HealthRepository> repositoryProvider, Provider<String> imeiProvider, Provider<HealthStatsConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.imeiProvider = imeiProvider;
        this.configProvider = configProvider;
    }

    public static HealthStatsProvider create(Provider<Context> contextProvider, Provider<HealthRepository> repositoryProvider, Provider<String> imeiProvider, Provider<HealthStatsConfig> configProvider) {
        return new HealthStatsProvider(contextProvider, repositoryProvider, imeiProvider, configProvider);
    }

    /**
     * This static form takes ready-made arguments, not providers. A null from the module throws
     * instead of being returned, so callers always receive a non-null view model.
     */
    public static HealthStatsViewModel provideStats(Context context, HealthRepository healthRepository, String imei, HealthStatsConfig config) {
        return Preconditions.checkNotNullFromProvides(HealthStatsComponent.HealthStatsModule.INSTANCE.provideViewModel(context, healthRepository, imei, config));
    }

    @Override
    public HealthStatsViewModel get() {
        // Argument order must match provideViewModel: context, repository, IMEI, config.
        return HealthStatsProvider.provideStats(this.contextProvider.get(), this.repositoryProvider.get(), this.imeiProvider.get(), this.configProvider.get());
    }
}
