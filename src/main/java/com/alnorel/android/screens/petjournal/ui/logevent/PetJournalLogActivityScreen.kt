/*
 * Compose UI for logging a manual pet-journal activity: a category, the pets it applies to, a
 * note, a date, and back and save buttons, with a confirmation step before deletion. The root
 * composable reads screen state and one-off effects from the view model. It turns every user
 * action into an Event passed to sendEvent, and the new state then flows back into the composables
 * below. Flags that only decide whether a sheet, dialog or picker is visible are kept in local
 * remembered state rather than in the view model. An activity-result launcher created here reloads
 * the pet list when the activity it started returns RESULT_OK.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.compose.material3.ExperimentalMaterial3Api
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelCircularProgressIndicator
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.GrayLight
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.radiusM
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory
import com.alnorel.android.screens.petjournal.ui.manualCategoryIconRes

@Composable
@Suppress("LongMethod")
internal fun PetJournalLogActivityScreen(
    viewModel: PetJournalLogEventViewModel
) {
    // The launcher is registered during composition and passed to the effect collector, so a
    // result comes back to this callback. Only RESULT_OK sends ReloadPets; a cancelled result
    // leaves the current pet list unchanged.
    val pcForResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.sendEvent(Event.ReloadPets)
        }
    }
    val context = LocalContext.current
    // Keyed on Unit, this collection starts once when the screen enters composition and is
    // cancelled when it leaves. The context and launcher used are the ones captured at that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.observeEffects().collect(PetJournalLogActivityEffectCollector(context, pcForResult))
    }
    // The State holder itself, not just its value, is given to the top bar actions, so they read
    // the latest value whenever they recompose. Collection pauses while the lifecycle is below
    // STARTED.
    val uiState = viewModel.observeState().collectAsStateWithLifecycle()
    // Visibility of the delete confirmation. It is set to true from the top bar actions and
    // cleared on both confirm and dismiss.
    val isDeleteDialogShown = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            if (!uiState.value.isLoading) {
                // The top bar and its actions are composed only after loading ends, so they act on
                // loaded state.
                AlnorelTopBar(
                    actions = {
                        with(PetJournalLogActivityTopBarActions(uiState, isDeleteDialogShown)) { TopBarActions() }
                    }
                )
            }
        },
        content = { innerPadding ->
            if (uiState.value.isLoading) {
                AlnorelCircularProgressIndicator(innerPadding)
            } else {
                // Each callback maps one UI action to exactly one Event. The content never changes
                // state itself; it only redraws from uiState.value.
                PetJournalLogActivityMainContent(
                    uiState = uiState.value,
                    onCategorySelect = {
                        viewModel.sendEvent(Event.SetCategoryType(it))
                    },
                    onPetChecked = { petId, isChecked ->
                        viewModel.sendEvent(Event.OnPetChecked(petId, isChecked))
                    },
                    onNoteChanged = { viewModel.sendEvent(Event.OnNoteChanged(it)) },
                    onAddPetClick = {
                        viewModel.sendEvent(Event.OnAddPetClick)
                    },
                    onSaveEventClick = { viewModel.sendEvent(Event.SaveActivity) },
                    onDateSelected = { date ->
                        viewModel.sendEvent(Event.OnDateSelected(date)) },
                    innerPadding = innerPadding
                )
            }
        }
    )
    // These dialogs sit outside the Scaffold and are composed whether or not the screen is
    // loading. The visibility flag is passed as a lambda, so it is read inside the dialogs
    // composable rather than here.
    PetJournalLogActivityDialogs(
        uiState = uiState.value,
        showDeletionConfirmationDialog = { isDeleteDialogShown.value },
        onDeletionConfirm = {
            viewModel.sendEvent(Event.DeleteActivity)
            isDeleteDialogShown.value = false
        },
        onDeletionDismiss = { isDeleteDialogShown.value = false }
    )
}

@Composable
fun PetJournalTopBarActions(
    onDeleteClick: () -> Unit
) {
    // Bin icon button that only forwards the click to the caller. The image has no content
    // description.
    IconButton(onClick = onDeleteClick) {
        Image(
            painter = painterResource(id = R.drawable.pc_icon_bin_alpha),
            contentDescription = null
        )
    }
}

@Composable
private fun PetJournalLogActivityButtons(
    isSaveButtonEnabled: Boolean,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The back button goes through the dispatcher, so it triggers the same back handling as the
    // system back gesture. If no dispatcher owner is present, the click does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Both buttons use weight 1f, so they split the row width equally with an 8dp gap between
        // them.
        AlnorelButton(
            text = stringResource(R.string.PJ_Medical_Conditions_CTA_Back),
            enabled = true,
            onClick = { onBackPressedDispatcher?.onBackPressed() },
            buttonStyle = AlnorelButtonStyle.SECONDARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier.weight(1f)
        )
        // Whether save can be pressed comes entirely from state; this composable adds no checks of
        // its own.
        AlnorelButton(
            text = stringResource(R.string.PJ_LogEvent_AddDetails_SaveButton),
            enabled = isSaveButtonEnabled,
            onClick = onSaveClick,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun PetJournalLogActivityCalendarSection(
    dateModel: PetJournalLogActivitySelectedDateModel,
    onDateSelected: (Long) -> Unit
) {
    // Visibility of the date picker, local to this section. It is cleared by the dismiss lambda
    // passed as the picker's last argument.
    val isDialogShown = remember { mutableStateOf(false) }
    // An empty Spacer with top padding takes up that padding as height, so this adds 16dp of
    // vertical space in the Column.
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
    // The row shows the already formatted date from the model; tapping it only opens the picker.
    PetJournalLogActivitySettingItem(
        icon = R.drawable.pc_icon_calendar_alpha,
        text = dateModel.formattedSelectedDate,
        onClick = { isDialogShown.value = true }
    )
    if (isDialogShown.value) {
        // The picked date goes out as a Long through onDateSelected, and the row text changes only
        // after state returns a new formattedSelectedDate.
        datePickerDialog(
            dateModel,
            onDateSelected
        ) { isDialogShown.value = false }
    }
}

@Suppress("LongMethod")
@Composable
fun PetJournalLogActivityMainContent(
    uiState: State,
    onCategorySelect: (PetJournalManualEventCategory) -> Unit,
    onPetChecked: (Long, Boolean) -> Unit,
    onNoteChanged: (String) -> Unit = {},
    onAddPetClick: () -> Unit = {},
    onSaveEventClick: () -> Unit,
    onDateSelected: (Long) -> Unit = {},
    innerPadding: PaddingValues
) {
    // Sheet visibility and the category whose info dialog is open are both UI-only. A null
    // category means no info dialog is shown.
    val isCategorySheetShown = remember { mutableStateOf(false) }
    val infoDialogCategory = remember { mutableStateOf<PetJournalManualEventCategory?>(null) }
    if (isCategorySheetShown.value) {
        // A tooltip tap inside the sheet sets infoDialogCategory, so the info dialog can appear
        // while the sheet is still open.
        PetJournalLogActivityCategoriesBottomSheet(
            selectedCategory = uiState.category,
            onDismiss = { isCategorySheetShown.value = false },
            onCategorySelect = onCategorySelect,
            onToolTipClick = { infoDialogCategory.value = it }
        )
    }
    if (infoDialogCategory.value != null) {
        // The value was checked for null on the line above, so requireNotNull passes and gives a
        // non-null category.
        val category = requireNotNull(infoDialogCategory.value)
        categoryInfoDialog(category) { infoDialogCategory.value = null }
    }

    // The Box layers the scrollable column under the buttons. Padding is applied in order: the
    // Scaffold insets, then 16dp on the sides, then 32dp at top and bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = 16.dp)
            .padding(vertical = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Bottom padding is applied before verticalScroll, so the scroll viewport ends 56dp above
        // the Box bottom. This keeps the end of the form from sitting under the buttons aligned to
        // BottomCenter.
        Column(
            modifier = Modifier
                .padding(bottom = 56.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.PJ_LogEvent_CTA_ChooseActivityType),
                style = MaterialTheme.typography.textM
            )
            Spacer(
                modifier = Modifier.padding(top = 16.dp)
            )
            PetJournalLogActivityCategoryCard(
                categoryType = uiState.category,
                onClick = { isCategorySheetShown.value = true }
            )
            Spacer(
                modifier = Modifier.padding(top = 32.dp)
            )
            // Pets and both pet callbacks go into the pet section: checking or unchecking a pet,
            // and adding a pet.
            choosePetsSection(uiState.pets, onPetChecked, onAddPetClick)
            Spacer(
                modifier = Modifier.padding(top = 32.dp)
            )
            // The note field is controlled: each keystroke goes out as OnNoteChanged, and the text
            // shown is whatever uiState.note holds afterward.
            PetJournalLogActivityAddDetailsSection(uiState.note, onNoteChanged)
            PetJournalLogActivityCalendarSection(
                uiState.selectedDate,
                onDateSelected
            )
        }
        // Declared after the Column, so the buttons are drawn on top of any content that scrolls
        // beneath them.
        PetJournalLogActivityButtons(
            isSaveButtonEnabled = uiState.isSaveButtonEnabled,
            onSaveClick = onSaveEventClick,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun PetJournalLogActivitySettingItem(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Lays out a 48dp-high tappable row with a tinted 24dp icon and weighted text, followed by a
    // full-width divider.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The click modifier is created once and kept for the lifetime of the item
        val clickableModifier = remember { Modifier.clickable { onClick() } }
        Row(
            modifier = modifier
                .height(48.dp)
                .then(clickableModifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(color = PrimaryBlueAlpha22)
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = smallSize)
                    .weight(1f),
                style = MaterialTheme.typography.textL
            )
        }
        PetJournalLogActivityDivider()
    }
}

@Composable
fun PetJournalLogActivityDivider(
    color: Color = GrayLight
) {
    // A 1dp full-width line drawn as a filled Spacer, GrayLight unless the caller passes a color.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color)
    )
}

@Composable
fun PetJournalLogActivityCategoryCard(
    categoryType: PetJournalManualEventCategory,
    onClick: () -> Unit
) {
    // clip, border and the Card shape all use radiusM, so the 1dp border follows the same rounded
    // corners as the card.
    Card(
        onClick = onClick,
        modifier = Modifier
            .height(64.dp)
            .clip(MaterialTheme.shapes.radiusM)
            .border(
                width = 1.dp,
                color = GrayLight,
                shape = MaterialTheme.shapes.radiusM
            ),
        shape = MaterialTheme.shapes.radiusM
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon and title both come from the category value, so the card shows whatever
            // category state holds, with a chevron at the end.
            Image(
                painter = painterResource(id = categoryType.manualCategoryIconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = stringResource(id = categoryType.getCategoryTitleRes()),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                style = MaterialTheme.typography.textL
            )
            Image(
                painter = painterResource(R.drawable.pc_icon_chevron_right_alpha),
                contentDescription = null
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PetJournalLogActivityAddDetailsSection(
    note: String,
    onNoteChanged: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.PJ_LogEvent_AddDetails_SectionTitle),
            style = MaterialTheme.typography.H3
        )
        // A single interaction source is shared by the field, its decoration and its container.
        // This lets focus inside the field switch the border between PrimaryBlue when focused and
        // PrimaryBlueAlpha22 when not.
        val interactionSource = remember { MutableInteractionSource() }
        val colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = PrimaryBlue,
            unfocusedBorderColor = PrimaryBlueAlpha22
        )
        // BasicTextField combined with OutlinedTextFieldDefaults.DecorationBox builds an outlined
        // field with custom padding. aspectRatio(3.9f) sets height from width, for example a
        // 390dp-wide field is 100dp tall. singleLine is false, so the note can wrap.
        BasicTextField(
            value = note,
            onValueChange = onNoteChanged,
            modifier = Modifier
                .padding(top = smallSize)
                .fillMaxWidth()
                .aspectRatio(3.9f),
            textStyle = MaterialTheme.typography.textL,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = note,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    label = {
                        Text(text = stringResource(R.string.PJ_LogEvent_AddDetails_Hint))
                    },
                    colors = colors,
                    contentPadding = PaddingValues(
                        horizontal = mediumSize,
                        vertical = 14.dp
                    ),
                    container = {
                        OutlinedTextFieldDefaults.Container(
                            enabled = true,
                            isError = false,
                            interactionSource = interactionSource,
                            colors = colors
                        )
                    }
                )
            }
        )
    }
}

@Suppress("LongParameterList")
@Composable
fun PetJournalLogActivityDialogs(
    uiState: State,
    showDeletionConfirmationDialog: () -> Boolean,
    onDeletionConfirm: () -> Unit,
    onDeletionDismiss: () -> Unit
) {
    // The when has one branch: the deletion dialog shows while the flag lambda returns true, and
    // nothing is composed otherwise.
    when {
        showDeletionConfirmationDialog() -> {
            // The pets label is remembered keyed on uiState, so it is read again only when a state
            // unequal to the previous one arrives.
            val petLabel = remember(uiState) { uiState.petsLabel }
            deletionConfirmationDialog(
                uiState.category, petLabel, onDeletionConfirm, onDeletionDismiss
            )
        }
    }
}
