/*
 * Shows a pet's profile in Compose and turns user actions into events sent to the view model.
 * PetProfileScreen collects the view model's state and listens for one-off effects. It also sets
 * up two activity result launchers. One picks an image and sends an avatar update. The other opens
 * PetFlowActivity to edit a single field and then asks for a profile refresh. PetProfileScaffold
 * uses the state to choose among the profile content, a blocking loading overlay and an error
 * screen, and the private composables below lay out the avatar, name, breed, field rows and remove
 * row.
 */
package com.alnorel.android.screens.pets.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelBlockingLoading
import com.alnorel.android.libstyle.compose.AlnorelErrorScreen
import com.alnorel.android.libstyle.compose.AlnorelHorizontalDivider
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.AlnorelTopAppBarScrollBehaviorSpec
import com.alnorel.android.libstyle.compose.SingleLineText
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textS
import com.alnorel.android.libstyle.compose.theme.GrayWarm
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.tinySize
import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig

@Composable
fun PetProfileScreen(viewModel: PetProfileViewModel) {
    // This context comes from composition and is passed to the result callbacks, the field editor
    // intent and handleEffect.
    val context = LocalContext.current
    // Without a back dispatcher owner this is null, and then the back click does nothing because
    // dispatchBackPress uses a safe call.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current
        ?.onBackPressedDispatcher
    // Remembered so that one host survives recompositions and is shared by handleEffect, which
    // shows messages, and by the SnackbarHost in the scaffold, which renders them.
    val snackbarHostState = remember { SnackbarHostState() }

    // GetContent returns a null Uri when the user cancels, and updateAvatar sends no event in that
    // case.
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> viewModel.updateAvatar(context, uri) }

    // Every result from the pet flow ends in a refresh, including a cancelled one, because
    // refreshProfile does not read it.
    val flowResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { viewModel.refreshProfile(it) }

    // The state is read through a delegate, so the lambdas below read its current value when they
    // run, not the value from when they were created.
    val state by viewModel.observeState().collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when the screen enters composition, is not
    // restarted on recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.observeEffects().collect {
            it.handleEffect(context, snackbarHostState)
        }
    }

    PetProfileScaffold(
        state = state,
        snackbarHostState = snackbarHostState,
        onBackClick = { backDispatcher.dispatchBackPress() },
        onAvatarClick = { imagePicker.pickImage() },
        onFieldClick = { field -> flowResult.launchFieldEditor(context, state, field) },
        onRemoveClick = { viewModel.removeProfile() },
    )
}

/**
 * Sends the remove event straight away, with no confirmation step.
 */
private fun PetProfileViewModel.removeProfile() =
    sendEvent(Event.OnRemoveProfile)

private fun ManagedActivityResultLauncher<String, Uri?>.pickImage() =
    launch("image/*")

private fun PetProfileViewModel.updateAvatar(
    context: Context,
    uri: Uri?,
) {
    // Only a non-null Uri becomes an OnUpdateAvatar event, and the context goes with it.
    uri?.let { sendEvent(Event.OnUpdateAvatar(it, context)) }
}

private fun ManagedActivityResultLauncher<Intent, ActivityResult>.launchFieldEditor(
    context: Context,
    state: State,
    field: PetUiModel.Field,
) {
    // If state.data or its pet is missing, no editor is launched and the click is ignored.
    val pet = state.data?.pet ?: return
    // The edit is limited to the clicked field, mapped to a single PetField, while every PetField
    // entry is passed as required. Custom kinds are off, the other gender is allowed, and the
    // toolbar title is formatted with the pet's name.
    launch(
        PetFlowActivity.createIntent(
            context = context,
            config = PetFlowConfig.Update(
                petId = pet.id,
                fieldsToUpdate = listOf(field.toPetField()),
                requiredFields = PetField.entries,
                allowCustomKind = false,
                allowOtherGender = true,
                toolbarTitle = context.getString(
                    R.string.edit_pet_field_title,
                    pet.name,
                ),
            ),
        )
    )
}

private fun PetProfileViewModel.refreshProfile(
    @Suppress("UNUSED_PARAMETER") result: ActivityResult,
) {
    // The profile is reloaded whatever the pet flow returned.
    sendEvent(Event.RefreshProfile)
}

/**
 * The safe call makes this a no-op when no dispatcher was found.
 */
private fun OnBackPressedDispatcher?.dispatchBackPress() {
    this?.onBackPressed()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PetProfileScaffold(
    state: State,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit = {},
    onAvatarClick: () -> Unit = {},
    onFieldClick: (PetUiModel.Field) -> Unit = {},
    onRemoveClick: () -> Unit = {},
) {
    // The nestedScroll modifier on the Scaffold passes content scrolling to this pinned behaviour,
    // which the top bar uses through its spec.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            AlnorelTopBar(
                title = state.title,
                spec = AlnorelTopAppBarScrollBehaviorSpec(
                    scrollBehavior = scrollBehavior,
                ),
                onNavigationClick = onBackClick,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        },
        // The scaffold applies no window insets to the content.
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        when (state) {
            is State.Data -> {
                // A Data state with a null pet shows no profile content, only the loading overlay
                // if that flag is set.
                state.pet?.let { pet ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                    ) {
                        PetProfileContent(
                            pet = pet,
                            onAvatarClick = onAvatarClick,
                            onFieldClick = onFieldClick,
                            onRemoveClick = onRemoveClick,
                        )
                    }
                }
                // The overlay is emitted after the Surface, in the same content block, so it sits
                // above the profile while loading.
                if (state.isBlockingLoading) {
                    AlnorelBlockingLoading()
                }
            }
            // The error state replaces all the content with no overlay.
            State.Error -> AlnorelErrorScreen()
        }
    }
}

