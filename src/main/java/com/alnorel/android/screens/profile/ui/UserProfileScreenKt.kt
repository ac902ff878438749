/*
 * Builds the user profile screen, which shows an avatar, a name, pets and devices, and drives it
 * from a view model's state and effect streams. UserProfileScreen collects effects and state, owns
 * the activity launchers and two nullable device holders, and passes click lambdas down to
 * UserProfileScaffold and UserProfileDialogs. UserProfileScaffold picks the loading, error or data
 * layout. Each launched activity reports back by sending a refresh event for its own area, and a
 * picked image comes back as an avatar update. The menu and delete holders are shared: tapping a
 * device's menu fills one, and a menu action clears it and may fill the other.
 */
package com.alnorel.android.screens.profile.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.symetec.ConnectEffect
import com.alnorel.android.libstyle.compose.AlnorelAvatar
import com.alnorel.android.libstyle.compose.AlnorelBlockingLoading
import com.alnorel.android.libstyle.compose.AlnorelErrorScreen
import com.alnorel.android.libstyle.compose.AlnorelTopAppBarScrollBehaviorSpec
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.Black as Accent
import com.alnorel.android.libstyle.compose.theme.White as Background
import com.alnorel.android.libstyle.compose.theme.mediumSize as ContentSpacing
import com.alnorel.android.libstyle.compose.theme.extraSmallSize as IconSpacing
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22 as Outline
import com.alnorel.android.libstyle.compose.theme.mediumSize as ScreenSpacing
import com.alnorel.android.libstyle.compose.theme.largeSize as SectionSpacing
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue as TextPrimary
import com.alnorel.android.libstyle.compose.theme.H2 as alnorelTitle
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import com.alnorel.android.screens.pets.profile.PetProfileActivity
import com.alnorel.android.screens.profile.settings.UserProfileSettingsActivity
import com.alnorel.android.setup.screens.selection.SetupDeviceSelectionActivity
import com.alnorel.android.setup.screens.setup.configuration.SetupMode
import com.alnorel.android.superapp.SuperappManager

/**
 * Entry composable: wires the view model's events to launchers and dialogs and renders whatever
 * State the view model currently emits.
 */
@Composable
fun UserProfileScreen(
    viewModel: UserProfileViewModel,
    fragmentManager: FragmentManager,
    superappManager: SuperappManager,
    sharedPreferences: SharedPreferences
) {
    val context = LocalContext.current
    val snackbarState = remember { SnackbarHostState() }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; the context and snackbar state are captured from that first composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.observeEffects().collect {
            it.handleEffect(context, superappManager, snackbarState, sharedPreferences)
        }
    }

    // The callback ignores the ActivityResult, so returning from settings refreshes the profile
    // whether that activity finished with OK or was cancelled.
    val profileLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.sendEvent(Event.RefreshProfile)
    }

    // Returning from device setup always refreshes the device list, even if setup was abandoned.
    val devicesLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.sendEvent(Event.RefreshDevices)
    }

    // Shared by the add-pet flow and the pet profile screen, so coming back from either one
    // refreshes the pet list.
    val petsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.sendEvent(Event.RefreshPets)
    }

    // GetContent returns null when the user leaves the picker without choosing; only a chosen
    // image sends an avatar update, and the context goes along with the uri.
    val avatarLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            viewModel.sendEvent(Event.OnUpdateAvatar(uri, context))
        }
    }

    // Holds the device whose delete confirmation is open; null means no dialog. remember keeps it
    // across recompositions but not across a configuration change.
    val disconnectCamera = remember { mutableStateOf<DeviceUiModel?>(null) }
    // Holds the device whose menu sheet is open; set by onDeviceMenuClick and cleared by the
    // sheet's actions.
    val selectedCamera = remember { mutableStateOf<DeviceUiModel?>(null) }

    // Reading value here makes the screen recompose on each new State; collection pauses while the
    // lifecycle is below STARTED.
    val state = viewModel.observeState().collectAsStateWithLifecycle().value
    // The owner can be absent, and then a back click does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The avatar edit button arrives as onTrackerClick and opens the image picker; a pet long
    // click opens that pet's profile through petsLauncher, while a device long click is left to
    // the view model.
    UserProfileScaffold(
        state = state,
        snackbarHostState = snackbarState,
        onBackClick = { backDispatcher?.onBackPressed() },
        onPetsClick = { launchAddPet(petsLauncher, context) },
        onSettingsClick = { openSettings(profileLauncher, context) },
        onPetLongClick = { onTryToOpenDevice(petsLauncher, context, it) },
        onTrackerClick = { onTrackerDisconnect(avatarLauncher) },
        onDeviceLongClick = { viewModel.sendEvent(Event.OnTryToOpenDevice(it)) },
        onAddDeviceClick = { launchSetupDeviceSelection(devicesLauncher, context) },
        onDeviceMenuClick = { selectedCamera.value = it }
    )

    // Receives the same two holders the scaffold fills, so a menu tap recomposes this call and
    // shows the sheet.
    UserProfileDialogs(
        menuState = selectedCamera,
        deleteState = disconnectCamera,
        manager = fragmentManager,
        onDeviceDisconnect = {
            viewModel.sendEvent(Event.OnDeviceDisconnect(it))
        },
        onTrackerDisconnect = {
            viewModel.sendEvent(Event.OnTrackerDisconnect(it))
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UserProfileScaffold(
    state: State,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit = {},
    onPetsClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onPetLongClick: (Long) -> Unit = {},
    onTrackerClick: () -> Unit = {},
    onDeviceLongClick: (Long) -> Unit = {},
    onAddDeviceClick: () -> Unit = {},
    onDeviceMenuClick: (DeviceUiModel) -> Unit = {}
) {
    // With the pinned behavior the top bar stays in place while content scrolls. Both fade
    // offsets are ScreenSpacing, so the title fades in at once after ScreenSpacing of scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Zero insets stop Scaffold from padding content for system bars; the devices block and the
    // snackbar host add navigation-bar padding themselves.
    val insets = WindowInsets(0, 0, 0, 0)
    // The nestedScroll connection passes the content's scroll to the pinned behavior, which drives
    // the title fade.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            AlnorelTopBar(
                title = state.displayName,
                AlnorelTopAppBarScrollBehaviorSpec(
                    scrollBehavior,
                    targetOffset = ScreenSpacing,
                    delayOffset = ScreenSpacing
                ),
                onBackClick,
                actions = {
                    IconButton(
                        onClick = onSettingsClick,
                        content = { Icon(Icons.Outlined.Settings, contentDescription = null) }
                    )
                }
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
                snackbar = { Snackbar(it) }
            )
        },
        contentWindowInsets = insets
    ) {
        // Loading and Data are matched by type and Error as a single value; only Data receives the
        // Scaffold's inner padding.
        when (state) {
            is State.Loading -> AlnorelBlockingLoading()
            State.Error -> AlnorelErrorScreen()
            is State.Data -> UserProfileContent(
                state,
                it,
                onPetsClick,
                onPetLongClick,
                onTrackerClick,
                onDeviceLongClick,
                onAddDeviceClick,
                onDeviceMenuClick
            )
        }
    }
}

