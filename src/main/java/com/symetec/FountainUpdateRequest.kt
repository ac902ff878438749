package com.symetec

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * The fields of a fountain to change; those left null are not sent. [time] is the last fountain
 * maintenance, [endTime] the last filter replacement.
 */
data class FountainUpdateRequest(
    @SerializedName("name") val name: String? = null,
    @SerializedName("fountain:last_maintenance_date")
    @JsonAdapter(ZonedDateTimeAdapter::class) val time: ZonedDateTime? = null,
    @SerializedName("fountain:last_filter_replacement_date")
    @JsonAdapter(ZonedDateTimeAdapter::class) val endTime: ZonedDateTime? = null,
)
