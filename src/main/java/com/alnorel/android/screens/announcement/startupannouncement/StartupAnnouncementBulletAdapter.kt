/*
 * Feeds bullet models to a RecyclerView through ListAdapter. Each submitted list is diffed by
 * DiffCallback, each row inflates its own view binding, and bind copies the bullet's icon url and
 * description into that binding.
 */
package com.alnorel.android.screens.announcement.startupannouncement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.databinding.ItemStartupAnnouncementBulletBinding
import com.alnorel.android.helpers.loadUrl
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel.StartupAnnouncementBulletModel

/**
 * Shows the bullets of a startup announcement: an icon loaded from its url and the description.
 */
class StartupAnnouncementBulletAdapter :
    ListAdapter<StartupAnnouncementBulletModel, StartupAnnouncementBulletAdapter.BulletViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletViewHolder =
        BulletViewHolder(ItemStartupAnnouncementBulletBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class BulletViewHolder(private val binding: ItemStartupAnnouncementBulletBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bullet: StartupAnnouncementBulletModel) {
            binding.icon.loadUrl(bullet.iconUrl)
            binding.text.text = bullet.description
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<StartupAnnouncementBulletModel>() {
        /**
         * Identity is the icon url alone. Two bullets sharing an icon count as the same item, and
         * a changed url counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: StartupAnnouncementBulletModel, newItem: StartupAnnouncementBulletModel) =
            oldItem.iconUrl == newItem.iconUrl

        /**
         * Any difference by equals rebinds the row through onBindViewHolder.
         */
        override fun areContentsTheSame(oldItem: StartupAnnouncementBulletModel, newItem: StartupAnnouncementBulletModel) =
            oldItem == newItem
    }
}
