package com.alnorel.android.screens.common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.alnorel.android.R
import kotlin.jvm.JvmStatic

/**
 * Shows a confirmation dialog before a camera is disconnected. Its body text and button label
 * depend on which features the camera has.
 */
object DisconnectCameraDialog {
  private const val UNSET = 0

  @JvmStatic
  fun showDisconnectDialog(
    ctx: Context,
    hasCare: Boolean,
    hasSharing: Boolean,
    onDisconnect: () -> Unit
  ) {
    // First is the dialog message, second the text of the disconnect button.
    val (titleRes, messageRes) = if (hasCare && hasSharing) {
      R.string.accountcube_disconnect_dialog_title_only_care to R.string.accountcube_disconnect_dialog_message
    } else if (hasCare) {
      R.string.accountcube_disconnect_dialog_title_only_care to R.string.accountcube_disconnect_dialog_message
    } else {
      R.string.accountcube_disconnect_dialog_title_only_sharing to R.string.accountcube_disconnect_dialog_message_sharing
    }

    // Tapping the neutral button calls onDisconnect. Cancel has no listener, so it only dismisses
    // the dialog and never calls onDisconnect.
    AlertDialog.Builder(ctx)
      .setTitle(R.string.warning)
      .setMessage(titleRes)
      .setNeutralButton(messageRes) { _, _ ->
        onDisconnect()
      }
      .setNegativeButton(R.string.cancel, null)
      .show()
  }
}
