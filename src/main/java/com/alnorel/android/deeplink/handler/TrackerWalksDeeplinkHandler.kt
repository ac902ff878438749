/*
 * Turns a tracker walks deeplink into an intent for the walks list screen, which the SuperApp
 * builds. handle first looks up the last set-up tracker among the personal cameras. It then passes
 * that tracker's cubeId to createTrackerWalksListScreenIntent. That method posts a request on the
 * SuperApp navigation contract and waits for a matching intent event. A null result means no
 * screen opens, whether the tracker was missing, the timeout passed or no intent arrived.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.symetec.ConnectEffect
import com.symetec.DeviceKind
import dagger.Lazy
import com.symetec.Navigation
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.getTrackerDeviceInfo
import com.alnorel.android.superapp.SuperappManager
import kotlinx.coroutines.flow.filter

@StabilityInferred(parameters = 0)
class TrackerWalksDeeplinkHandler(
    private val allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
    private val superappManagerLazy: Lazy<SuperappManager>,
) : DeeplinkHandler {

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        val trackerDevice = allPersonalCamerasUseCase.getPersonalCameras()
            .await()!!
            .getTrackerDeviceInfo()

        // With no tracker to target, the handler logs an error and returns null instead of opening
        // a screen.
        if (trackerDevice == null) {
            PlottLogger.errorLazy(TAG, IllegalStateException("Last setup tracker was not found")) {
                "Last setup tracker was not found"
            }
            return null
        }

        // The tracker's cubeId is passed on as the alnorelId of the request.
        return createTrackerWalksListScreenIntent(context, trackerDevice.cubeId)
    }

    override fun canHandle(uri: Uri): Boolean =
        uri.host == "tracker" && uri.path == "/walks"

    private suspend fun createTrackerWalksListScreenIntent(context: Context, alnorelId: Long): Intent? {
        val superappManager = superappManagerLazy.get()
        // Suspends until the tracker support check completes before any request is posted.
        superappManager.isDeviceSupported(DeviceKind.TRACKER).await()

        val intentMessage = ConnectEffect.UiEffect.PrepareWalksListActivityIntent(context, alnorelId)
        val navigationContract = superappManager.trackAlnorelDevice

        // Send the request to the SuperApp and wait for its intent reply, giving up after the timeout
        return withTimeoutOrNull(NAVIGATION_INTENT_TIMEOUT) {
            navigationContract.postIncoming(intentMessage)
            // Other events on outgoing are skipped, and the first walks-list intent event is taken
            // as the reply.
            navigationContract.outgoing
                .filter { it is Navigation.UiEvent.WalksListActivityIntentEvent }
                .first() as Navigation.UiEvent.WalksListActivityIntentEvent
        }?.intent.also { intent ->
            if (intent == null) {
                PlottLogger.errorLazy(TAG, IllegalStateException(INTENT_ERROR)) {
                    INTENT_ERROR
                }
            }
        }
    }

    private companion object {
        private const val TAG = "TrackerWalksDeeplinkHandler"
        private const val INTENT_ERROR = "An error occurred during preparing Intent from the SuperApp"
        /**
         * The timeout is in milliseconds, so 5_000L means five seconds.
         */
        private const val NAVIGATION_INTENT_TIMEOUT = 5_000L
    }

}
