/*
 * Shows the settings screen as a RecyclerView list of header rows and setting rows, diffed by
 * ItemDiffCallback. getItemViewType maps each AdapterItem subtype to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the item to that
 * holder's bind. Taps on a setting row go back to the caller through the onItemSelected lambda
 * with the row's SettingType.
 */
package com.alnorel.tracker.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R.color as AppColors
import com.symetec.ItemSettingsBinding
import com.symetec.ItemSettingsHeaderBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone

class SettingsAdapter(
    private val onItemSelected: (SettingsState.LoadedSettings.SettingItem.SettingType) -> Unit
) : ListAdapter<SettingsAdapter.AdapterItem, RecyclerView.ViewHolder>(ItemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_HEADER inflates a setting row, so VIEW_TYPE_ITEM
        // lands here.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemSettingsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ItemSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SettingsViewHolder(binding, onItemSelected)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both checks must pass; a holder paired with the wrong item kind is left unbound rather
        // than failing a cast.
        if (holder is HeaderViewHolder && item is AdapterItem.HeaderItem) {
            holder.bind(item)
        }
        if (holder is SettingsViewHolder && item is AdapterItem.SettingsItem) {
            holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when needs no else because AdapterItem is sealed with exactly two subtypes.
        return when (getItem(position)) {
            is AdapterItem.HeaderItem -> VIEW_TYPE_HEADER
            is AdapterItem.SettingsItem -> VIEW_TYPE_ITEM
        }
    }

    class HeaderViewHolder(private val binding: ItemSettingsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: AdapterItem.HeaderItem) {
            with(binding) {
                // A null title shows only the spacer view in place of the title text.
                vSpace.setVisibleOrGone(model.title == null)
                tvTitle.setVisibleOrGone(model.title != null)
                tvTitle.text = model.title
            }
        }
    }

    class SettingsViewHolder(
        private val binding: ItemSettingsBinding,
        private val onItemSelected: (SettingsState.LoadedSettings.SettingItem.SettingType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Placeholder until the first bind; the click listener reads this field, so a recycled
         * holder reports the type of the row it last bound.
         */
        private var selectedType = SettingsState.LoadedSettings.SettingItem.SettingType.values().first()

        fun bind(model: AdapterItem.SettingsItem) = with(binding) {
            selectedType = model.type

            // The listener is set again on every bind and reads selectedType when tapped, not when
            // bound.
            root.setOnClickListener { onItemSelected(selectedType) }
            vTopDivider.setVisibleOrGone(model.topItem)
            ivIcon.setVisibleOrGone(model.iconRes != null)
            model.iconRes?.let { iv ->
                ivIcon.setImageResource(iv)
            }

            // UNBIND rows use the unbindText color and all other types use defaultText; the color
            // is set on every bind so a recycled row does not keep the previous color.
            val color = when (selectedType) {
                SettingsState.LoadedSettings.SettingItem.SettingType.UNBIND -> {
                    AppColors.unbindText
                }
                else -> {
                    AppColors.defaultText
                }
            }
            tvName.setText(model.textRes)
            tvName.setTextColor(ContextCompat.getColor(tvName.context, color))

            tvDetails.setVisibleOrGone(model.valueText != null)
            tvDetails.text = model.valueText

            ivArrow.setVisibleOrGone(model.showArrow)
        }
    }

    sealed interface AdapterItem {
        data class HeaderItem(val title: String?) : AdapterItem

        /**
         * valueText and showArrow have defaults, so most rows set only the type, icon, name
         * and divider.
         */
        data class SettingsItem(
            val type: SettingsState.LoadedSettings.SettingItem.SettingType,
            @DrawableRes val iconRes: Int?,
            @StringRes val textRes: Int,
            val topItem: Boolean,
            val valueText: String? = null,
            val showArrow: Boolean = true
        ) : AdapterItem
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
    }
}
