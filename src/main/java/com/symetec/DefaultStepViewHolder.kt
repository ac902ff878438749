/*
 * Shows one default onboarding step in a RecyclerView row. bind fills the views and, for video
 * content, loads the looping video into the given player without starting it; attachLoader then
 * puts that player into the row's player view and starts it, and detachLoader pauses it and takes
 * it out again. The player is passed in by the caller on each call, not held by the holder.
 */
package com.symetec

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.tracker.onboarding.OnboardingPage
import com.alnorel.tracker.onboarding.OnboardingPage.DefaultPage.InlinedAction.InlinedActionType
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * One default step: an image or a looping video, the title, the HTML description and the optional
 * inline action, whose type goes to [onStepActionClick].
 */
class DefaultStepViewHolder(
    private val binding: DefaultStepItemBinding,
    private val onStepActionClick: (InlinedActionType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OnboardingPage.DefaultPage, loader: ExoPlayer?) {
        // Both branches set the visibility of the image and the player view, so a recycled row
        // keeps nothing from the step it showed before.
        when (val content = item.content) {
            is OnboardingPage.MediaContent.ImageContent -> {
                binding.ivImage.setImageResource(content.imageRes)
                binding.ivImage.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
            }

            is OnboardingPage.MediaContent.VideoContent -> {
                binding.ivImage.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                // With a null loader the player view is shown but nothing is prepared.
                loader?.apply {
                    repeatMode = Player.REPEAT_MODE_ALL
                    setMediaItem(MediaItem.fromUri(content.videoUri))
                    prepare()
                }
            }
        }
        binding.tvTitle.text = item.title
        binding.tvDescription.text = HtmlCompat.fromHtml(item.descriptionHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val action = item.inlinedAction
        binding.bInlinedAction.visibility = if (action != null) View.VISIBLE else View.GONE
        binding.bInlinedAction.text = action?.text
        // The listener captures this bind's action; when there is none the button is gone and a
        // click does nothing.
        binding.bInlinedAction.setOnClickListener { action?.let { onStepActionClick(it.type) } }
    }

    fun attachLoader(loader: ExoPlayer) {
        binding.playerView.player = loader
        loader.play()
    }

    fun detachLoader(loader: ExoPlayer) {
        loader.pause()
        binding.playerView.player = null
    }
}