/**
 * Lays out the Data state as one vertically scrolling, centred column: avatar, name, pets block,
 * then devices block.
 */
@Composable
private fun UserProfileContent(
    state: State,
    paddingValues: PaddingValues,
    onPetsClick: () -> Unit = {},
    onPetLongClick: (Long) -> Unit = {},
    onTrackerClick: () -> Unit = {},
    onDeviceLongClick: (Long) -> Unit = {},
    onAddDeviceClick: () -> Unit = {},
    onDeviceMenuClick: (DeviceUiModel) -> Unit = {}
) {
    // Repeated check gives a smart cast to State.Data; any other state draws nothing here.
    if (state is State.Data) {
        Surface(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UserAvatarBlock(state.name, state.avatarUri, onTrackerClick)
                // One line with ellipsis, so a long name never pushes the blocks below it down.
                Text(
                    text = state.name,
                    modifier = Modifier.padding(horizontal = ContentSpacing),
                    color = TextPrimary,
                    style = MaterialTheme.typography.alnorelTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                PetsBlock(
                    state.pets,
                    onPetsClick,
                    onPetLongClick,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = SectionSpacing, bottom = ContentSpacing)
                )
                // navigationBarsPadding on the last block lets the scrolled content end above the
                // navigation bar, since the Scaffold insets are zero.
                DevicesBlock(
                    state.devices,
                    onDeviceLongClick,
                    onAddDeviceClick,
                    onDeviceMenuClick,
                    Modifier
                        .padding(bottom = ScreenSpacing)
                        .navigationBarsPadding()
                )
            }
        }
    }
}

/**
 * Shows the delete confirmation when deleteState holds a device and the menu sheet when menuState
 * holds one; both are driven only by those holders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UserProfileDialogs(
    menuState: MutableState<DeviceUiModel?>,
    deleteState: MutableState<DeviceUiModel?>,
    manager: FragmentManager,
    onDeviceDisconnect: (Long) -> Unit,
    onTrackerDisconnect: (ConnectEffect.UiEffect) -> Unit
) {
    // hasVideoHistory can only be true for a camera; a fountain or tracker always passes false.
    deleteState.value?.let { device ->
        UserProfileDeleteDeviceDialog(
            isOwner = !device.isNotOwner,
            deviceType = device.deviceType,
            hasVideoHistory = (device as? DeviceUiModel.Camera)?.hasVideoHistory == true,
            onConfirm = { onDeleteDeviceConfirmed(deleteState, onDeviceDisconnect, device) },
            onDismiss = { dismissDeleteDialog(deleteState) })
    }

    // The preview status is read only from cameras and is null for every other device type.
    menuState.value?.let { device ->
        DeviceMenuBottomSheet(
            deviceName = device.name,
            deviceType = device.deviceType,
            status = (device as? DeviceUiModel.Camera)?.previewStatus,
            onDisconnect = {
                dispatchDeviceMenuItem(
                    menuState,
                    device,
                    onDeviceDisconnect,
                    deleteState,
                    onTrackerDisconnect,
                    manager
                )
            },
            onDismiss = { dismissDeviceMenu(menuState) })
    }
}

/**
 * Closes the dialog by clearing the holder, then sends the disconnect with the id of the device
 * captured when the dialog was shown.
 */
