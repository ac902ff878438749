package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

private const val SUGGEST_FREE_TRIAL = "suggest_free_trial"

data class Configuration (
    @JsonFieldName("has_video_history")     val isHasVideoHistory: Boolean,
    @JsonFieldName("has_daily_diary")       val isDailyDairyEnabled: Boolean,
    @JsonFieldName("can_be_upgraded")       val isCanBeUpgraded: Boolean,
    @JsonFieldName("video_history_depth")   val videoHistoryDepth: VideoHistoryDepth?,
    @JsonFieldName("upgrade_video_history") val upgradeVideoHistory: UpgradeVideoHistory?,
    @JsonFieldName("notifications")         val notifications: List<String>?,
    @JsonFieldName("defaults")              val defaults: Defaults?,
    @JsonFieldName("gif_preview_enabled")   val gifPreviewEnabled: Boolean
) {

    /**
     * False when notifications is null or lacks "suggest_free_trial".
     */
    val isSuggestFreeTrial: Boolean
        get() = notifications?.contains(SUGGEST_FREE_TRIAL) ?: false

    /**
     * Needs both an offer expiration time and a non-blank link. A null upgradeVideoHistory gives
     * false.
     */
    val isSuggestRepeatTrial: Boolean
        get() = upgradeVideoHistory?.offerExpirationTime != null &&
                !upgradeVideoHistory.link.isNullOrBlank()
}
