/*
 * Handles https app links whose path contains mobile-app and whose setup query is fountain by
 * asking the SuperappManager for a setup activity intent. handle fetches the lazily provided
 * manager and initializes it for FOUNTAIN. It then posts a PrepareSetupActivityIntent request to
 * the fountain device and waits for the matching effect on its outgoing flow. If no intent arrives
 * in time, it logs an error and returns null.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.symetec.PlottLogger
import com.symetec.ConnectEffect
import com.symetec.DeviceKind
import dagger.Lazy
import com.symetec.Navigation
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import com.alnorel.android.superapp.SuperappManager

@StabilityInferred(parameters = 1)
class FountainSetupDeeplinkHandler(
    private val superappManagerLazy: Lazy<SuperappManager>,
) : DeeplinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        if (!DeeplinkHandlerHelper.isAppHttpsUri(uri)) return false
        val path = uri.path ?: return false
        // The path check ignores case, but the setup value must equal fountain exactly.
        return path.contains("mobile-app", ignoreCase = true) &&
            uri.getQueryParameter("setup") == "fountain"
    }

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        // The manager is created only once a matching link is actually handled.
        val superapp = superappManagerLazy.get()

        superapp.safeInitialize(DeviceKind.FOUNTAIN)

        val input = ConnectEffect.ServiceEffect.PrepareSetupActivityIntent(context)
        val fountainDevice = superapp.fountainAlnorelDevice
        // Sends the request and waits up to 5 seconds for the setup intent answer
        val result = withTimeoutOrNull(5000L) {
            // The first SetupActivityIntentEffect ends collection, and filterIsInstance skips any
            // other outgoing effects.
            fountainDevice.postIncoming(input)
            fountainDevice.outgoing
                .filterIsInstance<Navigation.SideEffect.SetupActivityIntentEffect>()
                .first()
        }
        // Null here means the five second wait ran out or the effect carried no intent.
        return result?.intent ?: run {
            PlottLogger.errorLazy(
                TAG,
                IllegalStateException("An error occurred during preparing Intent from the SuperApp")
            ) {
                setupErrorMessage("An error occurred during preparing Intent from the SuperApp")
            }
            null
        }
    }

    private fun setupErrorMessage(message: String) = message
}

private const val TAG = "FountainSetupDeeplinkHandler"
