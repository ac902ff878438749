/*
 * Sealed set of one-off effects the pet profile view model emits, so a when over them can be
 * exhaustive.
 */
package com.alnorel.android.screens.pets.profile

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Effect : BaseViewModel.UiEffect {
    data object Finish : Effect
    data object ShowErrorOnUpdateAvatar : Effect
    data object ShowErrorOnRemoveProfile : Effect
}
