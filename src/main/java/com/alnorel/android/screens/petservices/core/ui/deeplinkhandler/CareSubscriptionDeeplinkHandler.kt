/*
 * Opens the device selector for the services care-subscription deeplink, using a URL obtained from
 * the incoming URI. If no usable URL is found, it logs an error and returns null instead of an
 * intent. Otherwise the URL is resolved through UrlHelper before it is passed to the screen.
 */
package com.alnorel.android.screens.petservices.core.ui.deeplinkhandler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.symetec.PlottLogger
import com.alnorel.android.deeplink.handler.DeeplinkHandler
import com.alnorel.android.deeplink.handler.DeeplinkHandlerHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorActivity

class CareSubscriptionDeeplinkHandler : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        val url = DeeplinkHandlerHelper.getNormalizedUrl(uri)

        // Both a missing URL and an empty or whitespace-only URL stop the handler here, so the
        // device selector is never opened without a URL.
        if (url.isNullOrBlank()) {
            val message = "Query param 'url' should not be null or blank, url=$url"
            PlottLogger.errorLazy(
                "CareSubscriptionDeeplinkHandler",
                IllegalArgumentException(message)
            ) { message }
            return null
        }

        // The device selector receives the URL returned by resolveDomainUrl, not the raw one.
        val deeplinkUrl = UrlHelper.resolveDomainUrl(url)
        return DeviceSelectorActivity.createIntent(context, deeplinkUrl)
    }

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "services" && uri.path == "/care_subscription"
    }
}
