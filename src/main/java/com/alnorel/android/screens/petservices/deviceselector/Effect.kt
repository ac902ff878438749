package com.alnorel.android.screens.petservices.deviceselector

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

/**
 * One-off effects of the device selector: opening the subscription page of the chosen device.
 */
sealed interface Effect : BaseViewModel.UiEffect {
    data class NavigateToSubscription(val uri: Uri) : Effect
}
