/*
 * Shows notification rows and a load-more row in one RecyclerView list. getItemViewType maps each
 * item kind to a view type number. onCreateViewHolder inflates the binding for that number, and
 * onBindViewHolder fills notification rows with data. The load-more row gets the click callback
 * when it is created and needs no binding per position.
 */
package com.alnorel.tracker.home.map.view

import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R.color as AppColors
import com.symetec.LoadMoreItemBinding
import com.symetec.NotificationItemBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.span.highlightRanges
import java.time.ZonedDateTime

internal class NotificationsAdapter(
    private val onLoadMoreClickListener: () -> Unit
) : ListAdapter<NotificationsAdapter.NotificationItem, RecyclerView.ViewHolder>(ActivityItemDiffCallback) {

    /**
     * The numbers 0 and 1 must match the branches in onCreateViewHolder. NotificationItem is
     * sealed, so this when covers every kind without an else.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is NotificationItem.Notification -> 0
        NotificationItem.LoadMore -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only notification holders take data. The extra check on the item keeps a mismatched
        // holder and item pair from being bound.
        when (holder) {
            is NotificationViewHolder -> {
                if (item is NotificationItem.Notification) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Any number other than 0 becomes a load-more holder, so a new item kind needs its own branch
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding -> NotificationViewHolder(binding) }
        }
        else -> {
            LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding -> LoadMoreViewHolder(binding, onLoadMoreClickListener) }
        }
    }

    /**
     * Notification carries resource ids, not resolved colors or drawables; they are resolved
     * against the row's context when it is bound.
     */
    internal sealed interface NotificationItem {
        data class Notification(
            val id: Long,
            val title: String,
            val description: String?,
            val time: ZonedDateTime,
            @DrawableRes val iconRes: Int,
            @ColorRes val iconBackgroundTintColorRes: Int,
            val imageUrl: String?
        ) : NotificationItem

        data object LoadMore : NotificationItem
    }

    class NotificationViewHolder(
        private val binding: NotificationItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each bind sets every view, because holders are reused across positions and would
         * otherwise keep the last item's values.
         */
        fun bind(model: NotificationItem.Notification) {
            ViewCompat.setBackgroundTintList(
                binding.iconBackground,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.iconBackground.context,
                        model.iconBackgroundTintColorRes
                    )
                )
            )

            binding.icon.setImageResource(model.iconRes)

            // The time is measured from the item's instant to the moment of binding, down to
            // seconds, in abbreviated form. It stays fixed until the row is bound again.
            val relativeTime = DateUtils.getRelativeTimeSpanString(
                model.time.toInstant().toEpochMilli(),
                System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
            val title = model.title + " " + relativeTime
            // The last match is taken because the title text could itself contain the same words,
            // while the appended time is always at the end. For example, "Left zone" plus a space
            // plus "5 min. ago" gives index 10 and the highlight range 10 to 20.
            val relativeTimeIndex = title.lastIndexOf(relativeTime.toString())
            binding.title.text = highlightRanges(
                ctx = binding.title.context,
                text = title,
                indexes = listOf(
                    relativeTimeIndex to relativeTimeIndex + relativeTime.length
                ),
                highlightColor = AppColors.highlight
            )

            // When the description is null the view is hidden, and its text is set to null so no
            // stale text stays behind.
            binding.tvDescription.setVisibleOrGone(model.description != null)
            binding.tvDescription.text = model.description
        }
    }

    /**
     * The click listener is attached once here, since this row shows no data for any item.
     */
    class LoadMoreViewHolder(
        binding: LoadMoreItemBinding,
        onLoadMoreClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.loadMoreButton.setOnClickListener {
                onLoadMoreClickListener()
            }
        }
    }
}
