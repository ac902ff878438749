/*
 * Handles an https deeplink by passing its URL through UrlHelper.resolveDomainUrl and returning an
 * intent that opens the result in a browser.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper

@StabilityInferred(parameters = 1)
class WebDeeplinkHandler : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent {
        return BrowserHelper.createBrowserIntent(context, Uri.parse(UrlHelper.resolveDomainUrl(uri.toString())), true)
    }

    override fun canHandle(uri: Uri): Boolean {
        // Only the scheme is checked, so any https host and path is accepted.
        return uri.scheme == "https"
    }
}
