/*
 * Lists the sandbox screen's inputs: a button click, loading notifications and removing one.
 */
package com.alnorel.android.screens.settings.composesandbox

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent {
    data object ButtonClicked : Event

    data object LoadNotifications : Event

    data object RemoveNotification : Event
}
