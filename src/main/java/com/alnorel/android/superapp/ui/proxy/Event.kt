/*
 * Results the activity reports back to the view model when a launched web view screen returns.
 */
package com.alnorel.android.superapp.ui.proxy

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent {
    data class SubscriptionFinished(val isUpdated: Boolean) : Event
    data object WebPageClosed : Event
}
