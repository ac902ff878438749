/*
 * Effects the highlights view model emits for the screen to run once: opening a video full screen
 * with its configuration, or showing the care-video processing dialog with its arguments.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.care.processing.ProcessCareVideosDialogFragment

sealed interface Effect : BaseViewModel.UiEffect {

    data class OpenVideoFullScreen(
        val configuration: CareFullscreenVideoContract.Config
    ) : Effect

    data class ShowProcessCareVideosDialog(
        val params: ProcessCareVideosDialogFragment.Arguments
    ) : Effect
}