@Composable
private fun PetProfileContent(
    pet: PetUiModel,
    onAvatarClick: () -> Unit,
    onFieldClick: (PetUiModel.Field) -> Unit,
    onRemoveClick: () -> Unit,
) {
    // This is the scroll container whose scrolling reaches the pinned top bar through the
    // Scaffold's nestedScroll connection.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tapping the avatar block opens the image picker through onAvatarClick.
        PetAvatarBlock(
            name = pet.name,
            avatarUrl = pet.avatarUrl,
            onAvatarChangeClick = onAvatarClick,
            modifier = Modifier.padding(mediumSize),
        )

        SingleLineText(
            text = pet.name,
            modifier = Modifier.padding(horizontal = mediumSize),
            color = PrimaryBlue,
            style = MaterialTheme.typography.H2,
        )

        // The breed sits under the name with a small top gap and a dimmer colour.
        SingleLineText(
            text = pet.breed,
            modifier = Modifier
                .padding(horizontal = mediumSize)
                .padding(top = extraSmallSize),
            color = PrimaryBlueAlpha65,
            style = MaterialTheme.typography.textM,
        )

        // Tapping a field row opens the field editor through onFieldClick.
        PetFieldsColumn(
            fields = pet.fields,
            onFieldClick = onFieldClick,
        )

        RemovePetProfileButton(onClick = onRemoveClick)
    }
}

@Composable
private fun PetFieldsColumn(
    fields: List<PetUiModel.Field>,
    onFieldClick: (PetUiModel.Field) -> Unit,
) {
    Column(
        modifier = Modifier.padding(vertical = largeSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every row has a divider above it, and the last row also gets one below it. For example,
        // three fields draw four dividers. An empty list draws no dividers.
        fields.forEachIndexed { index, field ->
            AlnorelHorizontalDivider(modifier = Modifier.padding(horizontal = mediumSize))
            PetFieldItem(field = field, onClick = onFieldClick)
            if (index == fields.lastIndex) {
                AlnorelHorizontalDivider(modifier = Modifier.padding(horizontal = mediumSize))
            }
        }
    }
}

@Composable
private fun PetFieldItem(
    field: PetUiModel.Field,
    onClick: (PetUiModel.Field) -> Unit,
) {
    val context = LocalContext.current
    // isEditable is computed once and drives the click enablement, the icon tint and the forward
    // arrow.
    val isEditable = field.isEditable()

    // The minimum height gives a 48dp touch target. clickable comes before padding, so the padded
    // area is also tappable. Non-editable rows ignore taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .clickable(enabled = isEditable) { onClick(field) }
            .padding(horizontal = mediumSize, vertical = tinySize),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The tint drops to 0.32 alpha for non-editable fields, so they look disabled.
        Image(
            painter = painterResource(field.fieldIconRes()),
            contentDescription = null,
            modifier = Modifier
                .padding(end = smallSize)
                .size(24.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(if (isEditable) Peach else Peach.copy(alpha = 0.32f)),
        )

        // The weight lets the text column take the width left between the icon and the arrow.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SingleLineText(
                text = stringResource(field.fieldLabelRes()),
                color = PrimaryBlue,
                style = MaterialTheme.typography.textM,
            )
            // When the field has no label value, it shows the "not specified" string.
            SingleLineText(
                text = field.label(context) ?: stringResource(R.string.pet_profile_not_specified),
                modifier = Modifier.padding(top = 2.dp),
                color = PrimaryBlueAlpha65,
                style = MaterialTheme.typography.textS,
            )
        }

        // The forward arrow shows only on rows that open the editor.
        if (isEditable) {
            Image(
                painter = painterResource(R.drawable.ic_forward_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = smallSize)
                    .size(20.dp),
            )
        }
    }
}

@Composable
private fun RemovePetProfileButton(
    onClick: () -> Unit,
) {
    // The row has no fillMaxWidth, so its clickable area spans only the icon and label width, with
    // a minimum height of 48dp.
    Row(
        modifier = remember { Modifier.clickable(onClick = onClick) }
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_remove),
            contentDescription = null,
            modifier = Modifier
                .padding(start = mediumSize)
                .size(24.dp),
            colorFilter = ColorFilter.tint(GrayWarm),
        )

        // The weight lets the label fill the rest of the row.
        SingleLineText(
            text = stringResource(R.string.remove_pet_profile),
            modifier = Modifier
                .padding(start = smallSize, end = mediumSize)
                .weight(1f),
            color = GrayWarm,
            style = MaterialTheme.typography.textM,
        )
    }
    // This divider sits below the remove row, outside the clickable Row.
    AlnorelHorizontalDivider(modifier = Modifier.padding(horizontal = mediumSize))
}
