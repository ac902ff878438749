/*
 * Sends tel: links to the dialer with ACTION_DIAL and mailto: links to a mail app with
 * ACTION_SENDTO, returning true once it has launched one; any other scheme, or none, returns
 * false.
 */
package com.alnorel.android.helpers.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.JvmStatic

object UrlActionDelegate {

    @JvmStatic
    fun handleUrlScheme(ctx: Context, uri: Uri): Boolean {
        // Scheme matching is exact, so an uppercase TEL falls through to false.
        when (uri.scheme) {
            "tel" -> {
                ctx.startActivity(Intent(Intent.ACTION_DIAL, uri))
                return true
            }
            "mailto" -> {
                ctx.startActivity(Intent(Intent.ACTION_SENDTO, uri))
                return true
            }
        }
        return false
    }

}
