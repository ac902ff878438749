/*
 * Shows a modal bottom sheet that lists every manual event category as a radio row, so the user
 * can pick one. The sheet holds no selection state: the caller passes the current
 * `selectedCategory` in and gets taps back through `onCategorySelect`, so the checked row changes
 * only when the caller recomposes with a new value. Rows for health-issue categories also show an
 * info icon, and tapping it reports through `onToolTipClick` instead of selecting the row.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.AlnorelModalBottomSheet
import com.alnorel.android.libstyle.compose.noRippleClickable
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.screens.R
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory
import com.alnorel.android.screens.petjournal.ui.manualCategoryIconRes

/**
 * `skipPartiallyExpanded = true` makes the sheet open straight to full height, with no
 * half-expanded stop.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PetJournalLogActivityCategoriesBottomSheet(
    selectedCategory: PetJournalManualEventCategory,
    onDismiss: () -> Unit,
    onCategorySelect: (PetJournalManualEventCategory) -> Unit,
    onToolTipClick: (PetJournalManualEventCategory) -> Unit
) = AlnorelModalBottomSheet(
    onDismissRequest = onDismiss,
    sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
) {
    Column(
        modifier = Modifier.padding(all = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.pet_journal_select_a_category),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.H3
        )

        // The top padding gives this otherwise empty spacer its 24dp of height, which separates
        // the title from the list.
        Spacer(modifier = Modifier.padding(top = 24.dp))

        LazyColumn {
            addCategoryItems(
                selectedCategory = selectedCategory,
                onCategorySelect = onCategorySelect,
                onToolTipClick = onToolTipClick
            )
        }

        // Reserves the navigation bar height below the list even while the bars are hidden, so the
        // last row never sits under them.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBarsIgnoringVisibility))
    }
}

private fun LazyListScope.addCategoryItems(
    selectedCategory: PetJournalManualEventCategory,
    onCategorySelect: (PetJournalManualEventCategory) -> Unit,
    onToolTipClick: (PetJournalManualEventCategory) -> Unit,
) {
    // Every constant of the enum becomes a row, in declaration order.
    val items = PetJournalManualEventCategory.entries
    // Keys come from the enum constant names, which are unique, so rows keep their identity across
    // recompositions. A null content type puts every row in the same reuse pool.
    items(
        count = items.size,
        key = {
            items[it].getItemKey()
        },
        contentType = { null }
    ) { index ->
        PetJournalLogActivityCategoryRadioButton(
            category = items[index],
            isSelected = items[index] == selectedCategory,
            showToolTip = items[index].isHealthIssues,
            onSelect = { onCategorySelect(items[index]) },
            onToolTipClick = { onToolTipClick(items[index]) }
        )
    }
}

/**
 * The whole 48dp row is one selectable element with the radio-button role, so a tap anywhere on
 * the row calls `onSelect`.
 */
@Composable
fun PetJournalLogActivityCategoryRadioButton(
    category: PetJournalManualEventCategory,
    isSelected: Boolean,
    showToolTip: Boolean,
    onSelect: () -> Unit,
    onToolTipClick: () -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .height(48.dp)
                .selectable(
                    selected = isSelected,
                    onClick = { onSelect() },
                    role = Role.RadioButton
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = category.manualCategoryIconRes),
                contentDescription = null
            )
            // `weight(1f)` lets the title area take all the leftover width, which pushes the radio
            // button to the end edge.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = smallSize),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = category.getCategoryTitleRes()),
                    style = MaterialTheme.typography.textL
                )

                // The info icon has its own click handler, separate from the row's select handler.
                // `remember` is keyed on the callback, so the clickable modifier is rebuilt only
                // when a different lambda arrives.
                if (showToolTip) Image(
                    painter = painterResource(id = com.alnorel.android.screens.R.drawable.bg_icon_info),
                    contentDescription = null,
                    modifier = remember(onToolTipClick) { Modifier.noRippleClickable(onClick = { onToolTipClick() }) }
                        .padding(start = smallSize),
                    colorFilter = ColorFilter.tint(PrimaryBlueAlpha22)
                )
            }

            // A null `onClick` leaves the button for display only. Clicks and selection semantics
            // come from the parent row's `selectable`, so one tap is handled once.
            RadioButton(
                selected = isSelected,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colorScheme.primary,
                    unselectedColor = Color.Gray
                )
            )
        }
        // A divider is drawn under every row, including the last one.
        PetJournalLogActivityDivider()
    }
}

/**
 * The list item key uses the constant's `name`, so keys stay the same as long as the constants are
 * not renamed.
 */
private fun PetJournalManualEventCategory.getItemKey() = name
