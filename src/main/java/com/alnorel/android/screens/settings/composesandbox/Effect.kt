/*
 * Defines the one-shot effects the Compose sandbox view model can emit.
 */
package com.alnorel.android.screens.settings.composesandbox

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Effect : BaseViewModel.UiEffect {
    data object ShowSnackbar : Effect
}
