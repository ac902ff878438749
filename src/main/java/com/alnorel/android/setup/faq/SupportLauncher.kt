/*
 * Opens support for a setup error either as in-app chat or as a browser page, choosing per screen
 * type from a Firebase Remote Config flag. launchSupport is the short form, passing no device type
 * and no fallback intent.
 */
package com.alnorel.android.setup.faq

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.support.ChatLauncher
import com.alnorel.android.support.SupportChatConfigFlag
import com.alnorel.android.support.SupportScreenType
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object SupportLauncher {

    @JvmStatic
    @JvmOverloads
    fun launchSupport(
            ctx: Context,
            errorCode: FAQConstants.ErrorCode,
            screenType: SupportScreenType
    ) {
        launchSupportOrChat(ctx, errorCode, screenType)
    }

    @JvmStatic
    @JvmOverloads
    fun launchSupportOrChat(
            ctx: Context,
            errorCode: FAQConstants.ErrorCode,
            screenType: SupportScreenType,
            deviceType: DeviceType? = null,
            fallbackIntent: Intent? = null
    ) {
        val remoteConfig = AlnorelApplication.getInstance().applicationComponent.firebaseRemoteConfig()
        // Chat is used only when the flag reports it enabled for this screen type; the device type
        // reaches chat only and is ignored on the browser path.
        if (SupportChatConfigFlag.isEnabled(remoteConfig, screenType)) {
            ChatLauncher().launch(
                ctx,
                errorCode,
                deviceType
            )
        } else {
            // A caller-given fallback intent wins; without one, the support URL opens through a
            // browser intent.
            ctx.startActivity(fallbackIntent ?: BrowserHelper.createBrowserIntent(
                ctx,
                SUPPORT_URL
            ))
        }
    }

    val SUPPORT_URL: Uri = Uri.parse("https://company.example/support/")

}
