package com.alnorel.android.superapp.tracker.domain

import com.symetec.p69

/**
 * Every field is nullable, and TrackerToken also accepts a null Payload.
 */
internal data class Payload(
    @p69("d") private val registeredDevices: List<Device>?,
    @p69("r") private val r: List<String>?,
    @p69("ui") private val userId: Int?,
    @p69("un") private val userName: String?
)
