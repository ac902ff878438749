package com.alnorel.tracker.health

import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.DomainErrors

sealed interface HealthStatsEffect : BaseViewModel.UiEffect {

    /** Loading the period stats failed; the screen shows the error. */
    data class Error(val error: DomainErrors.DomainError) : HealthStatsEffect
}
