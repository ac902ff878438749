/*
 * Renders a fountain device page with Jetpack Compose. The screen collects a state flow from the
 * view model and shows one of three things: a loading indicator, an error screen or the main
 * content. A separate collector routes one-off effects to snackbars and maintenance handling. User
 * actions travel back as MaintenanceUiEvent values through viewModel.sendEvent, so the composables
 * keep only short-lived UI flags: whether the bottom sheet is open, held by the screen, and
 * whether the rename or delete dialogs are open, held by the main content.
 */
package com.symetec

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.libstyle.compose.AlnorelCircularProgressIndicator
import com.alnorel.android.libstyle.compose.AlnorelDeletionConfirmationDialog
import com.alnorel.android.libstyle.compose.AlnorelErrorScreen
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.actionsbottomsheet.AlnorelActionsBottomSheet
import com.alnorel.android.libstyle.compose.actionsbottomsheet.AlnorelActionsBottomSheetItemModel
import com.alnorel.android.libstyle.compose.theme.radiusShape as defaultRadiusShapes
import com.alnorel.android.libstyle.compose.theme.H2 as deviceTitle
import com.alnorel.android.libstyle.compose.theme.textM as itemSubtitle
import com.alnorel.android.libstyle.compose.theme.textL as itemTitle
import com.alnorel.android.libstyle.compose.theme.largeSize as paddingContent
import com.alnorel.android.libstyle.compose.theme.mediumSize as paddingDefault
import com.alnorel.android.libstyle.compose.theme.smallSize as paddingItem
import com.alnorel.android.libstyle.compose.theme.largeSize as paddingSection
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue as primaryBlue
import com.alnorel.android.libstyle.compose.theme.textXSBold as progressLabel
import com.alnorel.android.libstyle.compose.theme.PureWhite as pureWhite

/**
 * Bordered card holding two info rows split by a white divider. The lights guide row opens a
 * fragment through the current context, and the user manual row launches a view intent.
 */
@Composable
private fun FountainDevicePageInfoSection(modifier: Modifier = Modifier) {
    // Read here because the click lambdas run outside composition, where LocalContext.current
    // cannot be read.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                1.dp,
                pureWhite,
                MaterialTheme.shapes.defaultRadiusShapes
            ),
        horizontalAlignment = Alignment.Start
    ) {
        FountainDevicePageInfoItem(FountainViewState.InfoItem.LIGHTS_GUIDE) {
            showLedInfoFragment(context, it)
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = pureWhite
        )
        FountainDevicePageInfoItem(FountainViewState.InfoItem.USER_MANUAL) {
            it.openSupportPage(context)
        }
    }
}

/**
 * Lays out the loaded fountain page and owns the remove and rename dialog flags. The bottom sheet
 * flag belongs to the caller, so closing the sheet goes through closeBottomSheet.
 */
