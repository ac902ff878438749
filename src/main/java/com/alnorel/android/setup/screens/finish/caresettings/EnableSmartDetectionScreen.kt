/*
 * Draws the full-screen step that offers to turn on smart detection: an illustration with a title
 * and subtitle above a row of Skip and Enable buttons. The public composable owns the layout and
 * the loading overlay, while two private composables render the content block and the button row.
 * No state is held here. isLoading and both click callbacks come from the caller, and isLoading
 * both disables Enable and shows a blocking loader over everything.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.AlnorelBlockingLoading
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.H1
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize

@Composable
fun EnableSmartDetectionScreen(
    isLoading: Boolean,
    onSkipClicked: () -> Unit,
    onEnableClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Navigation-bar insets pad the whole box so the bottom buttons are never drawn under the
    // system navigation bar.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween keeps the buttons pinned to the bottom when the content is shorter than the
        // screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // A weight with fill set to false lets the content shrink to leave room for the
            // buttons on small screens, without stretching it to fill spare height.
            EnableSmartDetectionContent(
                modifier = Modifier.weight(1f, fill = false)
            )

            EnableSmartDetectionButtons(
                isLoading = isLoading,
                onSkipClicked = onSkipClicked,
                onEnableClicked = onEnableClicked,
                modifier = Modifier.padding(bottom = 20.dp)
            )
        }
        // Declared after the Column so the Box draws it on top, covering both the content and the
        // buttons while loading.
        if (isLoading) {
            AlnorelBlockingLoading()
        }
    }
}

/**
 * Centres its children horizontally, and its height is capped by the weight modifier passed in
 * from the parent.
 */
@Composable
private fun EnableSmartDetectionContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is a full-width square and the start padding is applied inside that square. A
        // null contentDescription marks it as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.setup_finish_enable_smart_detection),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(start = mediumSize)
        )

        Text(
            text = stringResource(id = R.string.setup_finish_smart_detection_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = mediumSize)
                .padding(bottom = smallSize),
            color = PrimaryBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.H1
        )
        // Uses the same horizontal padding as the title, but with a translucent blue and the textL
        // style so it reads as secondary text.
        Text(
            text = stringResource(id = R.string.setup_finish_smart_detection_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = mediumSize),
            color = PrimaryBlueAlpha65,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.textL
        )
    }
}

/**
 * Both buttons take weight 1f, so after the extraSmallSize spacer each one gets half of the
 * remaining row width.
 */
@Composable
private fun EnableSmartDetectionButtons(
    isLoading: Boolean,
    onSkipClicked: () -> Unit,
    onEnableClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = mediumSize),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        AlnorelButton(
            text = stringResource(id = R.string.setup_finish_smart_detection_skip_btn),
            onClick = onSkipClicked,
            buttonStyle = AlnorelButtonStyle.SECONDARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier.weight(1f)
        )
        Box(
            Modifier.width(extraSmallSize)
        )
        // Disabled while isLoading so onEnableClicked cannot fire again while the loading state is
        // shown.
        AlnorelButton(
            text = stringResource(id = R.string.setup_finish_smart_detection_enable_btn),
            enabled = !isLoading,
            onClick = onEnableClicked,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier.weight(1f)
        )
    }
}
