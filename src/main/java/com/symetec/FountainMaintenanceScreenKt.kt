/*
 * Shows the maintenance screen for one fountain item: an image, a title, days-in-use and status
 * figures, a description, numbered guide steps and a bottom button bar. FountainMaintenanceScreen
 * collects the view model's uiState and passes its maintenance and screen models down to
 * FountainMaintenanceMainContent, which builds a scrolling column and draws
 * FountainMaintenanceButtons over its bottom edge. Clicks travel back up as lambdas. Reset posts a
 * fragment result with the item type to the parent FragmentManager and then navigates back. Buy
 * filter calls onContextAttached(context) on the object that context.getFountainDevice() returns,
 * and its button appears only for the FILTER item type.
 */
package com.symetec

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelTopAppBarScrollBehaviorSpec
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.radiusShape
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textMBold
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10 as primaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22 as primaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha44 as primaryBlueAlpha44
import com.alnorel.android.libstyle.compose.theme.White as white
import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel

/**
 * Entry composable for the screen; it owns the state collection and the side effects, and the
 * composables below it only draw and forward clicks. In the reset handler, setFragmentResult runs
 * before onBackPressed, so the listener on "FOUNTAIN_MAINTENANCE_REQUEST_KEY" gets the item type
 * under "FOUNTAIN_MAINTENANCE_RESULT_KEY" before this screen is left.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FountainMaintenanceScreen(
    viewModel: FountainMaintenanceViewModel,
    parentFragmentManager: FragmentManager
) {
    // Collection follows the lifecycle, and each new state recomposes the screen. Because uiState
    // is a delegated property, the click lambdas read its current value when they run.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This is null when no dispatcher owner is provided; the safe calls then skip back navigation,
    // but the fragment result is still set.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The nestedScroll modifier on the Scaffold passes the content's scroll events to this
    // behavior, which the top bar's spec then uses.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            AlnorelTopBar(
                title = stringResource(uiState.screenUiModel.titleRes),
                spec = AlnorelTopAppBarScrollBehaviorSpec(
                    scrollBehavior = topAppBarScrollBehavior,
                    delayOffset = 40.dp,
                    targetOffset = 40.dp
                ),
                onNavigationClick = {
                    onBackDispatcher?.onBackPressed()
                }
            )
        }
    ) { innerPadding ->
        FountainMaintenanceMainContent(
            maintenanceStateUiModel = uiState.maintenanceStateUiModel,
            screenUiModel = uiState.screenUiModel,
            innerPadding = innerPadding,
            onResetLifespanClick = {
                parentFragmentManager.setFragmentResult(
                    "FOUNTAIN_MAINTENANCE_REQUEST_KEY",
                    bundleOf(
                        "FOUNTAIN_MAINTENANCE_RESULT_KEY" to uiState.maintenanceStateUiModel.itemType
                    )
                )
                onBackDispatcher?.onBackPressed()
            },
            onBuyFilterClick = {
                context.getFountainDevice().onContextAttached(context)
            }
        )
    }
}

/**
 * Stacks two layers in a Box: a scrolling column of info and guide steps, then the button bar
 * aligned to the bottom. The bar is emitted last, so it draws on top of the column.
 */
@Composable
fun FountainMaintenanceMainContent(
    maintenanceStateUiModel: FountainMaintenanceStateUiModel,
    screenUiModel: FountainMaintenanceScreenUiModel,
    innerPadding: PaddingValues,
    onResetLifespanClick: () -> Unit,
    onBuyFilterClick: () -> Unit
) {
    // innerPadding keeps the content below the top bar, and the extra 32 dp lifts the button bar
    // off the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(bottom = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered inside the Box, so the scroll position survives recomposition with new state.
        val scrollState = rememberScrollState()
        // The 100 dp bottom padding adds room after the last guide step, so it can scroll out from
        // under the button bar drawn over it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FountainMaintenanceInfo(
                maintenanceStateUiModel = maintenanceStateUiModel,
                screenUiModel = screenUiModel
            )
            // The step count in the title comes from guideStepCount, while the loop below draws
            // guideSteps. Both come from the screen model, and nothing here keeps them equal.
            Text(
                modifier = Modifier
                    .padding(top = 48.dp),
                text = stringResource(screenUiModel.guideTitleRes, screenUiModel.guideStepCount),
                style = MaterialTheme.typography.H3
            )
            // forEachIndexed is zero-based, so index + 1 numbers the steps from 1; three steps
            // show 1, 2 and 3.
            screenUiModel.guideSteps.forEachIndexed { index, item ->
                FountainMaintenanceGuideStep(
                    index = index + 1,
                    stepUiModel = item,
                    modifier = Modifier
                        .padding(top = 24.dp)
                )
            }
        }
        // The buy-filter button is shown only when the item type is FILTER; any other type shows
        // the reset button alone.
        FountainMaintenanceButtons(
            showBuyFilter = maintenanceStateUiModel.itemType == MaintenanceItemType.FILTER,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            onResetLifespanClick = onResetLifespanClick,
            onBuyFilterClick = onBuyFilterClick
        )
    }
}

