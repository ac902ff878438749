package com.alnorel.android.setup.screens.setup.wifiselection

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.alnorel.android.R
import com.alnorel.android.setup.screens.setup.configuration.SetupError

/**
 * Tells the user the device could not join the chosen network: a wrong password for
 * ERROR_AUTH_FAILED, otherwise a failed connection to the router. The choice comes back as an
 * Action; closing the dialog any other way gives DISMISS.
 */
object IncorrectWifiPasswordDialog {

    enum class Action {
        TRY_AGAIN,
        HELP,
        DISMISS
    }

    @JvmStatic
    fun create(
        context: Context,
        ssid: String,
        setupError: SetupError,
        onAction: (Action) -> Unit,
    ): AlertDialog {
        val message = if (setupError == SetupError.ERROR_AUTH_FAILED) {
            context.getString(R.string.setup_wifi_incorrect_password_message, ssid)
        } else {
            context.getString(R.string.setup_wifi_cannot_connect_message, ssid)
        }
        var action = Action.DISMISS
        return AlertDialog.Builder(context)
            .setTitle(R.string.setup_wifi_incorrect_password_title)
            .setMessage(message)
            .setPositiveButton(R.string.setup_wifi_incorrect_password_try_again) { _, _ -> action = Action.TRY_AGAIN }
            .setNeutralButton(R.string.setup_wifi_incorrect_password_help) { _, _ -> action = Action.HELP }
            .setOnDismissListener { onAction(action) }
            .create()
    }
}
