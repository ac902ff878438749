/*
 * Shared Uri parsing for handlers: a numeric id, a resolved url parameter, and a check for https
 * links on a host chosen by a build flag.
 */
package com.alnorel.android.deeplink.handler

import android.net.Uri
import com.alnorel.android.BuildConfig
import com.alnorel.android.helpers.web.UrlHelper

object DeeplinkHandlerHelper {

    /**
     * Yields null when id is missing or not a Long, for example id=abc.
     */
    fun getIdParameter(uri: Uri): Long? = uri.getQueryParameter("id")?.toLongOrNull()

    fun getNormalizedUrl(uri: Uri): String? =
        uri.getUrlParameter()?.let { if (it.isBlank()) null else UrlHelper.resolveDomainUrl(it) }

    fun isAppHttpsUri(uri: Uri): Boolean = uri.scheme == "https" && uri.host == baseHost

    private val baseHost: String
        get() = if (BuildConfig.PRODUCTION_ENABLED) {
            "qa.app-host.example"
        } else {
            "app-host.example"
        }

    private fun Uri.getUrlParameter(): String? = getQueryParameter("url")
}