/**
 * Has no layout of its own, so its children go straight into the caller's Column and are centered
 * by it.
 */
@Composable
fun FountainMaintenanceInfo(
    maintenanceStateUiModel: FountainMaintenanceStateUiModel,
    screenUiModel: FountainMaintenanceScreenUiModel
) {
    // A height of 200 dp with aspect ratio 1 gives a 200 by 200 dp image.
    Image(
        modifier = Modifier
            .padding(top = 40.dp)
            .height(200.dp)
            .aspectRatio(1F),
        painter = painterResource(screenUiModel.imageRes),
        contentDescription = null
    )
    Text(
        modifier = Modifier
            .padding(top = 40.dp),
        text = stringResource(screenUiModel.titleRes),
        style = MaterialTheme.typography.H2
    )
    FountainMaintenanceStatusSection(
        modifier = Modifier
            .padding(top = 24.dp),
        daysInUse = maintenanceStateUiModel.daysInUse,
        statusInPercentage = maintenanceStateUiModel.statusInPercentage
    )
    Text(
        modifier = Modifier
            .padding(top = 12.dp),
        text = stringResource(screenUiModel.descriptionRes),
        color = primaryBlueAlpha44,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.textM
    )
}

/**
 * Lays out two figures in a row with a 1 by 16 dp divider between them; the 40 dp padding on each
 * item sets the gap on both sides of the divider.
 */
@Composable
fun FountainMaintenanceStatusSection(
    daysInUse: Long,
    statusInPercentage: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Long day count is shown in full, but toInt() gives the quantity that picks the
        // plural form. For example, 1 picks the "one" form and 5 the "other" form in English, and
        // that word is then put into days_in_use.
        FountainMaintenanceStatusItem(
            modifier = Modifier
                .padding(end = 40.dp),
            value = daysInUse.toString(),
            itemDescription = stringResource(
                R.string.days_in_use,
                pluralStringResource(R.plurals.days, daysInUse.toInt())
            )
        )
        Spacer(
            modifier = Modifier
                .size(width = 1.dp, height = 16.dp)
                .background(primaryBlueAlpha10)
        )
        // The percentage is a format argument of days_in_use_value, so the string resource decides
        // how it is shown.
        FountainMaintenanceStatusItem(
            modifier = Modifier
                .padding(start = 40.dp),
            value = stringResource(R.string.days_in_use_value, statusInPercentage),
            itemDescription = stringResource(R.string.days_in_use_label)
        )
    }
}

/**
 * Shows a large value over a smaller label in muted color, both centered in the column.
 */
@Composable
fun FountainMaintenanceStatusItem(
    value: String,
    itemDescription: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.H3
        )
        Text(
            modifier = Modifier
                .padding(top = 4.dp),
            text = itemDescription,
            color = primaryBlueAlpha44,
            style = MaterialTheme.typography.textMBold
        )
    }
}

/**
 * Draws a numbered badge and a title, then a centered illustration. The caller passes index
 * already shifted to start at 1.
 */
@Composable
fun FountainMaintenanceGuideStep(
    index: Int,
    stepUiModel: GuideStep,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here: the border goes on first, so it frames the outside, and
            // the padding after it adds space between the frame and the number.
            Text(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = primaryBlueAlpha22,
                        shape = MaterialTheme.shapes.radiusShape
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                text = index.toString(),
                style = MaterialTheme.typography.textM
            )
            Text(
                modifier = Modifier
                    .padding(start = 16.dp),
                text = stringResource(stepUiModel.titleRes)
            )
        }
        // With a height of 350 dp and aspect ratio 0.84, the image is about 294 dp wide. The align
        // call centers it even though the Column aligns its children to Start.
        Image(
            modifier = Modifier
                .height(350.dp)
                .aspectRatio(0.84F)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(stepUiModel.imageRes),
            contentDescription = null
        )
    }
}

/**
 * The white background covers the scrolled content passing beneath the bar. The 1 dp line on top
 * separates the bar from that content.
 */
@Composable
fun FountainMaintenanceButtons(
    showBuyFilter: Boolean,
    modifier: Modifier = Modifier,
    onResetLifespanClick: () -> Unit,
    onBuyFilterClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(primaryBlueAlpha10)
        )
        // spacedBy(8.dp) adds a gap only between buttons, so with one button shown no extra space
        // appears.
        Column(
            modifier = Modifier
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (showBuyFilter) {
                AlnorelButton(
                    text = stringResource(R.string.buy_filter),
                    onClick = onBuyFilterClick,
                    buttonStyle = AlnorelButtonStyle.PRIMARY,
                    buttonSize = AlnorelButtonSize.L,
                    icon = R.drawable.ic_filter,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
            // Always shown; its click posts the item type to the parent and closes the screen.
            AlnorelButton(
                text = stringResource(R.string.reset_lifespan),
                onClick = onResetLifespanClick,
                buttonStyle = AlnorelButtonStyle.SECONDARY,
                buttonSize = AlnorelButtonSize.L,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
    }
}
