/*
 * Renders the pet journal feed screen and connects it to a view model through events, observed
 * state and one-shot effects. PetJournalFeedScreen collects state with lifecycle awareness and
 * turns clicks into Event.OnClickAction or Event.LoadNextPage. It also hands three activity-result
 * launchers to each effect's handleEffect, so the screens those effects open can report back.
 * PetJournalFeedScaffold checks error, first load, onboarding empty, plain empty and the main feed
 * in that order. Results from the second launcher also reach handleLogActivityResult, which can
 * show a snackbar through the SnackbarHostState shared with the scaffold.
 */
package com.alnorel.android.screens.petjournal.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelErrorScreen
import com.alnorel.android.libstyle.compose.AlnorelCircularProgressIndicator
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarType
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.screens.petjournal.ui.emptystate.PetJournalEmptyState
import com.alnorel.android.screens.petjournal.ui.emptystate.PetJournalOnboardingEmptyScreen
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogActivityResultData
import com.alnorel.android.superapp.SuperappManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the title, an optional selector, then either a spinner or the paged events list. When
 * isIncomplete is false, the list branch needs both uiState.events and selectedSelectorType to be
 * non-null, and requireNotNull throws IllegalArgumentException if either is null.
 */
@Composable
internal fun PetJournalFeedMainContent(
    uiState: State,
    onClickAction: (PetJournalClickAction) -> Unit,
    onUpsellCtaClick: () -> Unit = {},
    innerPadding: PaddingValues,
) {
    // The scaffold's inner padding applies first, and the extra padding stacks on it: 32 dp top,
    // 16 dp bottom and 16 dp on each side.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(top = 32.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.pet_journal_hub_title),
                style = MaterialTheme.typography.H2
            )
            // The selector is drawn only when isSelectorReady is true. It then still requires
            // selectedSelectorType to be non-null, so the state must set both together.
            if (uiState.isSelectorReady) {
                PetJournalFeedEventsSelector(
                    selectedType = requireNotNull(uiState.selectedSelectorType),
                    onSelectorClicked = { onClickAction(PetJournalClickAction.OnSelectorClick(it)) },
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
            }
            // While isIncomplete is true, the spinner replaces the list, so the list's
            // requireNotNull checks are never evaluated.
            if (uiState.isIncomplete) {
                AlnorelCircularProgressIndicator()
            } else {
                // onLoadMore is wired to onUpsellCtaClick, which PetJournalFeedScreen sets to send
                // Event.LoadNextPage. hasMore and showLoadingIndicator come from hasNextPage and
                // isPageLoading.
                PetJournalEventsLazyColumn(
                    events = requireNotNull(uiState.events),
                    selectorType = requireNotNull(uiState.selectedSelectorType),
                    remoteImageModel = uiState.currentUserImageModel,
                    showLoadingIndicator = uiState.isPageLoading,
                    hasMore = uiState.hasNextPage,
                    onClickAction = onClickAction,
                    onLoadMore = onUpsellCtaClick
                )
            }
        }
    }
}

/**
 * Chooses the body shown inside a Scaffold that is pushed down 56 dp and given zero window insets,
 * so it adds no system-bar padding of its own.
 */
