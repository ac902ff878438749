/*
 * One-shot effects for the geofence map screen: finish, an unsaved-changes prompt, and a FAQ
 * tooltip by URL.
 */
package com.alnorel.android.screens.geofence.map

import com.alnorel.android.mvvm.BaseViewModel

sealed class Effect : BaseViewModel.UiEffect {
    object Finish : Effect()
    object UnsavedChanges : Effect()
    data class ShowFaqTooltip(val url: String) : Effect()
}
