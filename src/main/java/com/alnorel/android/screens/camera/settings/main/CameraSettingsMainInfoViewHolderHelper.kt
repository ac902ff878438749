/*
 * Overlays the motion zones introduction screen, drawn with Compose, on top of a FrameLayout's
 * content. Java callers reach it as a static method under the given class name.
 */
@file:JvmName("CameraSettingsMainInfoViewHolderHelper")

package com.alnorel.android.screens.camera.settings.main

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.screens.motionzone.MotionZonesIntroductionScreen

/**
 * The overlay fills the layout and removes itself. On the button it runs onButtonClick first and
 * then removes itself; on back it is removed without calling onButtonClick.
 */
fun FrameLayout.showMotionZonesIntroductionScreen(context: Context, onButtonClick: () -> Unit) {
    val composeView = ComposeView(context)
    composeView.id = View.generateViewId()
    composeView.setContent {
        AlnorelTheme {
            MotionZonesIntroductionScreen(
                onButtonClick = {
                    onButtonClick()
                    removeView(composeView)
                },
                onBackPressed = { removeView(composeView) }
            )
        }
    }
    composeView.layoutParams = FrameLayout.LayoutParams(
        MATCH_PARENT,
        MATCH_PARENT
    )
    // Added last, the overlay sits above the existing children of the FrameLayout.
    addView(composeView)
}
