/*
 * Holds one inflated item layout and fills its service view for each position. The adapter's
 * shared listener is set before the model is bound.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.databinding.ItemPetServicesServiceBinding
import com.alnorel.android.screens.petservices.core.ui.OnPetServiceClickListener

class PetServiceViewHolder(
    private val binding: ItemPetServicesServiceBinding,
    private val clickListener: OnPetServiceClickListener,
): RecyclerView.ViewHolder(binding.root) {

    fun bind(service: PetServiceUiModel) {
        // The listener is assigned on every bind, before setService.
        binding.service.clickListener = clickListener
        binding.service.setService(service)
    }

}
