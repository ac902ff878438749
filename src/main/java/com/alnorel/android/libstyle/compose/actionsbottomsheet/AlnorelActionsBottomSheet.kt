/*
 * Shows a modal bottom sheet that lists tappable actions, each as a row with an icon and a label.
 * AlnorelActionsBottomSheet renders one AlnorelActionsBottomSheetItem per model, in list order. A
 * tap launches a coroutine that runs the model's onClick, animates the sheet away, then calls
 * onDismiss. onDismiss is also the sheet's own dismiss request, so it runs on a tap as well as on
 * a swipe or outside touch.
 */
package com.alnorel.android.libstyle.compose.actionsbottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.AlnorelModalBottomSheet
import com.alnorel.android.libstyle.compose.theme.textM
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AlnorelActionsBottomSheet(
    actions: List<AlnorelActionsBottomSheetItemModel>,
    onDismiss: () -> Unit,
) {

    // With skipPartiallyExpanded set, the sheet opens straight to full height and hide() collapses
    // it directly to hidden, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // A scope is needed because sheetState.hide() suspends; the scope is cancelled when this
    // composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    AlnorelModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            actions.forEach { action ->
                AlnorelActionsBottomSheetItem(action) {
                    // Run the action, then hide the sheet before dismissing it
                    coroutineScope.launch {
                        action.onClick()
                        // hide() suspends until the hide animation finishes, so onDismiss only
                        // runs once the sheet is off screen; if the scope is cancelled first,
                        // onDismiss is never reached.
                        sheetState.hide()
                        onDismiss.invoke()
                    }
                }
            }

            // This space is as tall as the navigation bar even while the bar is hidden, so the
            // last row is never drawn under it.
            Spacer(
                Modifier.windowInsetsBottomHeight(
                    WindowInsets.navigationBarsIgnoringVisibility
                )
            )
        }
    }
}

@Composable
private fun AlnorelActionsBottomSheetItem(
    model: AlnorelActionsBottomSheetItemModel,
    onClick: () -> Unit,
) {

    // The 48dp height minus 12dp padding top and bottom leaves 24dp, which matches the icon size;
    // the clickable area covers the whole row, padding included.
    Row(
        modifier = remember(onClick) { Modifier.clickable(onClick = onClick) }
            .fillMaxWidth()
            .height(48.dp)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description is null because the Text next to the icon already carries the label.
        Image(
            painter = painterResource(id = model.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = model.iconTint?.let { ColorFilter.tint(it) }
        )
        Text(
            text = model.text,
            modifier = Modifier.padding(start = 12.dp),
            color = model.textColor,
            style = MaterialTheme.typography.textM
        )
    }
}
