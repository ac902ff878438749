/*
 * Holds a subscription record read from JSON by Gson and classifies its plan by comparing the
 * lowercased name against fixed plan strings. Lowercasing with Locale.ROOT makes the match the
 * same whatever the device language is. isLegacyPlan accepts any of the three legacy names, while
 * isFreeLegacyPlan accepts only the four-hour one.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName
import java.util.Locale

private const val CARE_PRO_PLAN = "pro"
private const val FOUR_HOURS_VIDEO_HISTORY_LEGACY_PLAN = "4-hour video history"
private const val ONE_DAY_VIDEO_HISTORY_LEGACY_PLAN = "1-day video history"
private const val THREE_DAYS_VIDEO_HISTORY_LEGACY_PLAN = "3-day video history"

data class Subscription(

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("type")
    val type: String?,

    @SerializedName("status")
    val status: SubscriptionStatus?,

    @SerializedName("history_interval")
    val historyIntervalInSeconds: Long,

    @SerializedName("trial_wizard")
    val trialWizard: TrialWizard,

    @SerializedName("auto_suggestion")
    val autoSuggestion: AutoSuggestion?,

    @SerializedName("expiration_date")
    val expirationDate: String?
) {

    fun isCareProPlan(): Boolean {
        return name.lowercase(Locale.ROOT) == CARE_PRO_PLAN
    }

    /**
     * Only the four-hour legacy name counts here. The one-day and three-day legacy plans return
     * false.
     */
    fun isFreeLegacyPlan(): Boolean {
        return name.lowercase(Locale.ROOT) == FOUR_HOURS_VIDEO_HISTORY_LEGACY_PLAN
    }

    fun isLegacyPlan(): Boolean {
        // This local shadows the property, so the name is lowercased once and reused for all three
        // comparisons.
        val name = name.lowercase(Locale.ROOT)
        return name == FOUR_HOURS_VIDEO_HISTORY_LEGACY_PLAN ||
                name == ONE_DAY_VIDEO_HISTORY_LEGACY_PLAN ||
                name == THREE_DAYS_VIDEO_HISTORY_LEGACY_PLAN
    }
}
