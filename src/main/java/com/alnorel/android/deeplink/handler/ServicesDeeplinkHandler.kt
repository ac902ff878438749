/*
 * Maps any deep link with host "services" to the main navigation screen opened on the services
 * page, whatever its path or query.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.android.screens.navigation.MainNavigationActivity

class ServicesDeeplinkHandler : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent {
        return MainNavigationActivity.createIntent(context, MainNavigationActivity.NavigationPage.SERVICES)
    }

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "services"
    }
}
