/*
 * Tells DiffUtil how to compare pager items. A Video item counts as the same item when its
 * playerData id is unchanged, and its contents count as the same only when the items are fully
 * equal. When only the autoplay flag differs, the adapter gets a small autoplay payload and can
 * skip a full rebind.
 */
package com.alnorel.android.screens.care.fullscreen

import androidx.recyclerview.widget.DiffUtil
import com.alnorel.android.screens.care.fullscreen.PlayerPagerAdapter.Item

internal object DiffCallback : DiffUtil.ItemCallback<Item>() {
    /**
     * Only Video items can ever match, so any other kind is removed and reinserted rather than
     * updated.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem is Item.Video
            && newItem is Item.Video
            && oldItem.playerData.id == newItem.playerData.id
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    /**
     * Returning null here asks for a full rebind.
     */
    override fun getChangePayload(oldItem: Item, newItem: Item): Any? {
        if (oldItem is Item.Video
            && newItem is Item.Video
            && oldItem.isAutoplayEnabled != newItem.isAutoplayEnabled
        ) {
            return Payload.AutoplayState(newItem.isAutoplayEnabled)
        }
        return null
    }
}
