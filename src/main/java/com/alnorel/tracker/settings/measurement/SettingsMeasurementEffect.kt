package com.alnorel.tracker.settings.measurement

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel

internal sealed interface SettingsMeasurementEffect : BaseViewModel.UiEffect {
    /**
     * A failed change of units; the screen shows the error.
     */
    data class ShowError(val exception: DomainErrors.DomainError) : SettingsMeasurementEffect
}
