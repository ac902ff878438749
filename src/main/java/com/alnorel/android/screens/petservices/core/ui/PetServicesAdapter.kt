/*
 * Shows a flat list of section headers and pet services in a RecyclerView, with one of three
 * layouts per row. getItemViewType maps each Item to a view type constant. onCreateViewHolder
 * inflates the binding and holder for that constant. onBindViewHolder passes the item at that
 * position to the holder. Service holders share the click listener, and banner holders also get
 * the visibility tracker. ListAdapter diffs each submitted list with PetServicesDiffCallback, so
 * only changed rows are rebound.
 */
package com.alnorel.android.screens.petservices.core.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import com.alnorel.android.databinding.ItemPetServicesCustomEfBannerBinding
import com.alnorel.android.databinding.ItemPetServicesEntryHeaderBinding
import com.alnorel.android.databinding.ItemPetServicesServiceBinding
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker
import com.alnorel.android.screens.petservices.core.ui.customefbanner.CustomEFBannerViewHolder
import com.alnorel.android.screens.petservices.core.ui.customefbanner.hasEfPromoButton
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceViewHolder

internal class PetServicesAdapter(
    private val clickListener: OnPetServiceClickListener,
    private val bannerVisibilityTracker: BannerVisibilityTracker
) : ListAdapter<PetServicesAdapter.Item, RecyclerView.ViewHolder>(PetServicesDiffCallback) {
    /**
     * Row model: ItemEntry is a section header and ItemService wraps one service. Both are data
     * classes, so the diff callback can compare them with ==.
     */
    sealed class Item {
        data class ItemEntry(val title: String, val isFirstEntry: Boolean) : Item()
        data class ItemService(val service: PetServiceUiModel) : Item()
    }

    /**
     * Headers get VIEW_TYPE_HEADER. A service whose hasEfPromoButton() is true gets the custom
     * banner layout, and any other service gets the plain service layout.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is Item.ItemEntry -> VIEW_TYPE_HEADER
        is Item.ItemService -> when (item.hasEfPromoButton()) {
            true -> VIEW_TYPE_CUSTOM_EF_BANNER
            false -> VIEW_TYPE_ITEM
        }
    }

    /**
     * RecyclerView returns the holder created for this position's view type, so holder and item
     * kinds line up; the item checks smart-cast the item for bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is EntryHeaderViewHolder -> {
                if (item is Item.ItemEntry) {
                    holder.bind(item)
                }
            }

            is PetServiceViewHolder -> {
                if (item is Item.ItemService) {
                    holder.bind(item.service)
                }
            }

            is CustomEFBannerViewHolder -> {
                if (item is Item.ItemService) holder.bind(item.service)
            }
        }
    }

    /**
     * Each view type constant needs a branch here, because any other value throws
     * IllegalStateException. attachToRoot is false because RecyclerView attaches row views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val viewBinding = ItemPetServicesEntryHeaderBinding.inflate(inflater, parent,
                    false
                )
                EntryHeaderViewHolder(viewBinding)
            }

            VIEW_TYPE_ITEM -> {
                val viewBinding = ItemPetServicesServiceBinding.inflate(inflater, parent,
                    false
                )
                PetServiceViewHolder(viewBinding, clickListener)
            }

            VIEW_TYPE_CUSTOM_EF_BANNER -> {
                val viewBinding = ItemPetServicesCustomEfBannerBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                CustomEFBannerViewHolder(viewBinding, clickListener, bannerVisibilityTracker)
            }

            else -> throw IllegalStateException("Unknown ViewHolder type requested.")
        }
    }

    /**
     * Binds a section header title; the first entry gets larger text than the others.
     */
    class EntryHeaderViewHolder(
        private val binding: ItemPetServicesEntryHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(entry: Item.ItemEntry) {
            binding.header.apply {
                text = entry.title
                val textSize = if (entry.isFirstEntry) {
                    context.resources.getDimension(R.dimen.text_size_16sp)
                } else {
                    context.resources.getDimension(R.dimen.text_size_14sp)
                }
                // getDimension already returns scaled pixels (16sp is 32f at density 2 and font
                // scale 1), so the unit must be PX; using sp would scale the size twice.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                if (entry.isFirstEntry) {
                    val paddingTop = context.resources.getDimensionPixelSize(R.dimen.padding_10dp)
                    // setPadding takes left, top, right, bottom, so padding_10dp becomes bottom
                    // padding and the other sides are set to 0.
                    setPadding(0, 0, 0, paddingTop)
                }
            }
        }
    }

    /**
     * Entries are matched by title and services by item id; an entry never matches a service.
     */
    private object PetServicesDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(old: Item, new: Item): Boolean {
            return if (old is Item.ItemEntry && new is Item.ItemEntry) {
                old.title == new.title
            } else if (old is Item.ItemService && new is Item.ItemService) {
                old.service.itemId == new.service.itemId
            } else false
        }

        /**
         * Data-class equality compares every field, so a change to the title, isFirstEntry or the
         * wrapped service rebinds the row.
         */
        override fun areContentsTheSame(old: Item, new: Item): Boolean {
            return old == new
        }
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; they must stay distinct.
     */
    companion object {
        internal const val VIEW_TYPE_HEADER = 0
        internal const val VIEW_TYPE_ITEM = 1
        internal const val VIEW_TYPE_CUSTOM_EF_BANNER = 2
    }
}
