/*
 * Supplies Dagger with a SetupMetricsFactory built from the injected metrics consumer and
 * connectivity provider; being unscoped, each injection gets a new instance.
 */
package com.alnorel.android.setup.di

import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import dagger.Module
import dagger.Provides

@Module
object SetupMetricsFactoryModule {

    @Provides
    fun createSetupMetricsFactory(
        metricsConsumer: MetricsConsumer, connectivityInfoProvider: ConnectivityInfoProvider
    ): SetupMetricsFactory {
        return SetupMetricsFactory(metricsConsumer, connectivityInfoProvider)
    }
}
