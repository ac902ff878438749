/*
 * Immutable firmware release record pairing a title, version string, description and creation
 * time.
 */
package com.alnorel.android.screens.firmwareinfo.domain

import java.time.ZonedDateTime

data class FirmwareInfo(
    private val id: Long,
    val title: String,
    val softVersion: String,
    val description: String,
    val createdAt: ZonedDateTime,
)
