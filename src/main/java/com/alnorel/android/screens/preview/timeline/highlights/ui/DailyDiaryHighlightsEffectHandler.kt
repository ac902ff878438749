/*
 * Carries out one-off Effect values from the highlights screen through Android APIs. Opening
 * fullscreen pauses the given player and starts the fullscreen video activity with the effect's
 * configuration. The processing path shows a dialog fragment and registers a result listener on
 * the same activity, which finishes the activity only after a delete completes. That path needs
 * the context to be a FragmentActivity.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity
import com.alnorel.android.screens.care.processing.CareVideoActionDetails
import com.alnorel.android.screens.care.processing.ProcessCareVideosDialogFragment

fun Effect.handleEffect(
    context: Context,
    exoPlayer: ExoPlayer
) {
    when (this) {
        is Effect.OpenVideoFullScreen -> openVideoFullScreen(this, context, exoPlayer)
        is Effect.ShowProcessCareVideosDialog -> showProcessCareVideosDialog(this, context)
    }
}

private fun openVideoFullScreen(
    effect: Effect.OpenVideoFullScreen,
    context: Context,
    exoPlayer: ExoPlayer
) {
    // Pausing first keeps the inline player from playing on behind the fullscreen activity.
    exoPlayer.setPlayWhenReady(false)
    context.startActivity(
        CareFullscreenVideoActivity.createIntent(
            context = context,
            config = effect.configuration
        )
    )
}

private fun showProcessCareVideosDialog(
    effect: Effect.ShowProcessCareVideosDialog,
    context: Context
) {
    // Any other context returns here, so no dialog is shown and no listener is registered.
    val activity = context as? FragmentActivity ?: return

    ProcessCareVideosDialogFragment.newInstance(
        params = effect.params
    ).show(
        activity.supportFragmentManager,
        "ProcessCareVideosDialogFragment"
    )

    // Using the activity as lifecycle owner removes the listener when it is destroyed, and
    // registering again under the same key replaces the earlier listener.
    activity.supportFragmentManager.setFragmentResultListener(
        "PROCESS_CARE_VIDEOS_REQUEST_KEY",
        activity
    ) { requestKey, bundle ->
        onProcessCareVideosResult(activity, requestKey, bundle)
    }
}

// Closes the screen once the processed video has been deleted.
private fun onProcessCareVideosResult(
    activity: FragmentActivity,
    requestKey: String,
    bundle: Bundle
) {
    // A missing entry or one of another type yields null, which fails the check below and leaves
    // the screen open.
    val result = BundleCompat.getParcelable(
        bundle,
        "PROCESS_CARE_VIDEOS_RESULT_KEY",
        ProcessCareVideosDialogFragment.ProcessCareVideosResult::class.java
    )
    if (result is ProcessCareVideosDialogFragment.ProcessCareVideosResult.ActionFinished &&
        result.processingType == CareVideoActionDetails.Type.DELETE
    ) {
        activity.finish()
    }
}
