/*
 * One-shot commands the activity carries out: open a subscription or web page, or finish,
 * optionally returning home.
 */
package com.alnorel.android.superapp.ui.proxy

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

sealed interface Effect : BaseViewModel.UiEffect {
    data class OpenSubscription(val uri: Uri) : Effect
    data class OpenWebPage(val uri: Uri) : Effect
    data class Finish(
        val navigateToHomeScreen: Boolean
    ) : Effect
}
