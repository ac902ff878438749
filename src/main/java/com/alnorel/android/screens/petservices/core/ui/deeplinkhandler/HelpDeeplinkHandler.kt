/*
 * Opens the support chat for the services help deeplink. Apart from the host and path check, the
 * URI's content is ignored, so every match gives the same arguments: the contact-support error
 * code and the services screen type.
 */
package com.alnorel.android.screens.petservices.core.ui.deeplinkhandler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.android.deeplink.handler.DeeplinkHandler
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.support.SupportChatActivity
import com.alnorel.android.support.SupportScreenType

class HelpDeeplinkHandler : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent {
        return SupportChatActivity.createIntent(
            context,
            SupportChatActivity.Arguments(
                errorCode = FAQConstants.ErrorCode.CONTACT_SUPPORT,
                screenType = SupportScreenType.SERVICES
            )
        )
    }

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "services" && uri.path == "/help"
    }
}
