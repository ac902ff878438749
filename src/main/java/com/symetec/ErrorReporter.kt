package com.symetec

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.alnorel.android.R
import com.alnorel.android.libstyle.view.SnackbarHelper
import com.google.android.material.snackbar.Snackbar

/**
 * Logs the tracker screens' failures and shows them to the user.
 */
object ErrorReporter {
    /** Writes [error] to the log under [tag] with [message]. */
    fun report(error: Throwable, tag: String, message: String) {
        PlottLogger.errorLazy(tag, error) { message }
    }

    /** Shows [error] in a snackbar over [parent]. */
    fun showError(error: Throwable, parent: View) {
        SnackbarHelper.makeSnackbar(parent, parent.context.getString(messageOf(error)), Snackbar.LENGTH_LONG).show()
    }

    /** Shows [error] in a dialog that offers to retry ([onRetry]) or to give up ([onCancel]). */
    fun showError(error: Throwable, context: Context, onRetry: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(messageOf(error))
            .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
            .setNegativeButton(R.string.tracker_error_cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }

    private fun messageOf(error: Throwable): Int = when (error.cause ?: error) {
        is java.io.IOException -> R.string.tracker_error_no_connection
        else -> R.string.tracker_error_generic
    }
}
