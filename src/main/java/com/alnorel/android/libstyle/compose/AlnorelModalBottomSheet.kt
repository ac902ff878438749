/*
 * Hands everything to Material 3's ModalBottomSheet and fixes only the container colour to
 * PureWhite.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnorel.android.libstyle.compose.theme.PureWhite

/**
 * Modal bottom sheet of the design system: white, with the drag handle, over the dimmed screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlnorelModalBottomSheet(
    onDismissRequest: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(),
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The default sheetState is remembered in the caller's composition; callers pass their own to
    // show or hide the sheet from code. The default onDismissRequest does nothing.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        modifier = modifier,
        containerColor = PureWhite,
        content = content,
    )
}
