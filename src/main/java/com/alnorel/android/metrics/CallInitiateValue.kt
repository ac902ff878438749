package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallInitiateValue (
        val ntw: String,

        @Transient
        val _action: Action
) : EventValue() {

    /**
     * Sent as the ordinal (UserFromPreview = 2), so new actions go only at the end, and entries
     * are never reordered or removed.
     */
    val action = _action.ordinal

    enum class Action {
        AutoConnectToggleOn, // user activated autoconnection
        ApplicationActivate, // user reopened app
        UserFromPreview, // user clicked call from preview card
        UserRetryFromPreview, // user clicked retry button in a call error card
        PreviewDidAppear, // preview card just appeared
        CubeChangedInPreview, // user switched to other cube in preview
        AutoRetry, // we retry connect automatically
        Calibration, // call started after calibration
        GameDidAppearByRotating, // game card just appeared because of a rotation
        GameDidAppearByExpanding, // game card just appeared because of expanding
        UserRetryFromGame // user clicked retry button in a game error card
        ,CubeOnline, // Occurs when Cube online again
        UpdatedFirmware // Occurs on update completed
    }

}
