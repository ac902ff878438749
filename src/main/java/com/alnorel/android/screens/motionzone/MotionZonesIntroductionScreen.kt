/*
 * Renders the motion-zones introduction screen: a full-width square illustration, a centered title
 * and subtitle, and a large primary button pinned to the bottom. MotionZonesIntroductionScreen
 * wraps the content in a Scaffold with a top bar. It sends both the system back press and the top
 * bar's navigation click to the same onBackPressed callback. The Scaffold's inner padding goes to
 * MotionZonesIntroductionScreenMainContent so the content clears the top bar. No state is held
 * here; the screen only draws resources and passes callbacks through.
 */
package com.alnorel.android.screens.motionzone

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.White

@Composable
fun MotionZonesIntroductionScreen(
    onButtonClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // BackHandler intercepts the system back press while this screen is composed, so the caller's
    // callback runs instead of the default back navigation.
    BackHandler {
        onBackPressed()
    }
    Scaffold(
        topBar = {
            AlnorelTopBar(onNavigationClick = onBackPressed)
        }
    ) { innerPadding ->
        MotionZonesIntroductionScreenMainContent(
            innerPadding = innerPadding,
            onButtonClick = onButtonClick,
        )
    }
}

@Composable
fun MotionZonesIntroductionScreenMainContent(
    innerPadding: PaddingValues,
    onButtonClick: () -> Unit,
) {
    // Background comes before the paddings, so white fills the whole area, including under the
    // insets. padding(innerPadding) keeps the children below the top bar, and the extra bottom
    // padding lifts the button off the screen edge.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(White)
        .padding(innerPadding)
        .padding(bottom = extraLargeSize),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the Box's TopStart default for this Column only. The button is a
        // separate Box child aligned to BottomCenter, and Box does not stack its children, so the
        // two can overlap on short screens.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // aspectRatio(1f) after fillMaxWidth makes the height equal the width, so 360dp wide
            // gives 360dp tall. A null contentDescription marks the image as decorative.
            Image (
                painter = painterResource(id = R.drawable.alnorel_motion_zone),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            )
            Text(
                text = stringResource(id = R.string.motion_zone_intro_title_text),
                style = MaterialTheme.typography.H2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = mediumSize)
                    .padding(top = extraSmallSize),
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = R.string.motion_zone_intro_sub_text),
                style = MaterialTheme.typography.textL,
                color = PrimaryBlueAlpha65,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = mediumSize)
                    .padding(top = smallSize),
                textAlign = TextAlign.Center,
            )
        }
        AlnorelButton(
            text = stringResource(id = R.string.button_draw_motion_zones),
            onClick = onButtonClick,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = mediumSize)
        )
    }
}
