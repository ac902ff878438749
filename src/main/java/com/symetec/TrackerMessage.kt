package com.symetec

/** The tracker [alnorelId] is still bound to the app ([isConnected]) or no longer. */
data class TrackerMessage(val alnorelId: Long, val isConnected: Boolean)
