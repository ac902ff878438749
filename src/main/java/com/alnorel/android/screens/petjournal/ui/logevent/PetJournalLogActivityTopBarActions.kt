/*
 * Shows the top bar actions only while the screen state type is EDIT. Their callback sets the
 * shared isDeleteDialogShown flag to true. Because uiState is read during composition, a type
 * change recomposes and adds or removes the actions.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PetJournalLogActivityTopBarActions(
    private val uiState: androidx.compose.runtime.State<State>,
    private val isDeleteDialogShown: MutableState<Boolean>,
) {

    @Composable
    fun RowScope.TopBarActions() {
        if (uiState.value.type == State.Type.EDIT) {
            PetJournalTopBarActions {
                isDeleteDialogShown.value = true
            }
        }
    }

}
