package com.alnorel.android.screens.firmwareinfo.data

import com.symetec.JsonAdapter
import com.symetec.JsonFieldName
import com.symetec.ZonedDateTimeAdapter

import java.time.ZonedDateTime

/**
 * Maps snake_case JSON keys, and ZonedDateTimeAdapter parses created_at into a ZonedDateTime.
 */
data class FirmwareInfoDto(
    @JsonFieldName("id")
    val id: Long,

    @JsonFieldName("title")
    val title: String,

    @JsonFieldName("soft_ver")
    val softVersion: String,

    @JsonFieldName("description")
    val description: String,

    @JsonFieldName("created_at")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val createdAt: ZonedDateTime,
)
