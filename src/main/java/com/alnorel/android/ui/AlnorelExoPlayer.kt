/*
 * Shows an ExoPlayer inside Compose through a StyledPlayerView with its built-in controller turned
 * off, and draws its own play/pause and fullscreen overlay on top. AlnorelExoPlayer holds three
 * pieces of state: whether the first frame has rendered, whether the overlay is shown, and whether
 * the player is playing. It passes them down as lambdas, so the children read the latest value. A
 * listener registered in AlnorelExoPlayerListeners feeds player events into that state, and button
 * taps flow back up through onPlayingChanged to drive the player. Leaving composition removes the
 * listener and releases the player.
 */
package com.alnorel.android.ui

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.delay
import com.alnorel.android.libstyle.compose.noRippleClickable
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.White

@Composable
fun AlnorelExoPlayer(
    exoPlayer: ExoPlayer,
    showPlayerControls: Boolean = false,
    backgroundColor: Color = White,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FILL,
    onPlayRequested: () -> Unit = {},
    onFullscreen: (() -> Unit)? = null,
    onPlaybackStarted: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Stays false until the player reports its first rendered frame. Until then a solid box in
    // backgroundColor covers the video surface.
    var isFirstFrame by remember {
        mutableStateOf(false)
    }
    var showControls by remember { mutableStateOf(true) }
    // Seeded from the player, so a player that is already playing when composed starts with the
    // pause icon.
    var isPlaying by remember { mutableStateOf(exoPlayer.isPlaying()) }

    AlnorelExoPlayerListeners(
        exoPlayer = exoPlayer,
        onPlayingChanged = { playing ->
            isPlaying = playing
        },
        onPlaybackStarted = onPlaybackStarted,
        onFirstFrame = {
            isFirstFrame = true
        },
        onEnded = {
            showControls = true
        }
    )
    // The keys restart this effect whenever either value changes, which cancels any pending delay.
    // Example: controls shown while playing hide after 5000 ms. A pause restarts the effect with
    // isPlaying false, so the controls stay visible.
    LaunchedEffect(key1 = showControls, key2 = isPlaying) {
        if (showControls && isPlaying) {
            delay(5_000)
            showControls = false
        }
    }
    AlnorelExoPlayerView(
        exoPlayer = exoPlayer,
        showPlayerControls = showPlayerControls,
        resizeMode = resizeMode,
        isPlaying = { isPlaying },
        isFirstFrameRendered = { isFirstFrame },
        backgroundColor = backgroundColor,
        controlsVisible = { showControls },
        onClick = {
            showControls = !showControls
        },
        onPlayingChanged = { playing ->
            isPlaying = playing
            if (playing) {
                // 4: playback has ended, restart from the beginning
                if (exoPlayer.playbackState == 4) {
                    // Only seeks on this branch; play() is not called here.
                    exoPlayer.seekTo(0)
                } else {
                    exoPlayer.play()
                }
            } else {
                exoPlayer.pause()
            }
            if (playing) {
                // Fires on every play request, including a restart after the end, and does not
                // wait for playback to begin; onPlaybackStarted covers the actual start.
                onPlayRequested()
            }
        },
        onFullscreen = {
            onFullscreen?.invoke()
        },
        modifier = modifier
    )
}

/**
 * Stacks three layers in the Box: the video view, the optional overlay, then the cover box. Later
 * children draw above earlier ones.
 */
@Composable
private fun AlnorelExoPlayerView(
    exoPlayer: ExoPlayer,
    showPlayerControls: Boolean = false,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FILL,
    isPlaying: () -> Boolean,
    isFirstFrameRendered: () -> Boolean,
    backgroundColor: Color,
    controlsVisible: () -> Boolean,
    onClick: () -> Unit = {},
    onPlayingChanged: (Boolean) -> Unit = {},
    onFullscreen: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.then(Modifier.fillMaxWidth()),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered with no key, so the first onClick received is the one kept across
        // recompositions.
        val clickableModifier = remember { Modifier.noRippleClickable(onClick = onClick) }
        // The factory runs once per view instance, so later changes to exoPlayer or resizeMode are
        // not applied to an existing view.
        AndroidView(
            factory = { context ->
                View.inflate(
                    context,
                    R.layout.stl_video_player,
                    null
                ).findViewById<StyledPlayerView>(2131363487).apply {
                    player = exoPlayer
                    // Turns off StyledPlayerView's own controller, so only the Compose overlay
                    // handles play and pause.
                    useController = false
                    this.resizeMode = resizeMode
                }
            },
            modifier = clickableModifier.fillMaxSize()
        )
        if (showPlayerControls) {
            AlnorelExoPlayerControls(
                controlsVisible = controlsVisible,
                isPlaying = isPlaying,
                onPlayingChanged = onPlayingChanged,
                onFullscreen = onFullscreen
            )
        }
        // Reading the lambda here ties this check to isFirstFrame. Once it turns true, the cover
        // box is dropped and the video shows through.
        if (!isFirstFrameRendered()) {
            Box(Modifier.fillMaxSize().background(backgroundColor))
        }
    }
}

@Composable
private fun AlnorelExoPlayerControls(
    controlsVisible: () -> Boolean,
    isPlaying: () -> Boolean,
    onPlayingChanged: (Boolean) -> Unit,
    onFullscreen: () -> Unit
) {
    // When controlsVisible returns false, the whole overlay, including the tint, animates out.
    AnimatedVisibility(
        visible = controlsVisible(),
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(PrimaryBlue.copy(alpha = 0.32f)),
            contentAlignment = Alignment.TopStart
        ) {
            // Asks for the opposite of the current isPlaying. AlnorelExoPlayer then drives the
            // player and updates the shared state.
            IconButton(
                modifier = Modifier.align(Alignment.Center),
                onClick = { onPlayingChanged(!isPlaying()) }
            ) {
                Icon(
                    painter = painterResource(
                        id = if (isPlaying()) {
                            R.drawable.ic_pause
                        } else {
                            R.drawable.ic_play
                        }
                    ),
                    modifier = Modifier.size(40.dp),
                    tint = White,
                    contentDescription = null
                )
            }
            IconButton(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 16.dp)
                    .size(24.dp)
                    .align(Alignment.BottomEnd),
                onClick = onFullscreen
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_small_fullscreen),
                    modifier = Modifier.size(24.dp),
                    tint = White,
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
private fun AlnorelExoPlayerListeners(
    exoPlayer: ExoPlayer,
    onFirstFrame: () -> Unit,
    onPlayingChanged: (Boolean) -> Unit,
    onPlaybackStarted: () -> Unit,
    onEnded: () -> Unit
) {
    // Keyed on exoPlayer. Passing a different player disposes the old effect, which removes its
    // listener and releases that player, before registering on the new one.
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {

            override fun onRenderedFirstFrame() {
                onFirstFrame()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // 4: playback has ended
                if (playbackState == 4) {
                    onEnded()
                }
            }

            // Reports only transitions into playing. Stopping reaches the caller through onEvents.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    onPlaybackStarted()
                }
            }

            // Runs after each batch of player events, so the isPlaying state is refreshed on any
            // event, not only on play/pause changes.
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                onPlayingChanged(player.isPlaying())
            }
        }
        exoPlayer.addListener(listener)

        onDispose {
            exoPlayer.removeListener(listener)
            // The player passed in is released here, so a caller cannot reuse it after this
            // composable leaves composition.
            exoPlayer.release()
        }
    }
}
