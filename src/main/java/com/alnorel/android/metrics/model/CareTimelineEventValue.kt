package com.alnorel.android.metrics.model

import com.symetec.JsonFieldName

/**
 * The JSON keys come from the annotations, not the property names. The playlist fields default to
 * null when unset.
 */
data class CareTimelineEventValue(
    @JsonFieldName("origin") val origin: Origin,
    @JsonFieldName("record_id") val recordId: Long?,
    @JsonFieldName("pl_id") val playlistId: Long? = null,
    @JsonFieldName("pl_cnt") val playlistVideosCount: Int? = null,
    @JsonFieldName("ntw") val ntw: String,
    @JsonFieldName("ntw_gen") val ntwGen: Double?,
    @JsonFieldName("alnorel_id") val alnorelId: Long,
    @JsonFieldName("error") val error: String?,
    @JsonFieldName("decoder_name") val decoderName: String?
) : EventValue() {
    /**
     * The serialized value comes from each annotation, so renaming a constant does not change what
     * is sent. Changing an annotation string does.
     */
    enum class Origin {
        @JsonFieldName("timeline")
        TIMELINE,
        @JsonFieldName("playlist.timeline")
        PLAYLIST_TIMELINE,
        @JsonFieldName("daily_diary.timeline")
        DAILY_DIARY_TIMELINE,
        @JsonFieldName("daily_diary.highlight.timeline")
        DAILY_DIARY_HIGHLIGHT_TIMELINE,
        @JsonFieldName("emergency.timeline")
        EMERGENCY_TIMELINE,
        @JsonFieldName("push")
        PUSH,
        @JsonFieldName("daily_diary.push")
        DAILY_DIARY_PUSH,
        @JsonFieldName("emergency.push")
        EMERGENCY_PUSH,
        @JsonFieldName("playlist.push")
        PLAYLIST_PUSH,
        @JsonFieldName("daily_diary.pet_journal")
        DAILY_DIARY_PET_JOURNAL,
        @JsonFieldName("emergency.pet_journal")
        EMERGENCY_PET_JOURNAL
    }
}
