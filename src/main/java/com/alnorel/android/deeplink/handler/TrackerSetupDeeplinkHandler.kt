/*
 * Sends deeplinks whose host is tracker and whose path is exactly /setup to the pet selection
 * screen; handle ignores the rest of the URI.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.superapp.ui.setup.petselection.SuperappPetSelectionActivity

@StabilityInferred(parameters = 1)
class TrackerSetupDeeplinkHandler : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent {
        return SuperappPetSelectionActivity.createIntent(context)
    }

    override fun canHandle(uri: Uri): Boolean {
        // The path must match exactly, so /setup/ with a trailing slash is refused.
        return uri.host == "tracker" && uri.path == "/setup"
    }
}
