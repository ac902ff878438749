/*
 * Shows an ExoPlayer-backed video view with a row of controls over it, and ties the player's
 * lifetime to the composition. A DisposableEffect registers a playing-state listener; when
 * disposed, it detaches the listener and releases the player. The buttons send view-model events,
 * and the play button also starts playback.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.alnorel.android.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The day's video with a play button and a full-screen button. Playback start is reported to the
 * view model, and the player is released when this leaves the composition.
 */
@Composable
fun DailyDiaryHighlightsPlayer(
    player: ExoPlayer,
    viewModel: DailyDiaryHighlightsViewModel,
    modifier: Modifier = Modifier
) {
    // Keyed on player, so passing a different instance disposes the old effect, which releases the
    // old player before the new listener is added.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Called on every playing-state change; only changes to playing send the event, so
                // each resume after a pause reports it again.
                if (isPlaying) viewModel.sendEvent(Event.OnDailyDiaryVideoStarted)
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            // Release comes after removing the listener and ends the player, so the caller must
            // not reuse this instance once the composable leaves.
            player.release()
        }
    }
    Box(modifier = modifier) {
        AndroidView(
            factory = { context -> StyledPlayerView(context).apply { this.player = player } },
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        )
        // Aligned to the bottom start of the Box, so the controls draw over the 16:9 video.
        Row(modifier = Modifier.align(Alignment.BottomStart)) {
            IconButton(onClick = {
                viewModel.sendEvent(Event.OnDailyDiaryVideoPlayClicked)
                player.play()
            }) {
                Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
            }
            IconButton(onClick = { viewModel.sendEvent(Event.OpenDailyDiaryVideoFullScreen) }) {
                Text(text = stringResource(R.string.daily_diary_highlights_full_screen))
            }
        }
    }
}
