/*
 * RecyclerView list adapter that shows each UpsellBenefit as a row comparing its current and
 * upgraded status. Items are submitted through ListAdapter and diffed by BenefitDiffCallback.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the item at the position
 * to BenefitViewHolder.bind. Each status is shown either as an icon (Locked, Unlocked) or as text
 * (Unlimited, or a Value's description), with the other view hidden.
 */
package com.symetec
import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.string as StringRes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.libstyle.ext.setVisibleOrGone

class UpsellBenefitAdapter :
    ListAdapter<UpsellBenefit, UpsellBenefitAdapter.BenefitViewHolder>(BenefitDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val binding = UpsellBenefitItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class BenefitViewHolder(
        private val binding: UpsellBenefitItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every branch sets the visibility of both the text and the image
         * view. A branch that set only one of them would leave the other showing whatever the
         * previous item put there.
         */
        fun bind(upsellBenefit: UpsellBenefit) {

            binding.tvTitle.text = upsellBenefit.name

            // Locked and Unlocked show only an icon. Unlimited shows a fixed string resource, and
            // Value shows its own description text.
            when (upsellBenefit.currentStatus) {
                UpsellBenefit.UpsellStatus.Locked -> {
                    binding.tvCurrentStatusDescription.setVisibleOrGone(false)
                    binding.ivCurrentStatus.setVisibleOrGone(true)
                    binding.ivCurrentStatus.setImageResource(BatteryIconRes.lockedIcon)
                }
                UpsellBenefit.UpsellStatus.Unlocked -> {
                    binding.tvCurrentStatusDescription.setVisibleOrGone(false)
                    binding.ivCurrentStatus.setVisibleOrGone(true)
                    binding.ivCurrentStatus.setImageResource(BatteryIconRes.unlockedIcon)
                }
                UpsellBenefit.UpsellStatus.Unlimited -> {
                    binding.tvCurrentStatusDescription.setVisibleOrGone(true)
                    binding.tvCurrentStatusDescription.setText(StringRes.unlimited)
                    binding.ivCurrentStatus.setVisibleOrGone(false)
                }
                is UpsellBenefit.UpsellStatus.Value -> {
                    binding.tvCurrentStatusDescription.setVisibleOrGone(true)
                    binding.tvCurrentStatusDescription.text =
                        (upsellBenefit.currentStatus as UpsellBenefit.UpsellStatus.Value).description
                    binding.ivCurrentStatus.setVisibleOrGone(false)
                }
            }

            // This uses the same mapping for the upgraded column with its own views, so a row can
            // show, for example, a Locked icon now and Unlimited text after upgrading.
            when (upsellBenefit.upgradedStatus) {
                UpsellBenefit.UpsellStatus.Locked -> {
                    binding.tvUpgradedStatusDescription.setVisibleOrGone(false)
                    binding.ivUpgradedStatus.setVisibleOrGone(true)
                    binding.ivUpgradedStatus.setImageResource(BatteryIconRes.lockedIcon)
                }
                UpsellBenefit.UpsellStatus.Unlocked -> {
                    binding.tvUpgradedStatusDescription.setVisibleOrGone(false)
                    binding.ivUpgradedStatus.setVisibleOrGone(true)
                    binding.ivUpgradedStatus.setImageResource(BatteryIconRes.unlockedIcon)
                }
                UpsellBenefit.UpsellStatus.Unlimited -> {
                    binding.tvUpgradedStatusDescription.setVisibleOrGone(true)
                    binding.tvUpgradedStatusDescription.setText(StringRes.unlimited)
                    binding.ivUpgradedStatus.setVisibleOrGone(false)
                }
                is UpsellBenefit.UpsellStatus.Value -> {
                    binding.tvUpgradedStatusDescription.setVisibleOrGone(true)
                    binding.tvUpgradedStatusDescription.text =
                        (upsellBenefit.upgradedStatus as UpsellBenefit.UpsellStatus.Value).description
                    binding.ivUpgradedStatus.setVisibleOrGone(false)
                }
            }
        }
    }
}
