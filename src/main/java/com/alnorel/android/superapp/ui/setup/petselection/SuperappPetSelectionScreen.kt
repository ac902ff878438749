/*
 * Renders a pet-selection step of a setup flow in Jetpack Compose, driven by
 * SuperappPetSelectionViewModel. The entry composable collects the view model's state and forwards
 * each user action as an Event. The view model answers with new state and with one-off effects,
 * which are handled with the context, the SuperappManager and an activity-result launcher. Results
 * from PetFlowActivity come back through that launcher and trigger a pet refresh. The scaffold
 * chooses between loading, error and data rendering, and within data between the selection list
 * and an update-info confirmation, both of which continue through the same continue event.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelBlockingLoading
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelErrorScreen
import com.alnorel.android.libstyle.compose.AlnorelLinearProgressIndicator
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.SingleLineText
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.superapp.SuperappManager

/**
 * Wires the view model to the UI: state flows down into the scaffold, user actions go up as
 * events, and effects run side actions such as starting activities through the launcher.
 */
@Composable
fun SuperappPetSelectionScreen(
    viewModel: SuperappPetSelectionViewModel,
    superappManager: SuperappManager
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen does not consume state updates while it is in the background.
    val state = viewModel.observeState().collectAsStateWithLifecycle()
    // rememberLauncherForActivityResult keeps one registration across recompositions. It is handed
    // to effect handling so that activities started by an effect report their result back to this
    // callback.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // getPetId is an extension declared in PetFlowActivity's scope, so it has to be called
            // inside with(PetFlowActivity). If the result has no data intent, petId is null and
            // RefreshPets is still sent with null. Results other than RESULT_OK send nothing.
            val petId = result.data?.let { with(PetFlowActivity) { it.getPetId() } }
            viewModel.sendEvent(Event.RefreshPets(petId))
        }
    }

    // Keyed on Unit, so effect collection starts once when the screen enters composition and is
    // cancelled when it leaves. Recomposition does not restart the collector.
    LaunchedEffect(key1 = Unit) {
        viewModel.observeEffects().collect { effect ->
            effect.handleEffect(context, superappManager, launcher)
        }
    }

    // System back goes through the view model instead of popping directly, so it gets the same
    // OnBackClick handling as the top bar's navigation icon.
    BackHandler {
        viewModel.sendEvent(Event.OnBackClick)
    }

    SuperappPetSelectionScaffold(
        state = state.value,
        onBackClick = { viewModel.sendEvent(Event.OnBackClick) },
        onPetSelected = { viewModel.sendEvent(Event.OnPetSelected(it)) },
        onAddPetClick = { viewModel.sendEvent(Event.OnAddPetClick) },
        onContinueClick = { viewModel.sendEvent(Event.OnContinueSetup) }
    )
}

/**
 * Confirmation shown in the UPDATE_INFO step. The 1F and 2F spacer weights split the free height
 * one third above and two thirds below the image and texts, which keeps the button at the bottom.
 */
@Composable
private fun SuperappPetUpdateInfoContent(
    petName: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = mediumSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1F))
        Image(
            painter = painterResource(id = R.drawable.superapp_bitmap_backup_subscription),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = largeSize),
            contentScale = ContentScale.FillWidth
        )
        // petName fills the title's format argument. The scaffold passes an empty string when no
        // pet is selected.
        Text(
            text = stringResource(id = R.string.superapp_subscription_success_title, petName),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.H2
        )
        Text(
            modifier = Modifier
                .padding(vertical = smallSize),
            text = stringResource(id = R.string.superapp_subscription_success_description),
            color = PrimaryBlueAlpha65,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.textL
        )
        Spacer(modifier = Modifier.weight(2F))
        AlnorelButton(
            text = stringResource(id = R.string.superapp_subscription_success_submit_btn_text),
            onClick = onClick,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = mediumSize)
        )
    }
}

/**
 * Selection step: a header, a scrollable pet list ending in an add-a-pet card, and a Continue
 * button. All actions are passed up unchanged to the caller's event lambdas.
 */
@Composable
private fun SuperappPetSelectionContent(
    data: State.Data,
    onPetSelected: (Long) -> Unit,
    onAddPetClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = mediumSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_cube_white),
            contentDescription = null,
            modifier = Modifier
                .padding(top = extraLargeSize)
                .size(88.dp)
        )
        SingleLineText(
            modifier = Modifier.padding(top = largeSize),
            text = stringResource(id = R.string.superapp_pet_selection_title),
            style = MaterialTheme.typography.H3
        )
        // The description switches to the no-pets text whenever hasNonApplicablePets is true,
        // whatever the contents of pets.
        Text(
            modifier = Modifier
                .padding(top = smallSize)
                .padding(horizontal = mediumSize),
            text = if (data.hasNonApplicablePets) {
                stringResource(id = R.string.superapp_pet_selection_description_no_pets)
            } else {
                stringResource(id = R.string.superapp_pet_selection_description)
            },
            color = PrimaryBlueAlpha65,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.textL
        )
        // weight(1f) gives the list all the height left after the header and the button, so the
        // button stays on screen while the list scrolls.
        SuperappPetOptions(
            modifier = Modifier.weight(1f),
            list = data.pets,
            onPetSelected = onPetSelected,
            onAddPetClick = onAddPetClick
        )
        // Continue is enabled only while findSelectedPet returns a pet. For example, a list in
        // which no pet has isSelected true leaves the button disabled.
        AlnorelButton(
            text = stringResource(id = R.string.common_continue_cta),
            enabled = data.findSelectedPet() != null,
            onClick = onContinueClick,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = mediumSize)
        )
    }
}

