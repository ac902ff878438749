/*
 * Maps a subscription's feature flags from JSON. Each flag is read as an Int, not a Boolean, so
 * callers compare it against a number themselves. videoDurationSeconds is a plain count of
 * seconds.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class SubscriptionFeatures(

    @SerializedName("gif_preview_enabled")
    val isGifPreviewEnabled: Int,

    @SerializedName("smart_alerts_enabled")
    val areSmartAlertsEnabled: Int,

    @SerializedName("video_duration_seconds")
    val videoDurationSeconds: Int,

    @SerializedName("premium_support_enabled")
    val isPremiumSupportEnabled: Int,

    @SerializedName("vet_chat_enabled")
    val isVetChatEnabled: Int,

    @SerializedName("pet_actions_enabled")
    val arePetActionsEnabled: Int
)
