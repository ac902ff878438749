/*
 * Gson data holder for a fountain: its name plus the last filter replacement and maintenance
 * dates, each parsed into a ZonedDateTime by ZonedDateTimeAdapter.
 */
package com.symetec

import java.time.ZonedDateTime
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class FountainDto(
    @SerializedName("name") val name: String,
    @SerializedName("fountain:last_filter_replacement_date")
    @JsonAdapter(ZonedDateTimeAdapter::class) val lastFilterReplacementDate: ZonedDateTime,
    @SerializedName("fountain:last_maintenance_date")
    @JsonAdapter(ZonedDateTimeAdapter::class) val lastMaintenanceDate: ZonedDateTime
)
