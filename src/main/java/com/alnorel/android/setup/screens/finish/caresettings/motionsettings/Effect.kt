/*
 * One-shot UI effects for this screen, held in a sealed class so handlers can match every case.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings

import com.alnorel.android.metrics.model.SetupEventValue
import com.alnorel.android.mvvm.BaseViewModel

sealed class Effect : BaseViewModel.UiEffect {
    /**
     * Pairs whether initial care settings changed with the metrics value to log.
     */
    data class LogCompletedMotionSettingsEvent(
        val isInitialCareSettingsChanged: Boolean,
        val careMotionSettingsEventValue: SetupEventValue.CareMotionSettingsEventValue
    ) : Effect()
}
