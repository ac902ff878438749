/*
 * Builds the fountain setup screen in Compose from the state and one-off effects exposed by
 * SetupViewModel. FountainSetupScreen collects the state with lifecycle awareness and picks one of
 * three bodies from uiState.flag: the step pager with its next button when true, a looping Lottie
 * loader when null, and the error screen when false. Interaction flows back only as events: the
 * pager's current page is reported as PageSelected, and both the toolbar arrow and system back
 * send BackClicked, the latter only until setup is completed. Effects from the view model go to
 * SetupEffects.handleEffect together with the pager state and a composition-scoped coroutine
 * scope.
 */
package com.symetec

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelErrorScreen
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.YellowLightAlpha14
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.textL

/**
 * Setup screen for the fountain: shows the setup steps in a pager with a progress header.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FountainSetupScreen(viewModel: SetupViewModel) {
    // State is collected only while the lifecycle is at least started, and reading uiState through
    // this delegate returns the value current at the moment of the read, including inside the
    // long-running effects below.
    val uiState by viewModel.observeState().collectAsStateWithLifecycle()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The page count is a lambda, so the pager follows the current steps list; an empty list gives
    // zero pages.
    val pagerState = rememberPagerState(pageCount = { uiState.steps.size })

    // Keyed on Unit, this collector starts once when the screen enters composition and runs until
    // it leaves; credentials is read from uiState as each effect arrives, not when collection
    // starts.
    LaunchedEffect(Unit) {
        viewModel.observeEffects().collect { effect ->
            SetupEffects.handleEffect(
                event = effect,
                context = context,
                pagerState = pagerState,
                coroutineScope = coroutineScope,
                credentials = uiState.uri,
                onBack = { backDispatcher?.onBackPressed() }
            )
        }
    }

    val isSetupCompleted = uiState.isSetupCompleted
    // Progress is cached and recomputed only when page or steps change; a change in any other
    // field would not refresh it until one of those keys changes.
    val progress = remember(uiState.page, uiState.steps) { uiState.progress }

    // snapshotFlow emits the current page at once and then each distinct new page, so the view
    // model also gets PageSelected for the initial page, and for pages reached by swipe or by
    // programmatic scroll alike.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { pageNumber ->
            viewModel.sendEvent(SetupEvent.PageSelected(pageNumber))
        }
    }

    // While setup is incomplete, system back is routed to the view model; once completed, this
    // handler is disabled and back falls through to the dispatcher's other callbacks.
    BackHandler(enabled = !isSetupCompleted) {
        viewModel.sendEvent(SetupEvent.BackClicked)
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    FountainSetupHeader(
                        showProgress = uiState.flag == true,
                        progress = progress
                    )
                },
                navigationIcon = { IconButton(onClick = { viewModel.sendEvent(SetupEvent.BackClicked) }) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "back") } }
            )
        },
        content = { innerPadding ->
            when (uiState.flag) {
                // Only this branch shows the header's progress bar, since showProgress is tied to
                // the same flag.
                true -> {
                    FountainSetupMainContent(
                        setupSteps = uiState.steps,
                        pagerState = pagerState,
                        isLastStep = uiState.isLastStep,
                        onNextClick = { viewModel.sendEvent(SetupEvent.NextClicked) },
                        innerPadding = innerPadding,
                    )
                }

                null -> {
                    FountainSetupLoadingIndicator()
                }

                // The error screen gets only the scaffold padding; no handler is passed from here.
                false -> {
                    AlnorelErrorScreen(
                        modifier = Modifier.padding(innerPadding),
                    )
                }
            }
        },
    )
}

@Composable
fun FountainSetupMainContent(
    setupSteps: List<SetupStep>,
    pagerState: PagerState,
    isLastStep: Boolean,
    onNextClick: () -> Unit,
    innerPadding: PaddingValues,
) {
    // Pager and button are stacked in one Box, so the full-size step page extends under the
    // bottom-aligned button.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(top = 24.dp, bottom = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Page indexes go straight into setupSteps; they stay in range because FountainSetupScreen
        // passes the same list the pager state counts.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.align(Alignment.TopCenter),
        ) { stepNumber ->
            FountainSetupStep(setupSteps[stepNumber])
        }
        // The label switches to the finish text on the last step; keying remember on isLastStep
        // re-decides it only when that flag changes.
        val textId = remember(isLastStep) { if (isLastStep) R.string.setup_finish else R.string.setup_next }
        AlnorelButton(
            text = stringResource(textId),
            onClick = onNextClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L
        )
    }
}

@Composable
fun FountainSetupStep(
    stepUiModel: SetupStep
) {
    // Each page stacks a square 375 dp image, a centered title and a dimmer subtitle from the top
    // down.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // image
        Image(
            painter = painterResource(stepUiModel.imageRes),
            contentDescription = null,
            modifier = Modifier
                .height(375.dp)
                .aspectRatio(1f),
        )

        // title
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(stepUiModel.titleRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.H2,
        )

        // subtitle
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp),
            text = stringResource(stepUiModel.subtitleRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.textL,
            color = PrimaryBlueAlpha65,
        )
    }
}

@Composable
fun FountainSetupLoadingIndicator() {
    // The composition loads from a raw resource and is null until ready, so the centered box draws
    // nothing at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.setup_loading))
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // IterateForever keeps the loader looping for as long as the null branch stays composed.
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier
                .size(60.dp),
        )
    }
}

@Composable
fun FountainSetupHeader(
    showProgress: Boolean,
    progress: Float,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.setup_title),
            style = MaterialTheme.typography.textL,
        )

        // progress
        if (showProgress) {
            // Progress is passed as a lambda so it is read at draw time; zero gap and an empty
            // stop indicator draw one continuous track.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .width(167.dp)
                    .padding(top = 10.dp),
                trackColor = YellowLightAlpha14,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }
}
