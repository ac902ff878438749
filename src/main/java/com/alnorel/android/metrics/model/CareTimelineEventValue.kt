/*
 * Describes a care timeline event for Gson. Each property is written under the short key in its
 * SerializedName annotation, and Origin constants are written as their dotted strings. Inheriting
 * from EventValue adds the creation timestamps to every instance.
 */
package com.alnorel.android.metrics.model

import com.google.gson.annotations.SerializedName

data class CareTimelineEventValue(
    @SerializedName("origin") val origin: Origin,
    @SerializedName("record_id") val recordId: Long?,
    @SerializedName("pl_id") val playlistId: Long? = null,
    @SerializedName("pl_cnt") val playlistVideosCount: Int? = null,
    @SerializedName("ntw") val ntw: String,
    @SerializedName("ntw_gen") val ntwGen: Double?,
    @SerializedName("alnorel_id") val alnorelId: Long,
    @SerializedName("error") val error: String?,
    @SerializedName("decoder_name") val decoderName: String?
) : EventValue() {
    /**
     * Constants serialize to their annotation strings, not their Kotlin names. Renaming a constant
     * leaves the JSON unchanged, but editing a string changes what is sent.
     */
    enum class Origin {
        @SerializedName("timeline")
        TIMELINE,
        @SerializedName("playlist.timeline")
        PLAYLIST_TIMELINE,
        @SerializedName("daily_diary.timeline")
        DAILY_DIARY_TIMELINE,
        @SerializedName("daily_diary.highlight.timeline")
        DAILY_DIARY_HIGHLIGHT_TIMELINE,
        @SerializedName("emergency.timeline")
        EMERGENCY_TIMELINE,
        @SerializedName("push")
        PUSH,
        @SerializedName("daily_diary.push")
        DAILY_DIARY_PUSH,
        @SerializedName("emergency.push")
        EMERGENCY_PUSH,
        @SerializedName("playlist.push")
        PLAYLIST_PUSH,
        @SerializedName("daily_diary.pet_journal")
        DAILY_DIARY_PET_JOURNAL,
        @SerializedName("emergency.pet_journal")
        EMERGENCY_PET_JOURNAL
    }
}
