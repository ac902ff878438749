/*
 * Shows a deletion confirmation dialog that uses the caller's text as its title and reports the
 * choice through two callbacks.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.GrayWarm

@Composable
fun AlnorelDeletionConfirmationDialog(
    text: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Every way out calls onDismiss: confirming runs onConfirm and then onDismiss, while the
    // negative button and a dismiss request run only onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                }
            ) {
                // Only the positive label is tinted GrayWarm.
                Text(positiveButtonText, color = GrayWarm)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(negativeButtonText)
            }
        },
        title = { Text(text) },
        tonalElevation = 0.dp
    )
}
