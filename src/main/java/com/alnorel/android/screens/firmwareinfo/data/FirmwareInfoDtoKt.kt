/*
 * Converts the network release note into the domain FirmwareInfo, copying each field unchanged.
 */
package com.alnorel.android.screens.firmwareinfo.data

import com.alnorel.android.screens.firmwareinfo.domain.FirmwareInfo

internal fun FirmwareInfoDto.toDomain() = FirmwareInfo(
    id = id,
    title = title,
    softVersion = softVersion,
    description = description,
    createdAt = createdAt,
)
