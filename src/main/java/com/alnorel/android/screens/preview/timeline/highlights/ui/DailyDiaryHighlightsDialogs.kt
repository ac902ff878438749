/*
 * Renders the overlays of the daily diary highlights screen: an actions bottom sheet and a
 * deletion confirmation dialog. Each appears only while its visibility lambda returns true when
 * read during composition, so the caller's state decides what shows. The two checks are
 * independent, so both overlays can compose at once. Every callback defaults to a private no-op,
 * which lets callers omit the actions they don't handle. The sheet builds its list of action items
 * and passes it, with the dismiss callback, to the shared library bottom sheet.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelDeletionConfirmationDialog
import com.alnorel.android.libstyle.compose.actionsbottomsheet.AlnorelActionsBottomSheet
import com.alnorel.android.libstyle.compose.actionsbottomsheet.AlnorelActionsBottomSheetItemModel
import com.alnorel.android.libstyle.compose.theme.GrayMedium as grayMedium
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue as primaryBlue

@Composable
fun DailyDiaryHighlightsDialogs(
    showMoreActionsBottomSheet: () -> Boolean,
    showDeletionConfirmationDialog: () -> Boolean,
    showDeleteAction: Boolean,
    onFirstMoreAction: () -> Unit = ::ignoreFirstDialogAction,
    onSecondMoreAction: () -> Unit = ::ignoreSecondDialogAction,
    onThirdMoreAction: () -> Unit = ::ignoreThirdDialogAction,
    onDismissMoreActions: () -> Unit = ::ignoreFourthDialogAction,
    onConfirmDeletion: () -> Unit = ::ignoreConfirmDeletionAction,
    onDismissDeletion: () -> Unit = ::ignoreDismissDeletionAction
) {
    if (showMoreActionsBottomSheet()) {
        DailyDiaryHighlightsMoreActionsBottomSheet(
            showDeleteAction = showDeleteAction,
            onFirstMoreAction = onFirstMoreAction,
            onSecondMoreAction = onSecondMoreAction,
            onThirdMoreAction = onThirdMoreAction,
            onDismissMoreActions = onDismissMoreActions
        )
    }

    if (showDeletionConfirmationDialog()) {
        // Confirm and dismiss callbacks are passed straight through, so closing the dialog is up
        // to the caller, typically by making showDeletionConfirmationDialog return false.
        AlnorelDeletionConfirmationDialog(
            text = stringResource(R.string.daily_diary_highlights_delete_dialog_message),
            positiveButtonText = stringResource(R.string.daily_diary_highlights_delete_dialog_button_delete),
            negativeButtonText = stringResource(R.string.button_cancel_title),
            onConfirm = onConfirmDeletion,
            onDismiss = onDismissDeletion
        )
    }
}

/**
 * Unlike the other callbacks, onDismissMoreActions has no default, so every caller must say how
 * the sheet closes.
 */
@Composable
private fun DailyDiaryHighlightsMoreActionsBottomSheet(
    showDeleteAction: Boolean,
    onFirstMoreAction: () -> Unit = ::ignoreFirstMoreAction,
    onSecondMoreAction: () -> Unit = ::ignoreSecondMoreAction,
    onThirdMoreAction: () -> Unit = ::ignoreThirdMoreAction,
    onDismissMoreActions: () -> Unit
) {
    // Strings are resolved here because stringResource is composable and cannot be called inside
    // remember's calculation block.
    val removeVideoFromDiaryText = stringResource(R.string.daily_diary_highlights_modal_remove_from_diary)
    val adjustCropText = stringResource(R.string.daily_diary_highlights_modal_adjust_crop)
    val deleteVideoText = stringResource(R.string.daily_diary_highlights_modal_delete_video)
    // remember has no keys, so the list is built once when the sheet enters composition, and the
    // showDeleteAction value and callbacks captured then stay in use until it leaves composition.
    val items = remember {
        buildList {
            add(
                AlnorelActionsBottomSheetItemModel(
                    text = removeVideoFromDiaryText,
                    iconRes = R.drawable.ic_remove_from_care,
                    iconTint = primaryBlue,
                    onClick = onFirstMoreAction
                )
            )
            add(
                AlnorelActionsBottomSheetItemModel(
                    text = adjustCropText,
                    iconRes = R.drawable.ic_crop_24,
                    iconTint = primaryBlue,
                    onClick = onSecondMoreAction
                )
            )
            // The sheet therefore holds two items, or three when deletion is allowed, with delete
            // always last and drawn gray in both text and icon rather than blue.
            if (showDeleteAction) {
                add(
                    AlnorelActionsBottomSheetItemModel(
                        text = deleteVideoText,
                        textColor = grayMedium,
                        iconRes = R.drawable.ic_trash_bin,
                        iconTint = grayMedium,
                        onClick = onThirdMoreAction
                    )
                )
            }
        }
    }

    AlnorelActionsBottomSheet(
        actions = items,
        onDismiss = onDismissMoreActions
    )
}

/**
 * The no-op defaults return Unit and do nothing, so an omitted callback makes its action silently
 * ignored.
 */
private fun ignoreFirstDialogAction() = Unit

private fun ignoreSecondDialogAction() = Unit

private fun ignoreThirdDialogAction() = Unit

private fun ignoreFourthDialogAction() = Unit

private fun ignoreConfirmDeletionAction() = Unit

private fun ignoreDismissDeletionAction() = Unit

private fun ignoreFirstMoreAction() = Unit

private fun ignoreSecondMoreAction() = Unit

private fun ignoreThirdMoreAction() = Unit