@Composable
internal fun PetJournalFeedScaffold(
    uiState: State,
    snackBarHostState: SnackbarHostState,
    onClickAction: (PetJournalClickAction) -> Unit,
    onUpsellCtaClick: () -> Unit = {},
) {
    Scaffold(
        modifier = Modifier
            .padding(top = 56.dp),
        snackbarHost = {
            PetJournalFeedSnackbarHost(
                snackBarHostState = snackBarHostState,
                modifier = if(!uiState.events.isNullOrEmpty()) {
                    Modifier.padding(top = 64.dp)
                } else {
                    Modifier
                }
            )
        },
        floatingActionButton = {
            if (!uiState.events.isNullOrEmpty()) {
                // The FAB is shown only with a non-empty feed. It is expanded until
                // isLogActivityClicked is set.
                PetJournalFeedFloatingActionButton(
                    isFabExpanded = !uiState.isLogActivityClicked,
                    onClick = {
                        onClickAction(PetJournalClickAction.OnLogActivityClick)
                    }
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        contentWindowInsets = WindowInsets(
            left = 0.dp,
            top = 0.dp,
            right = 0.dp,
            bottom = 0.dp
        ),
    ) { innerPadding ->
        when {
            // The branches are checked top to bottom, so an error hides every other state.
            uiState.isError -> AlnorelErrorScreen()
            // The spinner shows only while the initial load is running and no events exist yet. If
            // isInitialLoading is true but events already exist, this branch is skipped and one of
            // the later branches is chosen.
            uiState.isInitialLoading && uiState.events == null -> {
                AlnorelCircularProgressIndicator(paddingValues = innerPadding)
            }

            // An empty list, as opposed to null, shows onboarding when
            // shouldShowOnboardingEmptyScreen is set and the generic empty state otherwise. Both
            // CTAs send the same OnLogActivityClick as the FAB.
            uiState.events?.isEmpty() == true && uiState.shouldShowOnboardingEmptyScreen -> {
                PetJournalOnboardingEmptyScreen(
                    items = uiState.onboardingEmptyStateItems,
                    innerPadding = innerPadding,
                    onCtaClick = { onClickAction(PetJournalClickAction.OnLogActivityClick) }
                )
            }

            uiState.events?.isEmpty() == true -> {
                PetJournalEmptyState(
                    innerPadding = innerPadding,
                    onCtaClick = { onClickAction(PetJournalClickAction.OnLogActivityClick) }
                )
            }

            else -> {
                // Every remaining state lands here, including events being null while
                // isInitialLoading is false.
                PetJournalFeedMainContent(uiState, onClickAction, onUpsellCtaClick, innerPadding)
            }
        }
    }
}

@Composable
internal fun PetJournalFeedScreen(
    viewModel: PetJournalViewModel,
    superappManager: SuperappManager,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The host state is remembered so queued snackbars survive recomposition. The same instance
    // feeds both the scaffold and handleLogActivityResult.
    val snackBarHostState = remember { SnackbarHostState() }
    // Reloads the journal only when the launched activity returns result code 1. Any other code,
    // including RESULT_OK and RESULT_CANCELED, is ignored.
    val firstTimeLaunchedActivityForResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 1) {
            viewModel.sendEvent(Event.ReloadPetJournal)
        }
    }
    // On RESULT_OK this launcher reloads the journal, then inspects the returned intent for a
    // possible deletion snackbar.
    val secondTimeLaunchedActivityForResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.sendEvent(Event.ReloadPetJournal)
            handleLogActivityResult(result, coroutineScope, snackBarHostState)
        }
    }
    // Works like the first launcher but reloads only for result code 3.
    val thirdTimeStartActivityForResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 3) {
            viewModel.sendEvent(Event.ReloadPetJournal)
        }
    }
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. The launchers are passed second, first, third, and handleEffect's parameter
    // order decides which one each effect uses.
    LaunchedEffect(Unit) {
        viewModel.observeEffects().collect { effect ->
            effect.handleEffect(
                context,
                superappManager,
                secondTimeLaunchedActivityForResult,
                firstTimeLaunchedActivityForResult,
                thirdTimeStartActivityForResult
            )
        }
    }
    // collectAsStateWithLifecycle stops collecting below the STARTED lifecycle state by default,
    // and resumes when the lifecycle returns to STARTED.
    val uiState = viewModel.observeState().collectAsStateWithLifecycle()
    // Keyed on viewModel, so the lambda stays the same instance across recompositions and is
    // rebuilt only for a new view model.
    val onClickAction = remember(viewModel) {
        { clickAction: PetJournalClickAction ->
            viewModel.sendEvent(Event.OnClickAction(clickAction = clickAction))
        }
    }
    val onUpsellCtaClick = remember(viewModel) {
        {
            viewModel.sendEvent(Event.LoadNextPage)
        }
    }
    PetJournalFeedScaffold(
        uiState = uiState.value,
        snackBarHostState = snackBarHostState,
        onClickAction = onClickAction,
        onUpsellCtaClick = onUpsellCtaClick
    )
}

/**
 * Renders each queued SnackbarData with the standard Material3 Snackbar, placed by the given
 * modifier.
 */
@Composable
internal fun PetJournalFeedSnackbarHost(snackBarHostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(
        hostState = snackBarHostState,
        snackbar = { data ->
            Snackbar(snackbarData = data)
        },
        modifier = modifier,
    )
}

/**
 * Shows a snackbar only when the result intent carries PetJournalLogActivityResultData with
 * isEventDeleted set to true. A null intent or a missing extra returns without doing anything.
 */
private fun handleLogActivityResult(
    result: ActivityResult,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
) {
    val intent = result.data ?: return
    // IntentCompat gives a type-checked parcelable read on all API levels. The key string must
    // match the one used when the extra was put.
    val activityResultData = IntentCompat.getParcelableExtra(
        intent,
        "PET_JOURNAL_LOG_ACTIVITY_RESULT_DATA_KEY",
        PetJournalLogActivityResultData::class.java
    ) ?: return
    if (activityResultData.isEventDeleted) {
        // The message and the icon both come from the result data. The ERROR type and showOnTop
        // are fixed here.
        val alnorelSnackbarVisuals = AlnorelSnackBarVisuals(
            message = activityResultData.snackBarMessage,
            type = AlnorelSnackBarType.ERROR,
            iconRes = activityResultData.category.manualCategoryBackgroundRes,
            showOnTop = true
        )
        // showSnackbar suspends until the snackbar is dismissed, so it runs in the composition's
        // coroutine scope. Calls made while a snackbar is showing wait in the host's queue.
        coroutineScope.launch {
            snackbarHostState.showSnackbar(visuals = alnorelSnackbarVisuals)
        }
    }
}
