package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/** Where the setup pager goes next; a page outside the steps means leaving the setup. */
sealed interface SetupEffect : BaseViewModel.UiEffect {
    data class NavigateBack(val page: Int) : SetupEffect
    data class NavigateForward(val page: Int) : SetupEffect
}
