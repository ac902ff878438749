/*
 * Holds the JSON shape of a firmware release note as Gson reads it, mapping snake_case keys to
 * properties and parsing created_at into a ZonedDateTime through ZonedDateTimeAdapter.
 */
package com.alnorel.android.screens.firmwareinfo.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.symetec.ZonedDateTimeAdapter

import java.time.ZonedDateTime

data class FirmwareInfoDto(
    @SerializedName("id")
    val id: Long,

    @SerializedName("title")
    val title: String,

    @SerializedName("soft_ver")
    val softVersion: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("created_at")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val createdAt: ZonedDateTime,
)
