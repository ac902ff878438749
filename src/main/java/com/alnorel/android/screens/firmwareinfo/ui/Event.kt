/*
 * Sealed marker for user events this screen's view model receives.
 */
package com.alnorel.android.screens.firmwareinfo.ui

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent
