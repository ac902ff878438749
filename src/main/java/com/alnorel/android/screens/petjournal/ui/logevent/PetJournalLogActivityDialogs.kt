/*
 * Compose dialogs for the log-activity screen: category info, date picking and deletion
 * confirmation. They report user actions only through callbacks, so the caller decides visibility
 * and must stop composing a dialog after onDismiss or onConfirm.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory

// Shown only for categories that have an info text.
@Composable
internal fun categoryInfoDialog(
    category: PetJournalManualEventCategory,
    onDismiss: () -> Unit,
) {
    // When titleRes is null nothing is composed, so no dialog shows and onDismiss is never called
    // from here. The title uses getCategoryTitleRes() while the body uses titleRes.
    category.titleRes?.let { healthIssuesTitleRes ->
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(id = R.string.pet_journal_log_activity_dialog_action_gotit))
                }
            },
            title = { Text(stringResource(category.getCategoryTitleRes())) },
            text = { Text(stringResource(healthIssuesTitleRes)) },
            tonalElevation = 0.dp,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun datePickerDialog(
    model: PetJournalLogActivitySelectedDateModel,
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    // The initial millis are read only when the state is first created; later changes to
    // model.selectedDateMillis do not move an already shown picker.
    val state = rememberDatePickerState(initialSelectedDateMillis = model.selectedDateMillis)
    // Confirming passes the picked date before calling onDismiss; with no selection the dialog
    // still closes and onDateSelected is skipped.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    state.selectedDateMillis?.let { onDateSelected(it) }
                    onDismiss()
                },
            ) {
                Text(stringResource(id = R.string.pet_journal_log_activity_select_date_done))
            }
        },
        tonalElevation = 0.dp,
    ) {
        DatePicker(state = state)
    }
}

@Composable
fun deletionConfirmationDialog(
    category: PetJournalManualEventCategory,
    petNames: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The confirm button calls only onConfirm, not onDismiss, so the caller closes the dialog. The
    // whole question sits in the title, built from the category title and petNames.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
            ) {
                Text(stringResource(id = R.string.pet_journal_log_activity_deletion_confirmation_yes))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text(stringResource(id = R.string.pet_journal_log_activity_deletion_confirmation_cancel))
            }
        },
        title = {
            Text(
                stringResource(
                    R.string.pet_journal_log_activity_deletion_confirmation_msg,
                    stringResource(category.getCategoryTitleRes()),
                    petNames,
                ),
            )
        },
        tonalElevation = 0.dp,
    )
}