@Composable
private fun FountainDevicePageMainContent(
    state: FountainState,
    bottomSheetIsOpen: Boolean,
    closeBottomSheet: () -> Unit,
    onMaintenanceItemClick: (MaintenanceItemType) -> Unit,
    onRemoveFountain: () -> Unit = {},
    onUpdateFountainName: (name: String) -> Unit = {},
    paddingValues: PaddingValues
) {
    // These flags survive recomposition through remember, but they are not saved across
    // configuration changes because rememberSaveable is not used.
    val isRemoveDialogVisible = remember { mutableStateOf(false) }
    val isRenameDialogVisible = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // Padding is applied before verticalScroll, so the scaffold's bar insets stay outside the
    // scrolling area and content never slides under the top bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.fountain_device),
            contentDescription = null
        )

        Text(
            text = state.basicInfo.name,
            style = MaterialTheme.typography.deviceTitle
        )


        // The filter state is passed first, so the filter row sits above the fountain row inside
        // the bordered section.
        FountainDevicePageMaintenanceSection(
            state.filterMaintenanceState,
            state.fountainMaintenanceState,
            Modifier.padding(top = paddingContent),
            onMaintenanceItemClick
        )

        FountainDevicePageInfoSection(
            Modifier.padding(horizontal = paddingDefault, vertical = paddingSection)
        )
    }

    // The rename and delete actions only raise a dialog flag. Clearing the screen-level sheet flag
    // happens only through onDismiss, which calls closeBottomSheet.
    if (bottomSheetIsOpen) {
        FountainDevicePageMoreActionsBottomSheet(
            onRename = {
                isRenameDialogVisible.value = true
            },
            onDelete = {
                isRemoveDialogVisible.value = true
            },
            onDismiss = { closeBottomSheet() }
        )
    }

    // The dialog text is the title, formatted with the current name, then a newline, then the
    // message. Confirming calls onRemoveFountain directly; only dismissing clears the flag here.
    if (isRemoveDialogVisible.value) {
        AlnorelDeletionConfirmationDialog(
            text = stringResource(R.string.fountain_delete_title, state.basicInfo.name) + "\n" + stringResource(R.string.fountain_delete_message),
            negativeButtonText = stringResource(R.string.fountain_cancel),
            positiveButtonText = stringResource(R.string.fountain_delete_confirm),
            onConfirm = onRemoveFountain,
            onDismiss = {
                isRemoveDialogVisible.value = false
            }
        )
    }

    // Passes the current name to the dialog and forwards the name it confirms to
    // onUpdateFountainName, which the screen turns into an UpdateFountainName event.
    if (isRenameDialogVisible.value) {
        RenameDialog(
            name = state.basicInfo.name,
            onConfirm = onUpdateFountainName,
            onDismiss = {
                isRenameDialogVisible.value = false
            }
        )
    }
}

/**
 * Public entry point for the page. It wires view model state, effects and events into a Scaffold
 * with a top bar, a snackbar host and a content slot chosen from the loading and fountain fields.
 */
@Composable
fun FountainDevicePageScreen(viewModel: FountainDevicePageViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val fountainDevicePageState by viewModel.observeState().collectAsStateWithLifecycle()
    val snackBarHostState = remember { SnackbarHostState() }
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Held at screen level rather than in the main content, because the top bar action that opens
    // the sheet lives outside the content slot.
    val bottomSheetIsOpen = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // This scope is tied to the composition, so snackbars launched from effect handling are
    // cancelled when the screen leaves composition.
    val snackBarCoroutineScope = rememberCoroutineScope()
    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves. It is not restarted on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.observeEffects().collect {
            // Each effect is handled with the context, snackbar host and scope. A reset request is
            // turned back into a ResetMaintenanceItemLifespan event for the view model.
            it.handleMaintenanceAction(
                context = context,
                snackBarHostState = snackBarHostState,
                coroutineScope = snackBarCoroutineScope,
                onResetMaintenanceItemLifeSpan = { itemType ->
                    viewModel.sendEvent(
                        MaintenanceUiEvent.ResetMaintenanceItemLifespan(itemType)
                    )
                }
            )
        }
    }

    // Defined locally so it reads the latest state. The more button appears only once a fountain
    // is loaded, so the sheet cannot be opened from the loading or error screens.
    @Composable
    fun TopBarMenuContent() {
        if (fountainDevicePageState.fountain != null) {
            FountainDevicePageTopBarAction { bottomSheetIsOpen.value = true }
        }
    }

    Scaffold(
        topBar = {
            AlnorelTopBar(
                actions = { TopBarMenuContent() },
                onNavigationClick = { onBackPressedDispatcher?.onBackPressed() }
            )
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState, Modifier.padding(top = 64.dp)) { snackbarData ->
                Snackbar(snackbarData)
            }
        },
        content = { contentPadding ->
            when {
                // The spinner shows only while loading with no fountain yet. If isLoading is true
                // and a fountain is already present, the else branch runs and the content stays
                // visible during a refresh.
                fountainDevicePageState.isLoading && fountainDevicePageState.fountain == null -> {
                    AlnorelCircularProgressIndicator(paddingValues = contentPadding)
                }

                // A null fountain while not loading is treated as a failure.
                fountainDevicePageState.fountain == null -> {
                    AlnorelErrorScreen(modifier = Modifier.padding(contentPadding))
                }

                else -> {
                    // requireNotNull cannot throw here, because the earlier branches already took
                    // the null case. It is needed because a delegated property cannot be
                    // smart-cast.
                    FountainDevicePageMainContent(
                        state = requireNotNull(fountainDevicePageState.fountain),
                        bottomSheetIsOpen = bottomSheetIsOpen.value,
                        closeBottomSheet = { bottomSheetIsOpen.value = false },
                        onMaintenanceItemClick = {
                            viewModel.sendEvent(
                                MaintenanceUiEvent.OnMaintenanceItemClicked(
                                    it
                                )
                            )
                        },
                        onRemoveFountain = {
                            viewModel.sendEvent(MaintenanceUiEvent.RemoveFountain)
                        },
                        onUpdateFountainName = {
                            viewModel.sendEvent(MaintenanceUiEvent.UpdateFountainName(it))
                        },
                        paddingValues = contentPadding
                    )
                }
            }
        }
    )
}

