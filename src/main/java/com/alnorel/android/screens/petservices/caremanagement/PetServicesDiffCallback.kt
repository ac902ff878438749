/*
 * Tells DiffUtil how to compare care device list items. Both checks use plain equality, so a
 * changed item counts as a different item, and DiffUtil handles it as a removal plus an insertion
 * rather than an in-place update.
 */
package com.alnorel.android.screens.petservices.caremanagement

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil

@StabilityInferred(parameters = 1)
object PetServicesDiffCallback : DiffUtil.ItemCallback<CareDevicesAdapter.Item>() {
    override fun areItemsTheSame(
        old: CareDevicesAdapter.Item,
        new: CareDevicesAdapter.Item,
    ): Boolean {
        return old == new
    }

    override fun areContentsTheSame(
        old: CareDevicesAdapter.Item,
        new: CareDevicesAdapter.Item,
    ): Boolean {
        return old == new
    }
}
