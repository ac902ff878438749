package com.alnorel.android.screens.pets.flow

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R

/**
 * Shows a dialog to confirm quitting the pet flow.
 *
 * @param onConfirm Lambda called when the confirm button is clicked.
 * @param onDismiss Lambda called when the dismiss button is clicked or the dialog is dismissed.
 */
@Composable
fun PetFlowQuitConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Tapping outside or pressing back calls onDismiss, the same as the dismiss button. Quitting
    // happens only through onConfirm. A tonal elevation of 0 keeps the Material3 surface tint off
    // the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(id = R.string.alnorel_pets_quit_confirmation_confirm_button))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(id = R.string.alnorel_pets_quit_confirmation_dismiss_button))
            }
        },
        text = {
            Text(stringResource(id = R.string.alnorel_pets_quit_confirmation_message))
        },
        tonalElevation = 0.dp
    )
}
