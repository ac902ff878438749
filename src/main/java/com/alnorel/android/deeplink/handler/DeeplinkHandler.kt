/*
 * Contract for each link type: canHandle screens a Uri, and handle builds its Intent, or null.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri

interface DeeplinkHandler {
    fun canHandle(uri: Uri): Boolean
    suspend fun handle(context: Context, uri: Uri): Intent?
}
