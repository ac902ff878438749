package com.alnorel.android.metrics

import com.symetec.RtcpStatisticProvider
import com.alnorel.android.petc.binding.ISignalAPIClient
import com.alnorel.android.setup.screens.setup.configuration.SetupMode

/**
 * softCallId is a UInt. getSoftCallIdToLong exists because a Long holds the whole UInt range, 0 to
 * 4294967295, without a sign flip.
 */
interface MetricsConsumer {
    /**
     * Callers read this listener to forward call updates into the consumer.
     */
    val callUpdateListener: ISignalAPIClient.CallUpdateListener

    /**
     * Sets current application userId
     */
    fun setUserId(userId: Int?)

    /**
     * Updates device resource in current session.
     */
    fun updateDeviceResource(
        softVer: String?,
        ownerId: Int?,
        cubeId: Long,
        prodVer: String?,
        deviceIdentifier: String?
    )

    /**
     * Sends current call update (size, fps, etc..) to the consumer
     */
    fun sendCallUpdate(width: Int, height: Int, sendStatistics: Boolean)

    /**
     * Sends deinit of the call to the consumer.
     */
    fun sendCallDeinit()

    /**
     * Sends call bye event with provided [reason]
     */
    fun sendCallBye(reason: ISignalAPIClient.PetcByeReason)

    /**
     * Returns current softCallId
     */
    fun getSoftCallId(): UInt

    /**
     * Returns current softCallId to long
     */
    fun getSoftCallIdToLong(): Long

    /**
     * Resets all values and begins new session.
     */
    fun startSession()

    /**
     * Begins sync of the call statistics
     */
    fun syncRtcpStatistic()

    /**
     * Sets providers of the call statistics
     */
    fun setRtcpStatisticProvider(statisticProvider: RtcpStatisticProvider?)

    /**
     * Puts event
     */
    fun putEvent(value: MetricsEvent)

    /**
     * Updates setup resource
     */
    fun updateSetupResource(
        sessionId: Int,
        setupMode: SetupMode,
        setupStartTs: Long? = null,
        hwid: String? = null
    )

    fun setCallEndAction(action: CallEndValue.Action)
}
