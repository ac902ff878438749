/*
 * Opens CareManagementActivity for care_management URIs. It passes a navigation URL resolved from
 * the optional url query parameter. Any exception during parsing, resolving or starting the
 * activity is caught by runCatching and logged, not thrown to the caller.
 */
package com.alnorel.android.screens.petservices.core.ui.actionhandler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.logger.Logger
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.petservices.caremanagement.CareManagementActivity

class CareManagementActionHandler(
    uiContext: Context,
) : ActionHandler {

    private val context = uiContext

    override fun canHandle(uri: Uri): Boolean =
        uri.toString().startsWith("exampleapp://services/care_management")

    override fun handle(uri: Uri) {
        if (!canHandle(uri)) return

        runCatching {
            // If url is missing or blank, url stays null and the activity still starts, with a
            // null extra.
            val url = uri.getQueryParameter("url")
                ?.takeIf { it.isNotBlank() }
                ?.let { UrlHelper.resolveDomainUrl(it, null) }

            val intent = Intent(context, CareManagementActivity::class.java)
            intent.putExtra("extra_navigation_url", url)
            context.startActivity(intent)
        }.onFailure { throwable ->
            Logger.error(
                LogScopes.servicesScope,
                "CareManagementActionHandler",
                "Error while parsing cube id to perform ACTION_CARE_MANAGEMENT",
                throwable
            )
        }
    }
}
