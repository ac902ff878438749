/*
 * Renders a multi-step pet-adding flow driven by PetFlowViewModel. The state from observeState
 * selects a loading, error or data layout, and the data layout shows the current step above a
 * Next/Add button and an optional Skip button. User input goes back to the view model as Event
 * values through sendEvent, while one-shot effects from observeEffects are handled in a
 * LaunchedEffect with the context and the shared snackbar host. System back and toolbar navigation
 * both send OnBackClick. Skip only opens a local quit dialog, and the image picker registered here
 * turns a chosen picture into an OnAvatarSelected action.
 */
package com.alnorel.android.screens.pets.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelBlockingLoading
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelErrorScreen
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.screens.pets.flow.steps.PetBirthdayStep
import com.alnorel.android.screens.pets.flow.steps.PetBreedStep
import com.alnorel.android.screens.pets.flow.steps.PetFlowStepUiModel
import com.alnorel.android.screens.pets.flow.steps.PetGenderStep
import com.alnorel.android.screens.pets.flow.steps.PetKindStep
import com.alnorel.android.screens.pets.flow.steps.PetNameAndAvatarStep
import com.alnorel.android.screens.pets.flow.steps.PetNameStep
import com.alnorel.android.screens.pets.flow.steps.PetWeightStep

@Composable
internal fun PetFlowScreen(
    viewModel: PetFlowViewModel,
    toolbarTitle: String
) {
    // Captured during composition so the effect collector, which runs in a coroutine outside
    // composition, can pass it to handleEffect.
    val context = LocalContext.current
    // Remembered so one host outlives recomposition; the effect handler uses it to show messages
    // and the scaffold's SnackbarHost renders them.
    val snackbarHostState = remember { SnackbarHostState() }
    // UI-only flag kept out of the view model state; because it is held with remember rather than
    // rememberSaveable, an open dialog is not restored after activity recreation.
    val quitDialogState = remember { mutableStateOf(false) }

    // GetContent hands back null when the user cancels the picker, so only a real selection is
    // forwarded, converted to its string form.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->
            if (uri != null) {
                viewModel.sendEvent(event = Event.OnUiAction(action = PetFlowUiAction.OnAvatarSelected(avatarUri = uri.toString())))
            }
        }
    )

    // With Unit as the key, collection starts once when the screen enters composition and is
    // cancelled only when it leaves, so recompositions neither restart nor duplicate it.
    LaunchedEffect(key1 = Unit) {
        viewModel.observeEffects().collect { effect ->
            effect.handleEffect(
                context = context,
                viewModel = viewModel,
                snackbarHostState = snackbarHostState
            )
        }
    }

    // Intercepts the system back press so the view model decides what back means, using the same
    // event as the toolbar's navigation icon.
    BackHandler {
        viewModel.sendEvent(Event.OnBackClick)
    }

    // Collection pauses while the lifecycle is below STARTED; reading value here makes this
    // function recompose on every new state.
    val state = viewModel
        .observeState()
        .collectAsStateWithLifecycle()
        .value

    // The callback named onBackClick launches the image picker filtered to image MIME types;
    // further down it reaches the step only as onAvatarClick.
    PetFlowScaffold(
        state = state,
        toolbarTitle = toolbarTitle,
        onNavigationClick = { viewModel.sendEvent(Event.OnBackClick) },
        onNextClick = { viewModel.sendEvent(Event.OnNextClick) },
        onSkipClick = { quitDialogState.value = true },
        onBackClick = { launcher.launch("image/*") },
        onUiAction = { action -> viewModel.sendEvent(Event.OnUiAction(action = action)) },
        snackbarHostState = snackbarHostState
    )

    // Rejecting clears the flag. Confirming clears the flag as well and sends OnQuitConfirm, so
    // the dialog is removed afterwards.
    if (quitDialogState.value) {
        PetFlowQuitConfirmationDialog(
            onConfirm = {
                quitDialogState.value = false
                viewModel.sendEvent(Event.OnQuitConfirm)
            },
            onDismiss = {
                quitDialogState.value = false
            }
        )
    }
}

