/*
 * Turns camera timeline, daily diary and stream preview deeplinks into an intent for
 * DevicePreviewActivity. handle first picks the timeline item type from the URI, then a cube id:
 * stream previews take it from the last path segment, other links from
 * DeeplinkHandlerHelper.getIdParameter. When no id is found, it loads the personal cameras and
 * uses the primary one, dropping back to CARE_VIDEO unless that camera's care plan is enabled.
 * Every failure is logged and yields null rather than an intent.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.getPrimaryCamera
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationAction
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationParams
import com.alnorel.android.screens.preview.DevicePreviewActivity
import com.alnorel.android.screens.preview.timeline.TimelineItemType

@StabilityInferred(parameters = 0)
class DevicePreviewDeeplinkHandler(
    private val camerasUseCase: AllPersonalCamerasUseCase
) : DeeplinkHandler {

    /**
     * Either URI family is claimed: host camera with an exact timeline or daily diary path, or
     * host services with stream_preview anywhere in the path.
     */
    override fun canHandle(uri: Uri): Boolean {
        return isDevicePreviewUri(uri) || isStreamPreviewUri(uri)
    }

    /**
     * Example: services/stream_preview/42 opens cube 42 on CARE_VIDEO, while camera/dailydiary
     * with no id goes through the primary camera lookup.
     */
    override suspend fun handle(context: Context, uri: Uri): Intent? {
        val timelineItemType = if (isStreamPreviewUri(uri)) {
            TimelineItemType.CARE_VIDEO
        } else {
            uri.path.toTimelineItemType()
        }
        // Null means the path is neither /timeline nor /dailydiary, which can happen if handle is
        // called without canHandle.
        if (timelineItemType == null) {
            val message = "TimelineItemType for the uri.path=${uri.path} was not found"
            PlottLogger.errorLazy(TAG, IllegalArgumentException(message)) {
                timelineNotFoundMessage(message)
            }
            return null
        }

        val cubeId = parseCubeId(uri)
        return if (cubeId != null) {
            createDevicePreviewIntent(context, cubeId, timelineItemType)
        } else {
            loadLastSetupIntent(context, timelineItemType)
        }
    }

    private fun isDevicePreviewUri(uri: Uri): Boolean {
        // Paths must match exactly, so a trailing slash such as /timeline/ is not accepted.
        return uri.host == "camera" && uri.path in listOf("/timeline", "/dailydiary")
    }

    private fun isStreamPreviewUri(uri: Uri): Boolean {
        // Comparing with true turns a null path into false.
        return uri.host == "services" && uri.path?.contains("stream_preview") == true
    }

    private fun parseCubeId(uri: Uri): Long? {
        return if (isStreamPreviewUri(uri)) {
            // A non-numeric segment, as in stream_preview/abc, gives null and leads to the primary
            // camera lookup.
            uri.pathSegments.lastOrNull()?.toLongOrNull()
        } else {
            DeeplinkHandlerHelper.getIdParameter(uri)
        }
    }

    /**
     * A null path or any other path maps to null.
     */
    private fun String?.toTimelineItemType(): TimelineItemType? {
        return when (this) {
            "/timeline" -> TimelineItemType.CARE_VIDEO
            "/dailydiary" -> TimelineItemType.DAILY_DIARY
            else -> null
        }
    }

    private suspend fun loadLastSetupIntent(
        context: Context,
        timelineItemType: TimelineItemType
    ): Intent? {
        // Suspends until the Rx source from getPersonalCameras delivers the camera list.
        val cameras = camerasUseCase.getPersonalCameras().await()
        val primaryCamera = cameras.getPrimaryCamera()
        val primaryCameraCareData = primaryCamera?.careData
        // Without an enabled care plan only the care video timeline is available
        val selectedTimelineItemType = if (primaryCamera != null && primaryCameraCareData != null) {
            if (primaryCameraCareData.isCareEnabled()) {
                timelineItemType
            } else {
                TimelineItemType.CARE_VIDEO
            }
        } else {
            TimelineItemType.CARE_VIDEO
        }

        // An intent is built only when the primary camera has a cube model id; otherwise the error
        // is logged and null is returned.
        return primaryCamera?.cubeModel?.id?.run {
            createDevicePreviewIntent(context, this, selectedTimelineItemType)
        } ?: run {
            PlottLogger.errorLazy(TAG, IllegalStateException("Last setup camera was not found")) {
                lastSetupNotFoundMessage("Last setup camera was not found")
            }
            null
        }
    }

    private fun createDevicePreviewIntent(
        context: Context,
        cubeId: Long,
        timelineItemType: TimelineItemType
    ): Intent {
        return DevicePreviewActivity.createIntent(
            context = context,
            cubeId = cubeId,
            navigationParams = DevicePreviewNavigationParams(
                newCubeId = cubeId,
                action = DevicePreviewNavigationAction.DevicePreview(
                    timelineItemType = timelineItemType
                )
            )
        )
    }

    /**
     * Identity helper that supplies the lazily built log message.
     */
    private fun timelineNotFoundMessage(message: String) = message

    private fun lastSetupNotFoundMessage(message: String) = message
}

private const val TAG = "DevicePreviewDeeplinkHandler"
