/*
 * Opens the tracker dashboard by asking the SuperApp to prepare the intent for the tracker found
 * among the personal cameras. handle takes that tracker's cubeId and passes it to
 * createTrackerDashboardScreenIntent. That method initializes the SuperApp for trackers, posts a
 * request to its message processor and waits for the matching reply. A missing tracker, a timeout
 * or a reply without an intent each logs an error and yields null.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.symetec.DeviceKind
import dagger.Lazy
import com.symetec.PlottLogger
import com.symetec.ConnectEffect.UiEffect.PrepareHomeActivityIntent
import com.symetec.Navigation.UiEvent.HomeActivityIntentEvent
import kotlinx.coroutines.rx2.await
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.getTrackerDeviceInfo
import com.alnorel.android.superapp.SuperappManager
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "TrackerDashboardDeeplinkHandler"

class TrackerDashboardDeeplinkHandler(
    private val allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
    private val superappManagerLazy: Lazy<SuperappManager>
) : DeeplinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "tracker" && uri.path == "/dashboard"
    }

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        val cameras = allPersonalCamerasUseCase.getPersonalCameras().await()
        val lastSetupTracker = cameras.getTrackerDeviceInfo()
        if (lastSetupTracker == null) {
            PlottLogger.errorLazy(TAG, IllegalStateException("Last setup tracker was not found")) {
                "Last setup tracker was not found"
            }
            return null
        }

        val cubeId = lastSetupTracker.cubeId
        return createTrackerDashboardScreenIntent(context, cubeId)
    }

    private suspend fun createTrackerDashboardScreenIntent(
        context: Context,
        alnorelId: Long
    ): Intent? {
        // The SuperappManager is resolved from the dagger Lazy only here, when a dashboard link is
        // handled, not when the handler is built.
        val superapp = superappManagerLazy.get()
        superapp.safeInitialize(DeviceKind.TRACKER)

        val request = PrepareHomeActivityIntent(context, alnorelId)
        val messageProcessor = superapp.trackAlnorelDevice
        // Sends the request to the SuperApp and waits for its intent reply
        return withTimeoutOrNull(TRACKER_DASHBOARD_SCREEN_LIMIT_TIMEOUT) {
            messageProcessor.postIncoming(request)
            // filterIsInstance skips other event types, and first() stops collecting after the
            // first matching event.
            messageProcessor.outgoing
                .filterIsInstance<HomeActivityIntentEvent>()
                .first()
        }?.intent ?: run {
            val errorMessage = "An error occurred during preparing Intent from the SuperApp"
            PlottLogger.errorLazy(
                TAG,
                IllegalStateException(errorMessage)
            ) { errorMessage }
            null
        }
    }

    companion object {

        /**
         * The timeout is in milliseconds, the unit withTimeoutOrNull uses for a Long, so it is 5
         * seconds.
         */
        private const val TRACKER_DASHBOARD_SCREEN_LIMIT_TIMEOUT = 5_000L
    }
}
