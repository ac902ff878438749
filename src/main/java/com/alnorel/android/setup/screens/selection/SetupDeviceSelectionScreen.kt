/*
 * Shows the device-selection setup step and connects it to its view model. State is collected with
 * lifecycle awareness, and device taps and back presses go back to the view model as events.
 * One-off effects are collected once per composition and handed to `effect.handle`, together with
 * the context, the SuperappManager, a scope, the snackbar host and the back callback. A single
 * pinned scroll behavior is shared by the top bar and the device list through nested scrolling, so
 * scrolling the list drives the bar. The file opts into experimental Material3 APIs for the whole
 * file.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alnorel.android.setup.screens.selection

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dagger.Lazy
import com.alnorel.android.libstyle.compose.AlnorelTopAppBarScrollBehaviorSpec
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.AlnorelBlockingLoading
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.H1
import com.alnorel.android.libstyle.compose.theme.tinySize
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.setup.R
import com.alnorel.android.superapp.SuperappManager

/**
 * Displays device selection list.
 */
@Composable
internal fun SetupDeviceSelectionContent(
    values: PaddingValues,
    isLoading: Boolean,
    devices: List<State.Device>,
    scrollBehavior: TopAppBarScrollBehavior,
    onDeviceSelected: (DeviceType) -> Unit
) {
    // The list is composed first and the loading indicator second, so the indicator draws above
    // the list. The Scaffold padding keeps both clear of the top bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        contentAlignment = Alignment.TopStart
    ) {
        SetupDeviceSelectionDevices(
            devices = devices,
            scrollBehavior = scrollBehavior,
            onDeviceSelected = onDeviceSelected
        )
        // Loading does not replace the list. The list stays composed underneath and keeps its
        // scroll position while the indicator is shown.
        if (isLoading) {
            AlnorelBlockingLoading()
        }
    }
}