/**
 * Overflow icon button that reports taps through onClick. The screen uses it to open the actions
 * sheet.
 */
@Composable
private fun FountainDevicePageTopBarAction(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Image(
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = null
        )
    }
}

/**
 * One info row: icon, title and chevron. The whole row is clickable and reports its own item to
 * onClick.
 */
@Composable
private fun FountainDevicePageInfoItem(
    item: FountainViewState.InfoItem,
    onClick: (item: FountainViewState.InfoItem) -> Unit
) {
    // Keyed on item, so the clickable modifier is reused across recompositions until a different
    // entry is shown.
    val clickableModifier = remember(item) {
        Modifier.clickable {
            onClick(item)
        }
    }

    // clickable comes before the padding in the chain, so the padded area is part of the touch
    // target. The row is at least 64dp tall.
    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .padding(
                horizontal = paddingDefault,
                vertical = paddingItem
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = infoIconRes(item)),
            contentDescription = null
        )
        // weight(1f) gives the title all the width left after the two images, which pushes the
        // chevron to the end of the row.
        Text(
            text = stringResource(infoTitleRes(item)),
            modifier = Modifier
                .weight(1f)
                .padding(paddingDefault),
            style = MaterialTheme.typography.itemTitle
        )

        Image(
            painter = painterResource(id = R.drawable.ic_chevron),
            contentDescription = null
        )
    }
}

/**
 * Fires an ACTION_VIEW intent for the support web page, which the system resolves to an activity
 * that can open it.
 */
private fun FountainViewState.InfoItem.openSupportPage(context: Context) {
    context.startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://support.example/fountain/")
        }
    )
}

/**
 * One maintenance row: a 64dp icon, then a title and remaining-days text, then a status ring and a
 * small chevron. Tapping the row reports the item type to onClick.
 */
@Composable
private fun FountainDevicePageMaintenanceItem(
    item: FountainMaintenanceItem,
    onClick: (MaintenanceItemType) -> Unit
) {
    // Remembered once, without keys
    val clickableModifier = remember {
        Modifier.clickable {
            onClick(item.type)
        }
    }

    // The two padding calls add up, giving vertical padding plus a larger start inset than end
    // inset.
    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .padding(vertical = paddingDefault)
            .padding(
                start = paddingContent,
                end = paddingDefault
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = maintenanceIconRes(item.type)),
            contentDescription = null,
            modifier = Modifier.size(64.dp)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = paddingContent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = maintenanceTitleRes(item.type)),
                style = MaterialTheme.typography.itemTitle
            )

            // remainingDays is converted to Int and formatted together with the item type by
            // maintenanceValueText.
            Text(
                text = maintenanceValueText(item.type, item.remainingDays.toInt()),
                style = MaterialTheme.typography.itemSubtitle
            )
        }

        // The ring's colors need a level, so a null level makes requireNotNull throw an
        // IllegalArgumentException.
        FountainDevicePageMaintenanceItemStatus(requireNotNull(item.level), item.percentage)

        Image(
            painter = painterResource(id = R.drawable.ic_chevron),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp)
        )
    }
}

