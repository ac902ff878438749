package com.alnorel.android.screens.pets.profile

import android.content.Context
import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

/**
 * What the pet profile screen asks of its view model.
 */
sealed interface Event : BaseViewModel.UiEvent {
    data object RefreshProfile : Event
    data object OnRemoveProfile : Event

    /**
     * Carries the Context so the picture at uri can be read for the upload.
     */
    data class OnUpdateAvatar(val uri: Uri, val context: Context) : Event
}
