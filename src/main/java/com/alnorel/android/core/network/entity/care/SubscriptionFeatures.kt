package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Each flag holds the raw integer from JSON. Nothing here converts it to a Boolean.
 */
data class SubscriptionFeatures(

    @JsonFieldName("gif_preview_enabled")
    val isGifPreviewEnabled: Int,

    @JsonFieldName("smart_alerts_enabled")
    val areSmartAlertsEnabled: Int,

    @JsonFieldName("video_duration_seconds")
    val videoDurationSeconds: Int,

    @JsonFieldName("premium_support_enabled")
    val isPremiumSupportEnabled: Int,

    @JsonFieldName("vet_chat_enabled")
    val isVetChatEnabled: Int,

    @JsonFieldName("pet_actions_enabled")
    val arePetActionsEnabled: Int
)
