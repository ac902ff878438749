/*
 * Sealed marker for one-off effects this screen's view model emits.
 */
package com.alnorel.android.screens.firmwareinfo.ui

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Effect : BaseViewModel.UiEffect
