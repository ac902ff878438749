/*
 * Wraps the decoded care response and answers questions about it through null-safe accessors. Each
 * query walks down status, subscription or configuration. If any link in that chain is missing, it
 * yields false, null or an empty list, so callers never handle the nullable parts themselves.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class CareData(
        @SerializedName("status")
        // Can be null. Optional field.
        val status: CareCubeStatus?,

        @SerializedName("subscription")
        // Can be null. Optional field.
        val subscription: Subscription?,

        @SerializedName("alnorel")
        val alnorelId: AlnorelId,

        @SerializedName("allowed")
        val isAllowed: Boolean,

        @SerializedName("configuration")
        val configuration: Configuration?
) {

    /**
     * Missing configuration, missing defaults or a missing list all give an empty list.
     */
    val timelineFilters: List<String>
        get() = configuration?.defaults?.timelineFilters ?: emptyList()

    fun isCareAvailable(): Boolean = status?.isCareAvailable ?: false

    /**
     * Requires a status object, permission and a subscription together; the status's own
     * isCareAvailable flag is not consulted here.
     */
    fun areCareVideosAvailable(): Boolean = status != null && isAllowed && subscription != null

    fun isFreeLegacyPlan(): Boolean = subscription?.isFreeLegacyPlan() ?: false

    fun isLegacyPlan(): Boolean = subscription?.isLegacyPlan() ?: false

    /**
     * Reads configuration's video-history flag, which is separate from the availability flag that
     * isCareAvailable reads.
     */
    fun isCareEnabled(): Boolean = configuration?.isHasVideoHistory ?: false

    fun isCareProPlan(): Boolean = subscription?.isCareProPlan() ?: false

    /**
     * True only when the subscription status lists STREAMING among its disabled features; a
     * missing status or list gives false.
     */
    fun hasUnpaidCareData(): Boolean =
        subscription?.status?.disableFeatures?.contains(CareDisableFeature.STREAMING) ?: false

    fun getSubscriptionStatusName(): CareStatusName? = subscription?.status?.name

    fun getSubscriptionStatusAction(): String? = subscription?.status?.action

    fun getSubscriptionStatusMessage(): String? = subscription?.status?.message

    fun getAutoSuggestionUrl() = subscription?.autoSuggestion?.url

    fun getCareBundleRenewUrl() = subscription?.status?.careBundle?.renewUrl

    fun getCareBundlePaymentUpdateUrl() = subscription?.status?.careBundle?.paymentUpdateUrl

    fun getSubscriptionId() = subscription?.id

    fun isCareBundleActive() = subscription?.status?.careBundle?.isActive ?: false

    fun getHistoryIntervalInSeconds() = subscription?.historyIntervalInSeconds

    fun getVideoHistoryDepthValue() = configuration?.videoHistoryDepth?.value

    fun shouldShowAutoSuggestion() = subscription?.autoSuggestion?.show ?: false

    fun shouldShowTrialWizard() = subscription?.trialWizard?.show ?: false

    fun isSuggestFreeTrial(): Boolean = configuration?.isSuggestFreeTrial ?: false

    fun isSuggestRepeatTrial(): Boolean = configuration?.isSuggestRepeatTrial ?: false

    fun isDailyDiaryEnabled(): Boolean = configuration?.isDailyDairyEnabled ?: false

    fun getUpgradeVideoHistory() = configuration?.upgradeVideoHistory

    /**
     * Compares against 1, so a missing features object, a null value or any other number all give
     * false.
     */
    fun arePetActionsEnabled(): Boolean = subscription?.status?.features?.arePetActionsEnabled == 1
}
