/*
 * Opens the support screen for the services help URI.
 */
package com.alnorel.android.screens.petservices.core.ui.actionhandler

import android.content.Context
import android.net.Uri
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.setup.faq.SupportLauncher
import com.alnorel.android.support.SupportScreenType

class HelpActionHandler(
    uiContext: Context
) : ActionHandler {

    private val context = uiContext

    /**
     * Exact string equality, so a query string or a trailing slash stops it from matching.
     */
    override fun canHandle(uri: Uri): Boolean =
        uri.toString() == "exampleapp://services/help"

    /**
     * The URI's contents are not used.
     */
    override fun handle(uri: Uri) {
        SupportLauncher.launchSupport(context, FAQConstants.ErrorCode.CONTACT_SUPPORT, SupportScreenType.SERVICES)
    }
}
