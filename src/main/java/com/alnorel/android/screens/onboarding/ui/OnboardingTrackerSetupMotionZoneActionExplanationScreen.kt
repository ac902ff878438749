/*
 * Full-screen onboarding step that explains motion zones, with a looping video, a title and a
 * description stacked at the top and a primary call-to-action button pinned to the bottom. The
 * outer composable sends both the system back press and the top bar's navigation click to the same
 * onBackPressed callback. It passes the scaffold's inner padding to the content composable, which
 * builds the player and lays out every element.
 */
package com.alnorel.android.screens.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.White
import com.alnorel.android.ui.AlnorelExoPlayer

@Composable
fun OnboardingTrackerSetupMotionZoneActionExplanationScreen(onCtaClicked: () -> Unit, onBackPressed: () -> Unit) {

    // Back presses go to onBackPressed instead of the default back navigation, so back behaves the
    // same as the top bar's navigation icon.
    BackHandler(onBack = onBackPressed)

    Scaffold(
        topBar = {
            AlnorelTopBar(onNavigationClick = onBackPressed)
        }
    ) { innerPadding ->
        OnboardingTrackerSetupMotionZoneActionExplanationScreenMainContent(innerPadding, onCtaClicked = onCtaClicked)
    }
}

@Composable
fun OnboardingTrackerSetupMotionZoneActionExplanationScreenMainContent(innerPadding: PaddingValues, onCtaClicked: () -> Unit) {

    // The background comes before the padding, so white also fills the padded margins. The extra
    // 16dp bottom padding lifts the button off the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(White)
            .padding(innerPadding)
            .padding(bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val context = LocalContext.current
            // remember keeps a single player for as long as this composable stays in the
            // composition, so recompositions reuse the prepared player instead of building and
            // loading a new one.
            val player = remember {
                ExoPlayer.Builder(context)
                    .build()
                    .apply {
                        // The clip is set, prepared and flagged to play when ready, so playback
                        // starts on its own once enough of it is buffered.
                        setMediaItem(
                            MediaItem.fromUri("https://media.example/onboarding/add_motion_zone_white.mp4")
                        )
                        prepare()
                        setPlayWhenReady(true)
                        // loop the clip
                        setRepeatMode(1)
                    }
            }
            // aspectRatio(1f) makes the video square, with its height equal to the full column
            // width.
            AlnorelExoPlayer(
                exoPlayer = player,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
            )
            Text(
                text = stringResource(R.string.onboarding_tracker_setup_motion_zone_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.H2,
            )
            Text(
                text = stringResource(R.string.onboarding_tracker_setup_motion_zone_description),
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                textAlign = TextAlign.Center,
                color = PrimaryBlueAlpha65,
                style = MaterialTheme.typography.textL,
            )
        }

        // The button sits in the Box rather than the Column, so BottomCenter pins it to the bottom
        // while the column stays aligned to the top.
        AlnorelButton(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.onboarding_tracker_setup_motion_zone_action),
            onClick = onCtaClicked,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
        )
    }
}
