/*
 * Turns camera care-settings deep links into an Intent for the detection settings screen of the
 * primary personal camera. canHandle accepts host camera with one of two exact paths. handle loads
 * the cameras and picks the primary one. The events path requests the care-events screen, which is
 * honored only when that camera's care data reports care enabled. When no primary camera exists,
 * handle logs the error and returns null.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity
import com.alnorel.android.screens.getPrimaryCamera

@Suppress("ReturnCount")
class CareSettingsDeeplinkHandler(
    private val allPersonalCamerasUseCase: AllPersonalCamerasUseCase
) : DeeplinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        // Paths are compared exactly, so a trailing slash or any deeper sub-path does not match.
        return uri.host == URI_HOST &&
            (uri.path == URI_PATH_CAMERA_SETTINGS_CARE || uri.path == URI_PATH_CAMERA_SETTINGS_CARE_EVENTS)
    }

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        // A null camera list throws NullPointerException at !!, before the null check below, which
        // only covers a missing primary camera.
        val camera = allPersonalCamerasUseCase.getPersonalCameras().await()!!.getPrimaryCamera()
        if (camera == null) {
            PlottLogger.instance.errorLazy(
                TAG,
                IllegalStateException("Last setup camera was not found")
            ) {
                "Last setup camera was not found"
            }
            return null
        }
        val shouldOpenCareEventsDetailsDirectly = uri.path == URI_PATH_CAMERA_SETTINGS_CARE_EVENTS
        return camera.createSettingsIntent(context, shouldOpenCareEventsDetailsDirectly)
    }

    private fun PersonalCamera.createSettingsIntent(
        context: Context,
        shouldOpenCareEventsDetailsDirectly: Boolean
    ): Intent {
        // Starts false, so a camera with no careData, or one where care is disabled, opens the
        // plain settings screen even for /settings/care/events.
        var shouldOpenCareEventsDetailsScreen = false
        if (shouldOpenCareEventsDetailsDirectly) {
            careData?.let { careData ->
                shouldOpenCareEventsDetailsScreen = careData.isCareEnabled()
            }
        }
        return CameraDetectionSettingsActivity.createIntent(
            context,
            CameraDetectionSettingsActivity.Arguments(
                cubeId = cubeModel.id,
                isCubeOwner = isOwnCamera,
                shouldOpenCareEventsScreen = shouldOpenCareEventsDetailsScreen,
                true
            )
        )
    }

    private companion object {
        const val TAG = "CareSettingsDeeplinkHandler"
        const val URI_HOST = "camera"
        const val URI_PATH_CAMERA_SETTINGS_CARE = "/settings/care"
        const val URI_PATH_CAMERA_SETTINGS_CARE_EVENTS = "/settings/care/events"
    }
}
