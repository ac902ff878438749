/*
 * A RecyclerView adapter that shows onboarding actions in two row layouts, chosen by each action's
 * completion flag. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder dispatches on the holder's class. Pending rows show an icon, a
 * title and a description, and clicking one passes the action type to the constructor listener.
 * Completed rows show only an icon and a description and react to no clicks. ListAdapter diffs
 * submitted lists with the callback at the end.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.databinding.ItemOnboardingTrackerActionBinding
import com.alnorel.android.databinding.ItemOnboardingTrackerActionCompletedBinding
import com.alnorel.android.screens.onboarding.domain.OnboardingAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.ui.getActionDescription
import com.alnorel.android.screens.onboarding.ui.getActionIcon
import com.alnorel.android.screens.onboarding.ui.getActionTitle

/**
 * Returned by getItemViewType and switched on in onCreateViewHolder, so both places must use the
 * same two values; any other value throws.
 */
private const val VIEW_TYPE_ACTION = 0
private const val VIEW_TYPE_COMPLETED = 1

internal class OnboardingTrackerActionsAdapter(
    private var onActionClickListener: (OnboardingActionType) -> Unit
) : ListAdapter<OnboardingAction, RecyclerView.ViewHolder>(OnboardingTrackerActionsDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isCompleted) {
            VIEW_TYPE_COMPLETED
        } else {
            VIEW_TYPE_ACTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder was created for this position's view type, so its class tells which bind to
        // call.
        if (holder is OnboardingTrackerActionViewHolder) {
            holder.bindAction(item)
        } else if (holder is OnboardingTrackerActionCompletedViewHolder) {
            holder.bindCompletedAction(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ACTION -> OnboardingTrackerActionViewHolder(
                ItemOnboardingTrackerActionBinding.inflate(inflater, parent, false),
                onActionClickListener
            )

            VIEW_TYPE_COMPLETED -> OnboardingTrackerActionCompletedViewHolder(
                ItemOnboardingTrackerActionCompletedBinding.inflate(inflater, parent, false)
            )

            else -> throw UnsupportedOperationException(
                "Unknown onboarding tracker action view type, viewType=$viewType"
            )
        }
    }

    /**
     * The listener comes from the adapter's constructor and is shared by every pending row.
     */
    class OnboardingTrackerActionViewHolder(
        private val binding: ItemOnboardingTrackerActionBinding,
        private var onActionClickListener: (OnboardingActionType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindAction(onboardingAction: OnboardingAction) {
            val context = binding.root.context
            // Holders are recycled, so the listener is replaced on each bind to report the action
            // currently shown rather than an earlier one.
            binding.root.setOnClickListener { handleItemClick(onboardingAction, it) }
            binding.secondIcon.setImageDrawable(onboardingAction.type.getActionIcon(context))
            binding.secondText.setText(onboardingAction.type.getActionDescription(context))
            binding.text.setText(onboardingAction.type.getActionTitle(context))
        }

        private fun handleItemClick(action: OnboardingAction, view: View) {
            onActionClickListener.invoke(action.type)
        }
    }

    /**
     * No click listener is set here, so completed rows do nothing when tapped.
     */
    class OnboardingTrackerActionCompletedViewHolder(
        private val binding: ItemOnboardingTrackerActionCompletedBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindCompletedAction(onboardingAction: OnboardingAction) {
            val context = binding.root.context
            binding.icon.setImageDrawable(onboardingAction.type.getActionIcon(context))
            binding.text.setText(onboardingAction.type.getActionDescription(context))
        }
    }

    object OnboardingTrackerActionsDiffCallback : DiffUtil.ItemCallback<OnboardingAction>() {
        /**
         * Rows are matched by action type, so two actions of the same type count as the same row
         * for DiffUtil.
         */
        override fun areItemsTheSame(oldItem: OnboardingAction, newItem: OnboardingAction): Boolean {
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: OnboardingAction, newItem: OnboardingAction): Boolean {
            // Uses OnboardingAction's equals, and a false result rebinds the row. If isCompleted
            // changed, the new view type gets a fresh holder of the other class.
            return oldItem == newItem
        }
    }
}
