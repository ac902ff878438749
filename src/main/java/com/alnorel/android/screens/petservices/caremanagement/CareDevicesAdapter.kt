/*
 * Shows a list that mixes header rows and care device cards. Each Item maps to a view type number,
 * 0 for the header and 1 for a device, and onCreateViewHolder builds the matching holder from that
 * number, so the two when blocks must stay in step. Device rows bind their card model to a
 * PetServiceViewHolder that forwards clicks to the given listener. The header row is inflated from
 * a layout and binds nothing.
 */
package com.alnorel.android.screens.petservices.caremanagement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.databinding.ItemPetServicesServiceBinding
import com.alnorel.android.screens.petservices.core.ui.OnPetServiceClickListener
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceViewHolder

class CareDevicesAdapter(
  private val clickListener: OnPetServiceClickListener
) : ListAdapter<CareDevicesAdapter.Item, RecyclerView.ViewHolder>(PetServicesDiffCallback) {

  companion object {}

  sealed class Item {
    data object CareHeaderItem : Item()

    data class CareDeviceItem(val service: PetServiceUiModel) : Item()
  }

  /**
   * These numbers must match the branches in onCreateViewHolder, or creating the holder throws.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is Item.CareHeaderItem -> 0
      is Item.CareDeviceItem -> 1
    }
  }

  /**
   * Both the holder type and the item type are checked, so a mismatched pair is skipped without
   * binding.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    @Suppress("ControlFlowWithEmptyBody")
    if (holder is EntryHeaderViewHolder) {
      // The header has no data to bind.
    } else if (holder is PetServiceViewHolder && item is Item.CareDeviceItem) {
      holder.bind(item.service)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      0 -> {
        val view = inflater.inflate(2131558660, parent, false)
        EntryHeaderViewHolder(view)
      }
      1 -> {
        val binding = ItemPetServicesServiceBinding.inflate(inflater, parent, false)
        PetServiceViewHolder(binding, clickListener)
      }
      else -> throw IllegalStateException("Unknown ViewHolder type requested.")
    }
  }

  /**
   * A bare holder for the header view, which keeps no data.
   */
  class EntryHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
