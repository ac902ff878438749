/*
 * Renders the introduction screen with empty callbacks, so taps and back do nothing.
 */
package com.alnorel.android.screens.motionzone

import androidx.compose.runtime.Composable

@Composable
fun MotionZonesIntroductionScreenPreview() {
    MotionZonesIntroductionScreen(
        onButtonClick = { },
        onBackPressed = { }
    )
}
