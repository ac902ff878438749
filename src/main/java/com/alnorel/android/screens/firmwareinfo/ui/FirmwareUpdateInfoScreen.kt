/*
 * Renders a firmware update information screen with Jetpack Compose. FirmwareUpdateInfoScreen
 * collects the view model's state and hands it to FirmwareUpdateInfoMainContent, which shows a
 * device image and the update details drawn by FirmwareUpdateInfo. The top bar arrow and the
 * system back button both end in the onBackPressed callback.
 */
package com.alnorel.android.screens.firmwareinfo.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.textLBold
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.screens.getDeviceLargeIconRes

@Composable
fun FirmwareUpdateInfoScreen(
    viewModel: FirmwareUpdateInfoViewModel,
    onBackPressed: () -> Unit,
) {
    // Collection follows the lifecycle, pausing while the screen is not at least started.
    val state by viewModel.observeState().collectAsStateWithLifecycle()
    // Null when no owner is provided; the top bar click then does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The navigation click goes through the dispatcher instead of calling onBackPressed directly;
    // the BackHandler below is registered with that dispatcher, so the click still reaches
    // onBackPressed.
    Scaffold(
        topBar = {
            AlnorelTopBar(
                title = stringResource(R.string.push_mp_reminder_title),
                onNavigationClick = {
                    dispatcher?.onBackPressed()
                }
            )
        },
        content = { paddingValues ->
            FirmwareUpdateInfoMainContent(
                state = state,
                paddingValues = paddingValues
            )
        }
    )

    // Enabled by default, so it takes over the system back press from the dispatcher's default
    // handling.
    BackHandler { onBackPressed() }
}

@Composable
private fun FirmwareUpdateInfoMainContent(
    state: State,
    paddingValues: PaddingValues,
) {
    // The extra 32 dp is added inside the Scaffold insets, so it sits below the top bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Skipped when the device type is null or has no large icon; a null contentDescription
        // marks the image as decorative.
        state.deviceType?.getDeviceLargeIconRes()?.let { resId ->
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.size(320.dp)
            )
        }

        state.infoUiModel?.let {
            FirmwareUpdateInfo(model = it)
        }
    }
}

/**
 * The three Texts go straight into the caller's Column, so they are centered and stack as date,
 * title, then description.
 */
@Composable
private fun FirmwareUpdateInfo(model: FirmwareUpdateInfoUiModel) {
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = model.createdAt,
        style = MaterialTheme.typography.textLBold
    )

    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = model.title,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.H2
    )

    Text(
        modifier = Modifier.padding(top = 12.dp),
        text = model.description,
        color = PrimaryBlueAlpha65,
        style = MaterialTheme.typography.textL
    )
}
