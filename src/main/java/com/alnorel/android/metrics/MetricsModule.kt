/*
 * Dagger module that builds the metrics objects once per application scope. A single
 * ConnectivityInfoProvider is built from the application context's connectivity and Wi-Fi
 * services. That provider is shared by the CallMetricsFactory, the MetricsConsumer and the
 * SignalMetricsSender. The sender also takes the consumer, so the consumer must be resolved before
 * the sender.
 */
package com.alnorel.android.metrics

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.MetricsApi
import com.alnorel.android.di.PerApplication
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.petc.binding.SignalMetricsSender
import dagger.Module
import dagger.Provides

@Module
object MetricsModule {

    /*
     * The getApplicationContext() has a longer lifetime than getBaseContext()
     */

    @PerApplication
    @Provides
    fun provideConnectivityInfoProvider(ctx: Context) : ConnectivityInfoProvider {
        val connManager = ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiManager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return ConnectivityInfoProvider(connManager, wifiManager)
    }

    @PerApplication
    @Provides
    fun provideCallMetricsFactory(connectivityInfoProvider: ConnectivityInfoProvider):
            CallMetricsFactory = CallMetricsFactory(connectivityInfoProvider)

    @PerApplication
    @Provides
    fun provideMetricsConsumer(ctx: Context,
                               gson: Gson,
                               metricsApi: MetricsApi,
                               accountManager: AccountManager,
                               connectivityInfoProvider: ConnectivityInfoProvider,
                               callMetricsFactory: CallMetricsFactory): MetricsConsumer {
        val consumer = MetricsConsumerImpl(ctx, gson, metricsApi, callMetricsFactory, connectivityInfoProvider)
        // The user id is set once, when the consumer is created, and a missing profile passes a
        // null id.
        consumer.setUserId(accountManager.getUserProfile()?.id)
        return consumer
    }

    @PerApplication
    @Provides
    fun provideSignalMetricsSender(metricsConsumer: MetricsConsumer,
                                   connectivityInfoProvider: ConnectivityInfoProvider): SignalMetricsSender {

        // The sender gets the same per-application consumer and connectivity provider that the
        // other bindings use.
        return SignalMetricsSenderImpl(metricsConsumer, connectivityInfoProvider)
    }
}