private fun onDeleteDeviceConfirmed(
    deleteState: MutableState<DeviceUiModel?>,
    function: (Long) -> Unit,
    device: DeviceUiModel
) {
    deleteState.value = null
    function(device.id)
}

/**
 * Clearing the holder removes the dialog on the next recomposition without disconnecting anything.
 */
private fun dismissDeleteDialog(deleteState: MutableState<DeviceUiModel?>) {
    deleteState.value = null
}

/**
 * Routes the menu's disconnect action by device type.
 */
private fun dispatchDeviceMenuItem(
    menuState: MutableState<DeviceUiModel?>,
    device: DeviceUiModel,
    onDeviceDisconnect: (Long) -> Unit,
    deleteState: MutableState<DeviceUiModel?>,
    onTrackerDisconnect: (ConnectEffect.UiEffect) -> Unit,
    manager: FragmentManager
) {
    // Closes the menu, then disconnects right away or asks for confirmation first
    dismissDeviceMenu(menuState)
    // Because the menu is cleared first, a device that needs confirmation swaps the sheet for the
    // dialog rather than showing both.
    when (device) {
        is DeviceUiModel.Camera -> {
            when {
                // A camera the user doesn't own is disconnected at once with no confirmation; an
                // owned camera goes to the delete dialog.
                device.isNotOwner -> onDeviceDisconnect(device.id)
                else -> deleteState.value = device
            }
        }
        is DeviceUiModel.Fountain -> {
            // Fountains always need confirmation.
            deleteState.value = device
        }
        is DeviceUiModel.Tracker -> {
            // Trackers skip the dialog: a DisconnectTracker effect carrying the fragment manager,
            // id, name and relation is handed to onTrackerDisconnect, which sends it to the view
            // model.
            onTrackerDisconnect(
                ConnectEffect.UiEffect.DisconnectTracker(
                    manager,
                    device.id,
                    device.name,
                    device.relation
                )
            )
        }
    }
}

/**
 * Clearing menuState hides the bottom sheet.
 */
private fun dismissDeviceMenu(menuState: MutableState<DeviceUiModel?>) {
    menuState.value = null
}

/**
 * Draws the 144 dp avatar with a 32 dp edit button over its bottom-end corner.
 */
@Composable
private fun UserAvatarBlock(
    name: String,
    avatarUrl: String?,
    onTrackerClick: () -> Unit
) {
    // TopStart places the avatar at the box's origin; the button overrides this with its own
    // BottomEnd alignment.
    Box(
        modifier = Modifier.padding(ScreenSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        // The title style is enlarged to 70 sp for text drawn inside the avatar.
        AlnorelAvatar(
            avatarUrl = avatarUrl,
            name = name,
            modifier = Modifier.size(144.dp),
            textStyle = MaterialTheme.typography.alnorelTitle.copy(fontSize = 70.sp)
        )
        // IconSpacing insets the button from the avatar's edge; the disabled colors match the
        // enabled ones.
        OutlinedIconButton(
            onClick = onTrackerClick,
            modifier = Modifier
                .align(
                    Alignment.BottomEnd
                )
                .padding(IconSpacing)
                .size(32.dp),
            content = { Icon(Icons.Outlined.Edit, contentDescription = null) },
            border = BorderStroke(1.dp, Outline),
            colors = IconButtonColors(
                containerColor = Background,
                contentColor = Accent,
                disabledContentColor = Accent,
                disabledContainerColor = Background
            )
        )
    }
}

/**
 * Opens device selection in SETUP mode with no second argument; its result refreshes the device
 * list.
 */
private fun launchSetupDeviceSelection(
    devicesLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    devicesLauncher.launch(
        SetupDeviceSelectionActivity.buildIntent(
            context,
            SetupDeviceSelectionActivity.Arguments(SetupMode.SETUP, null)
        )
    )
}

private fun onTrackerDisconnect(
    avatarLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    // Launches the content picker for any image MIME type; the choice is handled by
    // avatarLauncher's callback.
    avatarLauncher.launch("image/*")
}

/**
 * Opens the profile of the given pet id; its result refreshes the pet list.
 */
private fun onTryToOpenDevice(
    petsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    petId: Long
) {
    petsLauncher.launch(PetProfileActivity.createIntent(context, petId))
}

private fun openSettings(
    profileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    // Opens user settings; its result refreshes the profile.
    profileLauncher.launch(UserProfileSettingsActivity.createIntent(context))
}

private fun launchAddPet(
    petsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    // Starts the pet flow in its default add configuration; finishing or backing out refreshes the
    // pet list.
    petsLauncher.launch(
        PetFlowActivity.createIntent(
            context,
            PetFlowConfig.Add.DEFAULT
        )
    )
}
