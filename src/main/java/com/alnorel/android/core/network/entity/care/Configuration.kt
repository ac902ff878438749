/*
 * Gson-mapped account configuration for video history and upgrades. Two derived flags read the
 * notifications list and the upgrade offer to decide which trial prompt applies.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

private const val SUGGEST_FREE_TRIAL = "suggest_free_trial"

data class Configuration (
    @SerializedName("has_video_history")     val isHasVideoHistory: Boolean,
    @SerializedName("has_daily_diary")       val isDailyDairyEnabled: Boolean,
    @SerializedName("can_be_upgraded")       val isCanBeUpgraded: Boolean,
    @SerializedName("video_history_depth")   val videoHistoryDepth: VideoHistoryDepth?,
    @SerializedName("upgrade_video_history") val upgradeVideoHistory: UpgradeVideoHistory?,
    @SerializedName("notifications")         val notifications: List<String>?,
    @SerializedName("defaults")              val defaults: Defaults?,
    @SerializedName("gif_preview_enabled")   val gifPreviewEnabled: Boolean
) {

    /**
     * This is false when the server sends no notifications list at all.
     */
    val isSuggestFreeTrial: Boolean
        get() = notifications?.contains(SUGGEST_FREE_TRIAL) ?: false

    /**
     * The && short-circuits, so link is read only after upgradeVideoHistory is known to be
     * non-null. A null or blank link counts as no offer.
     */
    val isSuggestRepeatTrial: Boolean
        get() = upgradeVideoHistory?.offerExpirationTime != null &&
                !upgradeVideoHistory.link.isNullOrBlank()
}
