/*
 * Sends every URI whose host is setup to the device selection screen in SETUP mode with no cube
 * id. The rest of the URI is ignored, so all matching links open the same screen.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.alnorel.android.setup.screens.selection.SetupDeviceSelectionActivity
import com.alnorel.android.setup.screens.setup.configuration.SetupMode

@StabilityInferred(parameters = 1)
class DeviceSetupDeeplinkHandler : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        return SetupDeviceSelectionActivity.buildIntent(
            context, SetupDeviceSelectionActivity.Arguments(
                setupMode = SetupMode.SETUP, cubeId = null
            )
        )
    }

    override fun canHandle(uri: Uri): Boolean {
        return uri.getHost() == "setup"
    }
}
