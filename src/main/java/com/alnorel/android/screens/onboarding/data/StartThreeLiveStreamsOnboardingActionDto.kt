package com.alnorel.android.screens.onboarding.data

import com.symetec.p69

/**
 * Chosen when type is START_THREE_LIVE_STREAMS; also counts streams started.
 */
data class StartThreeLiveStreamsOnboardingActionDto(
    @p69("isCompleted")
    override val isCompleted: Boolean,

    @p69("type")
    override val type: String,

    @p69("startedLiveStreamsCount")
    val startedLiveStreamsCount: Int
) : OnboardingActionDto()
