package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/** What the user does on the fountain setup screen. */
sealed interface SetupEvent : BaseViewModel.UiEvent {
    data object NextClicked : SetupEvent
    data object BackClicked : SetupEvent
    data class PageSelected(val page: Int) : SetupEvent
}
