/*
 * Shows a single-line rename dialog whose text field starts with name and is edited locally.
 * Confirm hands the current text to onConfirm and then closes through onDismiss. Cancel, or
 * dismissing the dialog, only calls onDismiss.
 */
package com.symetec

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp

@Composable
fun RenameDialog(
    name: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so if name changes while the dialog stays shown, the field keeps its
    // current text.
    var text by remember { mutableStateOf(name) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(text)
                    onDismiss()
                },
                content = RenameDialogSingletons.INSTANCE.confirmLabel()
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = RenameDialogSingletons.INSTANCE.dismissLabel())
        },
        title = RenameDialogSingletons.INSTANCE.title(),
        text = {
            TextField(
                value = text,
                onValueChange = { newValue ->
                    text = newValue
                },
                singleLine = true
            )
        },
        tonalElevation = 0.dp
    )
}
