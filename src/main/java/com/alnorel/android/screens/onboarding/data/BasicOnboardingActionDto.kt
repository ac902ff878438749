/*
 * Holds an onboarding action parsed from JSON for every type other than START_THREE_LIVE_STREAMS.
 */
package com.alnorel.android.screens.onboarding.data

import com.google.gson.annotations.SerializedName

data class BasicOnboardingActionDto(
    @SerializedName("isCompleted")
    override val isCompleted: Boolean,

    @SerializedName("type")
    override val type: String,
) : OnboardingActionDto()
