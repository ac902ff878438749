/*
 * Opens, in a browser, any URI whose scheme equals the one set in the services_deep_link_scheme
 * string resource, after passing it through UrlHelper.resolveDomainUrl.
 */
package com.alnorel.android.screens.petservices.core.ui.actionhandler

import android.content.Context
import android.net.Uri
import com.alnorel.android.R
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper

class DeepLinkActionHandler(
    uiContext: Context,
) : ActionHandler {

    private val context = uiContext
    /**
     * Read once, when the handler is built, from the context's resources.
     */
    private val scheme: String =
        context
            .resources
            .getString(R.string.services_deep_link_scheme)

    /**
     * Host and path are ignored, so every URI with this scheme matches.
     */
    override fun canHandle(uri: Uri): Boolean =
        uri.scheme == scheme

    /**
     * Does not check canHandle again. The whole URI string is resolved and opened.
     */
    override fun handle(uri: Uri) {
        val resolvedUrl = UrlHelper.resolveDomainUrl(uri.toString(), null)
        val parsed = Uri.parse(resolvedUrl)
        context.startActivity(BrowserHelper.createBrowserIntent(context, parsed))
    }
}
