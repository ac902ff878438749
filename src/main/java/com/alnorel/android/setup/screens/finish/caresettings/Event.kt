/*
 * Defines the screen's inputs: two button clicks and the results returned by the upsell and
 * settings screens.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import com.alnorel.android.mvvm.BaseViewModel

sealed class Event : BaseViewModel.UiEvent {
    data object EnableClicked : Event()
    data object SkipClicked : Event()
    data class CareUpsellResult(val isSuccess: Boolean) : Event()
    data class CareSettingsResult(val isSkipped: Boolean) : Event()
}