/**
 * Lazy list of pet options followed by a fixed add-a-pet card. Selection only reports the tapped
 * pet's id; which option shows as selected comes entirely from each pet's isSelected flag in
 * state.
 */
@Composable
private fun SuperappPetOptions(
    list: List<State.Pet>,
    onPetSelected: (Long) -> Unit,
    onAddPetClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .padding(vertical = extraLargeSize),
        verticalArrangement = Arrangement.spacedBy(smallSize)
    ) {
        // Items are keyed by pet id, so item state follows a pet when the list changes. LazyColumn
        // rejects duplicate keys, so ids in the list must be unique.
        items(
            count = list.size,
            key = { index -> list[index].id }
        ) {
            // apply makes id, isSelected, name, breed and avatarUrl resolve to this pet's
            // properties, and the lambda captures this pet's id for onPetSelected.
            list[it].apply {
                SuperappPetSelectionOption(
                    onOptionSelected = { onPetSelected(id) },
                    isSelected = isSelected,
                    petName = name,
                    petBreed = breed,
                    avatarUrl = avatarUrl
                )
            }
        }
        // A String key cannot collide with the Long pet-id keys, so the add card keeps a stable,
        // distinct identity.
        item(key = "Add a pet") {
            OutlinedCard(
                onClick = onAddPetClick,
                modifier = Modifier
                    .heightIn(min = 80.dp),
                border = BorderStroke(1.dp, PrimaryBlueAlpha10)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(mediumSize)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.add_new_pet_icon),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp)
                    )
                    Spacer(
                        modifier = Modifier.width(mediumSize)
                    )
                    Column(
                        modifier = Modifier.align(Alignment.CenterVertically),
                    ) {
                        Text(
                            text = stringResource(id = R.string.superapp_pet_selection_add_a_pet),
                        )
                        Spacer(modifier = Modifier.height(smallSize))
                        Text(
                            text = stringResource(id = R.string.superapp_pet_selection_add_a_pet_description),
                            color = PrimaryBlueAlpha65
                        )
                    }
                }
            }
        }
    }
}

/**
 * The callbacks default to no-ops, so callers can omit the ones they do not need.
 */
@Composable
private fun SuperappPetSelectionScaffold(
    state: State,
    onBackClick: () -> Unit = {},
    onPetSelected: (Long) -> Unit = {},
    onAddPetClick: () -> Unit = {},
    onContinueClick: () -> Unit = {}
) {
    // Zero contentWindowInsets stops Scaffold from adding system insets to innerPadding. The
    // navigation-bar inset is applied explicitly to the column instead.
    Scaffold(
        topBar = {
            AlnorelTopBar(title = stringResource(id = R.string.pet_settings_navigation_title), onNavigationClick = onBackClick)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The progress value is a constant here, so the bar looks the same in the loading,
            // error and data states.
            AlnorelLinearProgressIndicator(
                progress = 0.08F,
                modifier = Modifier
                    .width(168.dp)
            )
            // Loading and Error replace the content entirely. Data renders the current step inside
            // a Surface.
            when (state) {
                State.Loading -> AlnorelBlockingLoading()
                is State.Error -> AlnorelErrorScreen()
                is State.Data -> Surface {
                    when (state.step) {
                        State.Step.SELECTION -> SuperappPetSelectionContent(
                            data = state,
                            onPetSelected = onPetSelected,
                            onAddPetClick = onAddPetClick,
                            onContinueClick = onContinueClick
                        )

                        State.Step.UPDATE_INFO -> {
                            // An empty name is used when no pet is selected, so the update-info
                            // title still formats.
                            val petName = state.findSelectedPet()?.name ?: ""
                            SuperappPetUpdateInfoContent(
                                petName = petName,
                                onClick = onContinueClick
                            )
                        }
                    }
                    // The loader is drawn after the step content inside the same Surface, so it
                    // covers that content while isBlockingLoading is true.
                    if (state.isBlockingLoading) {
                        AlnorelBlockingLoading()
                    }
                }
            }
        }
    }
}

/**
 * Previews the selection content with LoremIpsum text for each pet's name and breed.
 */
@Preview
@Composable
private fun SuperappPetSelectionContentPreview(
    @PreviewParameter(LoremIpsum::class) petName: String
) {
    // SuperappPetSelectionContent reads only pets, hasNonApplicablePets and the selected pet. The
    // step and isBlockingLoading set here therefore do not change what this preview draws.
    val data = State.Data(
        pets = List(10) {
            State.Pet(
                id = it.toLong(),
                name = petName,
                breed = petName,
                avatarUrl = null,
                isSelected = (it == 0)
            )
        },
        hasNonApplicablePets = true,
        step = State.Step.UPDATE_INFO,
        isBlockingLoading = true
    )

    SuperappPetSelectionContent(
        data = data,
        onPetSelected = { _ -> },
        onAddPetClick = {},
        onContinueClick = {}
    )
}
