/*
 * Shows onboarding pages in a RecyclerView, choosing a default or upsell view holder per page and
 * passing inline action clicks to the supplied callback. Video pages get an ExoPlayer (imported as
 * ImageLoader) kept in a map by adapter position, so rebinding the same position reuses that
 * player. A holder receives its player on bind and on attach to the window, and gives it up on
 * detach. Every player is released and the map is cleared whenever a new list is submitted or the
 * adapter leaves its RecyclerView.
 */
package com.alnorel.tracker.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.symetec.DefaultStepItemBinding
import com.symetec.DefaultStepViewHolder
import com.google.android.exoplayer2.ExoPlayer as ImageLoader
import com.symetec.UpsellStepItemBinding
import com.symetec.UpsellStepViewHolder
import com.alnorel.tracker.onboarding.OnboardingPage.MediaContent.VideoContent
import com.alnorel.tracker.onboarding.OnboardingPage.DefaultPage.InlinedAction.InlinedActionType

class OnboardingStepAdapter(
    private val onStepActionClick: (InlinedActionType) -> Unit,
) :
    ListAdapter<OnboardingPage, ViewHolder>(OnboardingStepDiffCallback) {

    // Media loaders of video steps, keyed by adapter position
    private val boundLoaders = mutableMapOf<Int, ImageLoader>()

    private fun releaseLoaders() {
        boundLoaders.forEach { (_, loader) ->
            loader.release()
        }
        boundLoaders.clear()
    }

    /**
     * View type 0 means DefaultPage and 1 means UpsellPage, and onCreateViewHolder relies on the
     * same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is OnboardingPage.DefaultPage -> 0
            is OnboardingPage.UpsellPage -> 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is DefaultStepViewHolder -> {
                val item = getItem(position) as OnboardingPage.DefaultPage
                // Non-video pages get a null loader, and nothing is stored for them.
                val loader = when (item.content) {
                    is VideoContent -> {
                        boundLoaders[position]
                            ?: ImageLoader.Builder(holder.itemView.context).build()
                    }

                    else -> null
                }
                // putIfAbsent keeps the first player for a position; on a rebind the player looked
                // up above is the stored one, so no second player is added.
                loader?.apply { boundLoaders.putIfAbsent(position, this) }
                holder.bind(item, loader)
            }

            is UpsellStepViewHolder -> {
                holder.bind(getItem(position) as OnboardingPage.UpsellPage)
            }

            else -> {
                // Reached only if a holder class other than the two built in onCreateViewHolder
                // arrives here.
                throw IllegalArgumentException("Unknown ViewHolder type!")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            0 -> {
                DefaultStepViewHolder(
                    DefaultStepItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onStepActionClick,
                )
            }

            1 -> {
                UpsellStepViewHolder(
                    UpsellStepItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> throw IllegalArgumentException("Unknown ViewHolder type!")
        }

    override fun onCurrentListChanged(
        previousList: MutableList<OnboardingPage>,
        currentList: MutableList<OnboardingPage>,
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Players are keyed by old positions, so all of them are released when the list changes,
        // and later binds build fresh ones.
        releaseLoaders()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        releaseLoaders()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // absoluteAdapterPosition is NO_POSITION (-1) for a holder no longer in the adapter, and
        // no player is stored under -1, so nothing is attached.
        boundLoaders[holder.absoluteAdapterPosition]
            ?.takeIf { holder is DefaultStepViewHolder }
            ?.let { loader -> (holder as DefaultStepViewHolder).attachLoader(loader) }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        boundLoaders[holder.absoluteAdapterPosition]
            ?.takeIf { holder is DefaultStepViewHolder }
            ?.let { loader -> (holder as DefaultStepViewHolder).detachLoader(loader) }
    }
}