/**
 * The opt-in is required because pinnedScrollBehavior is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PetFlowScaffold(
    state: State,
    toolbarTitle: String,
    snackbarHostState: SnackbarHostState,
    onNavigationClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    onSkipClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onUiAction: (PetFlowUiAction) -> Unit = {},
) {
    val behavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Zero content insets mean innerPadding holds only the top bar's space; the content column and
    // the snackbar host each add navigation bar padding themselves.
    val contentWindowInsets = WindowInsets(0, 0, 0, 0)

    Scaffold(
        modifier = Modifier.nestedScroll(connection = behavior.nestedScrollConnection),
        topBar = {
            AlnorelTopBar(
                title = toolbarTitle,
                onNavigationClick = onNavigationClick,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.windowInsetsPadding(
                    WindowInsets.navigationBars
                ),
                snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) }
            )
        },
        contentWindowInsets = contentWindowInsets
    ) { innerPadding ->
        when (state) {
            is State.Loading -> AlnorelBlockingLoading()
            // Error is matched by value, while Loading and Data are matched by type.
            State.Error -> AlnorelErrorScreen()
            is State.Data -> {
                // Innerpadding is forwarded so the step area starts below the top bar.
                PetFlowContent(
                    data = state,
                    values = innerPadding,
                    onNextClick = onNextClick,
                    onSkipClick = onSkipClick,
                    onBackClick = onBackClick,
                    onUiAction = onUiAction
                )
                // The loader is emitted in addition to the content, not instead of it, so the
                // current step stays composed while isBlockingLoading is true.
                if (state.isBlockingLoading) {
                    AlnorelBlockingLoading()
                }
            }
        }
    }
}

@Composable
private fun PetFlowContent(
    data: State.Data,
    values: PaddingValues,
    onNextClick: () -> Unit = {},
    onSkipClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onUiAction: (PetFlowUiAction) -> Unit = {},
) {
    // Padding for the navigation bars keeps the bottom buttons clear of the system bar, since the
    // scaffold was given zero insets.
    Column(
        modifier = Modifier.windowInsetsPadding(
            WindowInsets.navigationBars
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the step all height left after the buttons and spacer, which pins the
        // buttons to the bottom; the scaffold padding applies only to this area.
        Surface(
            modifier = Modifier
                .weight(1f)
                .padding(values)
        ) {
            PetFlowStep(
                data = data,
                onBackClick = onBackClick,
                onUiAction = onUiAction
            )
        }
        // One button serves every step: its label is Add on the last step and Next otherwise, it
        // is enabled only when isNextEnabled is true, and it always sends OnNextClick.
        AlnorelButton(
            text = stringResource(
                id = if (data.isLastStep) {
                    R.string.add
                } else {
                    R.string.next
                }
            ),
            enabled = data.isNextEnabled,
            onClick = onNextClick,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = mediumSize)
        )
        // Skip appears only when isAddPetFlowMidway is set, and pressing it opens the quit dialog
        // instead of sending an event directly.
        if (data.isAddPetFlowMidway) {
            AlnorelButton(
                text = stringResource(id = R.string.skip),
                onClick = onSkipClick,
                buttonStyle = AlnorelButtonStyle.PRIMARY_WHITE,
                buttonSize = AlnorelButtonSize.L,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = mediumSize)
                    .padding(
                        top = extraSmallSize
                    )
            )
        }
        // Leaves a mediumSize gap under the last button.
        Spacer(modifier = Modifier.padding(top = mediumSize))
    }
}

@Composable
private fun PetFlowStep(
    data: State.Data,
    onBackClick: () -> Unit,
    onUiAction: (PetFlowUiAction) -> Unit,
) {
    // The when takes the first matching branch, so WithAvatar is tested before the general Name
    // branch. Each later step gets the pet's name, and Gender also its kind, from data through the
    // require helpers rather than from its own step model.
    when (val step = data.currentStep) {
        is PetFlowStepUiModel.Name.WithAvatar -> PetNameAndAvatarStep(
            step = step,
            onAvatarClick = onBackClick,
            onNameChanged = { onUiAction(PetFlowUiAction.OnNameChanged(name = it)) }
        )
        is PetFlowStepUiModel.Name -> PetNameStep(
            step = step,
            onNameChanged = { onUiAction(PetFlowUiAction.OnNameChanged(name = it)) }
        )
        is PetFlowStepUiModel.Kind -> PetKindStep(
            petName = data.requirePetName(),
            model = step,
            onKindSelected = { onUiAction(PetFlowUiAction.OnKindSelected(kind = it)) }
        )
        is PetFlowStepUiModel.Gender -> PetGenderStep(
            petName = data.requirePetName(),
            kind = data.requirePetKind(),
            model = step,
            onGenderSelected = { onUiAction(PetFlowUiAction.OnGenderSelected(gender = it)) }
        )
        is PetFlowStepUiModel.Breed -> PetBreedStep(
            petName = data.requirePetName(),
            model = step,
            onBreedQueryChanged = { onUiAction(PetFlowUiAction.OnBreedQueryChanged(query = it)) }
        )
        is PetFlowStepUiModel.Weight -> PetWeightStep(
            petName = data.requirePetName(),
            weight = step,
            onWeightChanged = { onUiAction(PetFlowUiAction.OnWeightChanged(weightInput = it)) },
            onDefaultWeightSelected = {
                onUiAction(PetFlowUiAction.OnWeightOptionSelected(weightOption = it))
            }
        )
        is PetFlowStepUiModel.Birthday -> PetBirthdayStep(
            petName = data.requirePetName(),
            model = step,
            onBirthdaySelected = { onUiAction(PetFlowUiAction.OnBirthdaySelected(date = it)) }
        )
    }
}
