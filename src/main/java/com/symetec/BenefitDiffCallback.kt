package com.symetec

import androidx.recyclerview.widget.DiffUtil

/**
 * Benefits are the same row when their names match; the row is rebound when any status changed.
 */
object BenefitDiffCallback : DiffUtil.ItemCallback<UpsellBenefit>() {

    override fun areItemsTheSame(oldItem: UpsellBenefit, newItem: UpsellBenefit): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: UpsellBenefit, newItem: UpsellBenefit): Boolean =
        oldItem == newItem
}
