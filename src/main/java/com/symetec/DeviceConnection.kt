package com.symetec

/** A tracker's link to the user, as the tracker's screens follow it. */
sealed class DeviceConnection {
    sealed class State : DeviceConnection() {
        /** The tracker [alnorelId] is no longer the user's (unbound or dropped by the app). */
        data class Disconnected(val alnorelId: Long) : State()
    }
}
