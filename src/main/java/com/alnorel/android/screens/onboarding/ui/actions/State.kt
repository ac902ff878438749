/*
 * Holds the onboarding actions shown on screen, empty until the tracker loads.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.onboarding.domain.OnboardingAction

data class State(
    val actions: List<OnboardingAction> = emptyList()
) : BaseViewModel.UiState
