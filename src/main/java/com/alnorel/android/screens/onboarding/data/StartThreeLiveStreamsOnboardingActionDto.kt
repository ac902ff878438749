/*
 * Action DTO the deserializer builds for START_THREE_LIVE_STREAMS, adding the
 * startedLiveStreamsCount field the basic DTO lacks.
 */
package com.alnorel.android.screens.onboarding.data

import com.google.gson.annotations.SerializedName

data class StartThreeLiveStreamsOnboardingActionDto(
    @SerializedName("isCompleted")
    override val isCompleted: Boolean,

    @SerializedName("type")
    override val type: String,

    @SerializedName("startedLiveStreamsCount")
    val startedLiveStreamsCount: Int
) : OnboardingActionDto()
