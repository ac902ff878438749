/*
 * Holds the screen state: a single flag, true while care data loads.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import com.alnorel.android.mvvm.BaseViewModel

data class State(
    val isLoading: Boolean = false
) : BaseViewModel.UiState
