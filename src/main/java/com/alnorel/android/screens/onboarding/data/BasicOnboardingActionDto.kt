package com.alnorel.android.screens.onboarding.data

import com.symetec.p69

/**
 * Used for every action type except START_THREE_LIVE_STREAMS, which also carries a count.
 */
data class BasicOnboardingActionDto(
    @p69("isCompleted")
    override val isCompleted: Boolean,

    @p69("type")
    override val type: String,
) : OnboardingActionDto()
