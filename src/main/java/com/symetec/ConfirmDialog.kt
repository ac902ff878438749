/*
 * Shows a cancelable confirmation alert: the positive button runs the stored callback, which does
 * nothing until setOnConfirm replaces it, and the negative button dismisses.
 */
package com.symetec

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

open class ConfirmDialog {
    private var onConfirm: () -> Unit = {}

    /**
     * Reads onConfirm at click time, so a callback set after show still runs.
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) = onConfirm()
    private fun onNegativeClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    open fun setOnConfirm(accept: () -> Unit) {
        onConfirm = accept
    }

    open fun show(context: Context) {
        AlertDialog.Builder(context, ThemeResources.confirmDialogTheme)
            .setTitle(StringResources.confirmDialogTitle)
            .setMessage(StringResources.confirmDialogMessage)
            .setPositiveButton(StringResources.confirmDialogAccept, ::onPositiveClick)
            .setNegativeButton(StringResources.confirmDialogCancel, ::onNegativeClick)
            .setCancelable(true)
            .show()
    }
}
