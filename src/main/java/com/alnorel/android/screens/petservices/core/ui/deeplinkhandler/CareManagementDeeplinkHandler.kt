/*
 * Maps the services care-management deeplink to the care-management screen. Matching is an exact
 * check on host and path, and the intent carries the URL that DeeplinkHandlerHelper derives from
 * the URI.
 */
package com.alnorel.android.screens.petservices.core.ui.deeplinkhandler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.android.deeplink.handler.DeeplinkHandler
import com.alnorel.android.deeplink.handler.DeeplinkHandlerHelper
import com.alnorel.android.screens.petservices.caremanagement.CareManagementActivity

class CareManagementDeeplinkHandler : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent {
        return CareManagementActivity.createIntent(
            context,
            DeeplinkHandlerHelper.getNormalizedUrl(uri)
        )
    }

    override fun canHandle(uri: Uri): Boolean {
        // Both parts must match exactly, so a path of "/care_management/" with a trailing slash is
        // rejected; query parameters do not affect the match.
        return uri.host == "services" && uri.path == "/care_management"
    }
}
