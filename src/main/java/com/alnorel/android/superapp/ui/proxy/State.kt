/*
 * Screen states the activity renders; the only one, Loading, shows the animation view.
 */
package com.alnorel.android.superapp.ui.proxy

import com.alnorel.android.mvvm.BaseViewModel

sealed interface State : BaseViewModel.UiState {
    data object Loading : State
}
