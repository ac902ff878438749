/*
 * Carries the network type and last-known media counters for a call-end metric, and converts the
 * bye reason and the ending action into integers.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue
import com.alnorel.android.petc.binding.ISignalAPIClient

data class CallEndValue(
    val ntw: String,
    val ntw_gen: Double?,

    // Media stats
    val last_r_bytes: Long?,
    val last_r_packets: Long?,
    val last_disc_packets: Long?,
    val last_lpacks: Long?,
    val last_reord_packets: Long?,
    val last_dup_packets: Long?,
    val last_lp: Double?,
    val last_br: Int?,

    @Transient
        val _reason: ISignalAPIClient.PetcByeReason,

    @Transient
        val _action: Action
) : EventValue() {

    /**
     * This is the enum's ordinal, so reordering PetcByeReason changes the number that is reported.
     */
    val reason = _reason.ordinal

    val action = _action.actionValue

    /**
     * These codes are explicit rather than ordinals, so they stay fixed if entries move. Code 1 is
     * not used.
     */
    enum class Action(val actionValue: Int) {
        NewIncomingCall(0),
        BackFromGame(2),
        EndCalibration(3),
        AutoConnectToggleOff(4),
        ApplicationDeactivate (5),
        PreviewWillDisappear (6),
        CubeNotOnline (7),
        UpdatingFirmware(8),
        FromSignalAPIClient(9)
    }
}
