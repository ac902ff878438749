package com.alnorel.android.screens.settings.composesandbox

import com.alnorel.android.mvvm.BaseViewModel

/**
 * What the sandbox screen shows: the notifications list, emptied or refilled by the view model.
 */
data class State(
    val notifications: List<NotificationItem>
) : BaseViewModel.UiState
