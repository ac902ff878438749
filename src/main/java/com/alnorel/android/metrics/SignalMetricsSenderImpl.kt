/*
 * Turns signaling lifecycle callbacks into metrics events. Each method reads the current network
 * info from the provider and packs its type and generation, together with the call's own argument,
 * into a value object. It then hands the finished event to the consumer. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.alnorel.android.metrics

import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.petc.binding.ISignalAPIClient
import com.alnorel.android.petc.binding.SignalMetricsSender

class SignalMetricsSenderImpl(
    private val metricsConsumer: MetricsConsumer,
    private val connectivityInfoProvider: ConnectivityInfoProvider
) : SignalMetricsSender {

    override fun sendDestroy(reason: ISignalAPIClient.PetcDisconnectReason) {
        // Network info is read when the disconnect is reported, so the event shows the connection
        // at that moment, not when the session began.
        val networkInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        metricsConsumer.putEvent(
            PetcDestroy(
                PetcDestroyValue(
                    networkInfo.type,
                    networkInfo.networkGeneration,
                    reason
                )
            )
        )
    }

    override fun sendInit(signalingHost: String) {
        val networkInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        metricsConsumer.putEvent(
            PetcInit(
                PetcInitValue(
                    networkInfo.type,
                    networkInfo.networkGeneration,
                    signalingHost
                )
            )
        )
    }

    /**
     * Both hosts are nullable and passed through unchanged, so the event may carry nulls.
     */
    override fun sendNetOnConnect(signalingHost: String?, signalingLocalHost: String?) {
        val networkInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        metricsConsumer.putEvent(
            PetcNetOnConnect(
                PetcNetOnConnectValue(
                    networkInfo.type,
                    networkInfo.networkGeneration,
                    signalingHost,
                    signalingLocalHost
                )
            )
        )
    }
}