@Composable
private fun SetupDeviceSelectionDevices(
    devices: List<State.Device>,
    scrollBehavior: TopAppBarScrollBehavior,
    onDeviceSelected: (DeviceType) -> Unit
) {
    // The bottom padding comes from the navigation-bar inset because the Scaffold's content insets
    // are zero. With a 48dp navigation bar, the last row can scroll 48dp above the bottom edge and
    // clear the bar.
    val contentPadding = PaddingValues(
        start = mediumSize,
        top = mediumSize,
        end = mediumSize,
        bottom = WindowInsets.navigationBars
            .asPaddingValues()
            .calculateBottomPadding()
    )
    // Forwards list scrolling to the pinned top bar behavior, which AlnorelTopBar reads through
    // its spec with offsets of 32dp and 64dp.
    LazyColumn(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        contentPadding = contentPadding
    ) {
        // Both titles are one lazy item, so the header scrolls away with the list instead of
        // staying fixed.
        item {
            Text(
                text = stringResource(id = R.string.screen_setup_device_selection_title_1),
                style = MaterialTheme.typography.H1
            )
            Spacer(modifier = Modifier.height(mediumSize))
            Text(
                text = stringResource(id = R.string.screen_setup_device_selection_title_2),
                style = MaterialTheme.typography.textM
            )
            Spacer(modifier = Modifier.height(mediumSize))
        }
        // This divider sits above the first device, and every device item adds its own divider
        // below. With three devices, four dividers are drawn.
        item {
            HorizontalDivider(
                thickness = 1.dp,
                color = PrimaryBlueAlpha10
            )
        }
        // Items are keyed by device type, and lazy-list keys must be unique. A list holding the
        // same device type twice makes Compose throw when the item is laid out.
        items(
            count = devices.size,
            key = { devices[it].deviceType }
        ) {
            val device = devices[it]
            // Remembered without keys: the modifier is built once per item slot.
            val clickableModifier = remember {
                Modifier.clickable {
                    onDeviceSelected(device.deviceType)
                }
            }
            // The 104dp minimum keeps rows the same height, and a row still grows if its name
            // wraps to extra lines.
            Row(
                modifier = clickableModifier
                    .heightIn(min = 104.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The device name doubles as the image's content description, so screen readers
                // announce the device. The chevron and the optional trailing icon pass null
                // because the name already says it.
                Image(
                    painter = painterResource(id = device.imageRes),
                    contentDescription = stringResource(id = device.nameRes),
                    modifier = Modifier.size(72.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(id = device.nameRes),
                    style = MaterialTheme.typography.textL,
                )
                // A trailing icon is drawn only when the device supplies a drawable. Padding is
                // applied after size, so the start gap comes out of the 24dp box and is not added
                // to it.
                device.drawableEndRes?.let { drawableEndRes ->
                    Icon(
                        painter = painterResource(id = drawableEndRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = tinySize),
                        tint = PrimaryBlue
                    )
                }
                // The weighted spacer takes up all leftover width, which pushes the chevron to the
                // row's end however long the name is.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.list_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = PrimaryBlueAlpha22
                )
            }
            // This divider is inside the item, so it moves with its row during scrolling and
            // reordering.
            HorizontalDivider(
                thickness = 1.dp,
                color = PrimaryBlueAlpha10
            )
        }
    }
}

/**
 * The view model owns every navigation decision. This function only turns UI input into events and
 * carries out the effects it emits.
 */
@Composable
fun SetupDeviceSelectionScreen(
    viewModel: SetupDeviceSelectionViewModel,
    superappManagerLazy: Lazy<SuperappManager>,
    onBackPressed: () -> Unit
) {
    // Collection pauses when the lifecycle falls below started. Each new state value recomposes
    // the screen.
    val state = viewModel.observeState().collectAsStateWithLifecycle()

    val context = LocalContext.current
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // The owner can be absent, for example in a preview. The top bar's navigation click then does
    // nothing.
    val backDispatcher = onBackPressedDispatcherOwner?.onBackPressedDispatcher

    // The host is remembered so queued snackbars survive recomposition and effects can show
    // messages through it.
    val snackbarHostState = remember { SnackbarHostState() }

    // The scope is tied to this composition. Work that effect handling launches in it is cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The Unit key starts collection once each time the screen enters composition, and it cancels
    // when the screen leaves. The SuperappManager is taken from the Dagger Lazy only when an
    // effect arrives. That defers its creation, and every call returns the same instance.
    LaunchedEffect(key1 = Unit) {
        viewModel.observeEffects()
            .collect { effect ->
                effect.handle(
                    context = context,
                    superappManager = superappManagerLazy.get(),
                    coroutineScope = coroutineScope,
                    snackbarHostState = snackbarHostState,
                    onBack = onBackPressed
                )
            }
    }

    // Both back paths end here: the system gesture, and the top bar's call to the dispatcher,
    // which reaches this enabled callback. The view model receives BackAction either way, and
    // actual exit happens through the effect's onBack.
    BackHandler {
        viewModel.sendEvent(Event.BackAction)
    }

    // The same behavior object goes to the top bar's spec and the list's nested-scroll connection.
    // Without that sharing, list scrolling would not reach the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Zero content insets mean the Scaffold pads only for its top bar. The navigation-bar inset is
    // applied separately by the list padding and the snackbar host.
    Scaffold(
        topBar = {
            AlnorelTopBar(
                title = stringResource(R.string.screen_setup_device_selection_title),
                onNavigationClick = { backDispatcher?.onBackPressed() },
                spec = AlnorelTopAppBarScrollBehaviorSpec(
                    scrollBehavior = scrollBehavior,
                    delayOffset = 32.dp,
                    targetOffset = 64.dp
                )
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
                snackbar = {
                    Snackbar(snackbarData = it)
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        // Device taps are wrapped as DeviceSelected events. The screen itself never navigates on
        // selection.
        SetupDeviceSelectionContent(
            values = it,
            isLoading = state.value.isLoading,
            devices = state.value.devices,
            scrollBehavior = scrollBehavior,
            onDeviceSelected = { deviceType ->
                viewModel.sendEvent(Event.DeviceSelected(deviceType))
            }
        )
    }
}
