/*
 * Opens geofence settings for the primary camera when the host is camera and the path is exactly
 * /settings/geofence. handle suspends until the personal cameras arrive from the Rx source, takes
 * the primary device info and builds a GeofenceActivity intent from its cube model. With no
 * primary device, it logs an error and returns null, so no screen opens.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.getPrimaryDeviceInfo
import com.alnorel.android.screens.geofence.GeofenceActivity

@StabilityInferred(parameters = 0)
class GeofenceSettingsDeeplinkHandler(
    private val camerasUseCase: AllPersonalCamerasUseCase
) : DeeplinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "camera" && uri.path == "/settings/geofence"
    }

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        val cameras = camerasUseCase.getPersonalCameras().await()
        // Null when the list yields no primary device.
        val deviceInfo = cameras.getPrimaryDeviceInfo()

        return if (deviceInfo != null) {
            GeofenceActivity.newIntent(context, deviceInfo.cubeModel)
        } else {
            PlottLogger.errorLazy(
                TAG,
                IllegalStateException("Last setup camera was not found"),
            ) {
                lastSetupNotFoundMessage("Last setup camera was not found")
            }
            null
        }
    }

    /**
     * Identity helper that supplies the lazily built log message.
     */
    private fun lastSetupNotFoundMessage(message: String) = message
}

private const val TAG = "GeofenceSettingsDeeplinkHandler"
