/*
 * Builds an AlertDialog around a masked password field but does not show it; the caller must call
 * show() on the result.
 */
package com.alnorel.android.setup.screens.setup.wifiselection

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.alnorel.android.R

/**
 * Asks for the password of the chosen Wi-Fi network. The entered text goes to onPasswordEntered
 * when the user confirms; cancelling sends nothing.
 */
object WifiPasswordDialog {

    @JvmStatic
    fun create(
        context: Context,
        ssid: String,
        onPasswordEntered: (String) -> Unit,
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_setup_wifi_password, null)
        val passwordInput = view.findViewById<EditText>(R.id.et_wifi_password)
        // Both flags are needed: the class sets plain text input, and the variation masks the
        // typed characters.
        passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The confirm handler reads the field when it is pressed, so confirming an empty field
        // passes an empty string. The cancel button has no listener and only dismisses the dialog.
        return AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.setup_wifi_password_dialog_title, ssid))
            .setView(view)
            .setPositiveButton(R.string.setup_wifi_password_dialog_connect) { _, _ ->
                onPasswordEntered(passwordInput.text.toString())
            }
            .setNegativeButton(R.string.setup_wifi_password_dialog_cancel, null)
            .create()
    }
}