/**
 * Circular status ring with a centered percentage label. The ring, track and text colors are each
 * picked from the maintenance level.
 */
@Composable
private fun FountainDevicePageMaintenanceItemStatus(
    status: MaintenanceLevel,
    progress: Int
) {
    // Progress is treated as a percentage and mapped onto the indicator's 0 to 1 range, for
    // example 75 becomes 0.75f. It is recomputed only when progress changes.
    val progressValue = remember(progress) { progress / 100f }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Mirrored horizontally so the indicator fills counter-clockwise
        CircularProgressIndicator(
            progress = { progressValue },
            modifier = Modifier
                .size(56.dp)
                .scale(-1f, 1f),
            color = progressColor(status),
            strokeWidth = 3.dp,
            trackColor = progressTrackColor(status)
        )

        // Centered over the ring through Box alignment, and shows the raw progress value formatted
        // by the fountain_progress string.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(R.string.fountain_progress, progress),
            color = progressTextColor(status),
            style = MaterialTheme.typography.progressLabel
        )
    }
}

/**
 * Bordered section stacking the filter and fountain maintenance rows, both sharing one click
 * handler.
 */
@Composable
private fun FountainDevicePageMaintenanceSection(
    filterItem: FountainMaintenanceItem,
    fountainItem: FountainMaintenanceItem,
    modifier: Modifier = Modifier,
    onClick: (MaintenanceItemType) -> Unit
) {
    // Horizontal padding is applied before the border, so the border is drawn inset from the
    // column edges by that padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = paddingDefault
            )
            .border(
                1.dp,
                pureWhite,
                MaterialTheme.shapes.defaultRadiusShapes
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FountainDevicePageMaintenanceItem(filterItem, onClick)
        // A 1dp white spacer acts as the divider between the two rows.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(pureWhite)
        )
        FountainDevicePageMaintenanceItem(fountainItem, onClick)
    }
}

/**
 * Bottom sheet offering rename and delete actions. Delete uses the blue text color, and dismissal
 * is reported through onDismiss.
 */
@Composable
private fun FountainDevicePageMoreActionsBottomSheet(
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    // Resolved outside remember, because stringResource is composable and remember's calculation
    // lambda cannot call composables.
    val renameText = stringResource(id = R.string.fountain_action_rename)
    val deleteText = stringResource(id = R.string.fountain_action_delete)
    // The action list is built once on first composition and reused afterwards.
    val actions = remember {
        listOf(
            AlnorelActionsBottomSheetItemModel(
                text = renameText,
                iconRes = R.drawable.ic_edit,
                onClick = onRename
            ),
            AlnorelActionsBottomSheetItemModel(
                text = deleteText,
                textColor = primaryBlue,
                iconRes = R.drawable.ic_delete,
                onClick = onDelete
            )
        )
    }

    AlnorelActionsBottomSheet(
        actions = actions,
        onDismiss = onDismiss
    )
}

/**
 * Replaces whatever is in fragment_container with a new LedInfoFragment and adds the change to the
 * back stack, so pressing back returns to this page. It does nothing when the context is not a
 * FragmentActivity.
 */
private fun showLedInfoFragment(context: Context, item: FountainViewState.InfoItem) {
    when (context) {
        is FragmentActivity -> {
            // commitAllowingStateLoss lets the transaction run even after the activity saved its
            // state. If the activity is later restored, the change can be lost.
            context.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, LedInfoFragment.newInstance())
                .addToBackStack("FountainLedInfoFragment")
                .commitAllowingStateLoss()
        }
    }
}
