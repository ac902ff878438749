package com.alnorel.android.superapp.tracker.domain

import com.symetec.p69

/**
 * Every field is nullable and private. No shown code reads them.
 */
internal data class Device(
    @p69("di") private val deviceId: Int?,
    @p69("rl") private val relationType: Int?,
    @p69("si") private val subscriptionId: Int?,
    @p69("ss") private val subscriptionStatus: Int?
)
