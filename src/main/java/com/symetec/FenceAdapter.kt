/*
 * Shows a list of VirtualFence rows, each with its name and a localized label for its fence type,
 * and reports taps as adapter positions. ListAdapter diffs each submitted list with
 * FenceDiffCallback, so rows are matched by fence id and rebound only when their content differs.
 */
package com.symetec

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R.string as StringRes

/**
 * Lists a tracker's virtual fences; onFenceClicked gets the position of the tapped fence.
 */
class FenceAdapter(
    private val onFenceClicked: (Int) -> Unit
) : ListAdapter<VirtualFence, FenceAdapter.FenceViewHolder>(FenceDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FenceViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        val binding = ItemFenceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FenceViewHolder(binding, onFenceClicked)
    }

    override fun onBindViewHolder(holder: FenceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class FenceViewHolder(
        private val binding: ItemFenceBinding,
        private val onFenceClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(fence: VirtualFence) {
            binding.tvName.text = fence.getName()
            // The when is exhaustive over FenceType, so a new fence type fails to compile until it
            // gets a label here.
            binding.tvType.setText(
                when (fence.getType()) {
                    VirtualFence.FenceType.SAFE_ZONE -> StringRes.tracker_safety_zone_list_title_safe
                    VirtualFence.FenceType.NO_GO_ZONE -> StringRes.tracker_safety_zone_list_title_unsafe
                }
            )
            // The position is read at click time, so a moved row reports where it is now.
            binding.root.setOnClickListener { onFenceClicked(bindingAdapterPosition) }
        }
    }

    /**
     * The same id means the same row, which can then move or animate in place; equals of
     * VirtualFence decides whether that row must be rebound.
     */
    private object FenceDiffCallback : DiffUtil.ItemCallback<VirtualFence>() {
        override fun areItemsTheSame(oldItem: VirtualFence, newItem: VirtualFence): Boolean =
            oldItem.getFenceId() == newItem.getFenceId()

        override fun areContentsTheSame(oldItem: VirtualFence, newItem: VirtualFence): Boolean =
            oldItem == newItem
    }
}
