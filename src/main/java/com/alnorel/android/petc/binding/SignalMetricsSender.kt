/*
 * Reports signaling client lifecycle metrics: init, network connect with host addresses, and
 * destroy with a reason.
 */
package com.alnorel.android.petc.binding

/**
 * Отправка метрик сигнального клиента
 * */
interface SignalMetricsSender {

    fun sendInit(signalingHost: String)

    fun sendNetOnConnect(signalingHost: String?, signalingLocalHost: String?)

    fun sendDestroy(reason: ISignalAPIClient.PetcDisconnectReason)

}
