/*
 * Flow the proxy screen runs, each carrying a Uri; it travels as an intent extra and is bound into
 * the screen's Dagger graph.
 */
package com.alnorel.android.superapp.ui.proxy

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SuperappProxyFlow : Parcelable {
    @Parcelize
    data class DeviceSetup(val uri: Uri) : SuperappProxyFlow

    @Parcelize
    data class SubscriptionInfo(val uri: Uri) : SuperappProxyFlow
}
