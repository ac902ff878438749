/*
 * Shows the frequency configuration options as RecyclerView rows, one per State.FrequencyConfig,
 * and reports the type of a tapped row through the onTypeSelected callback. ListAdapter diffs each
 * submitted list with FrequencyConfigItemCallback. Each row's three labels come from a fixed
 * mapping of FrequencyConfigType to string resources, and its selection is shown on both the row
 * and its radio button. When an update's first payload is a SelectionPayload, only the selection
 * is refreshed; otherwise the row is fully bound again.
 */
package com.alnorel.tracker.settings.frequencyconfig

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.symetec.FrequencyConfigType
import com.symetec.FrequencyTypeItemBinding
import com.symetec.SelectionPayload
import com.alnorel.tracker.settings.frequencyconfig.State as FrequencyConfigState
import com.alnorel.android.R.string as StringRes2

class FrequencyTypeAdapter(
    private val onTypeSelected: (FrequencyConfigType) -> Unit
) : ListAdapter<FrequencyConfigState.FrequencyConfig, FrequencyTypeAdapter.FrequencyViewHolder>(FrequencyConfigItemCallback) {

    class FrequencyViewHolder(
        private val binding: FrequencyTypeItemBinding,
        private val onTypeSelected: (FrequencyConfigType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener captures this model, so after a full rebind a recycled holder reports
         * the type of its newest item.
         */
        fun bind(model: FrequencyConfigState.FrequencyConfig) {
            bindTypeLabels(model)
            updateSelectedState(model)
            binding.root.setOnClickListener {
                onTypeSelected(model.type)
            }
        }

        /**
         * All three when expressions must be exhaustive, so a new FrequencyConfigType will not
         * compile until each mapping is extended.
         */
        private fun bindTypeLabels(model: FrequencyConfigState.FrequencyConfig) {
            binding.titleView.setText(
                when (model.type) {
                    FrequencyConfigType.RARE -> StringRes2.L2
                    FrequencyConfigType.NORMAL -> StringRes2.I2
                    FrequencyConfigType.FREQUENT -> StringRes2.F2
                }
            )
            binding.subtitleView.setText(
                when (model.type) {
                    FrequencyConfigType.RARE -> StringRes2.K2
                    FrequencyConfigType.NORMAL -> StringRes2.H2
                    FrequencyConfigType.FREQUENT -> StringRes2.E2
                }
            )
            binding.descriptionView.setText(
                when (model.type) {
                    FrequencyConfigType.RARE -> StringRes2.J2
                    FrequencyConfigType.NORMAL -> StringRes2.G2
                    FrequencyConfigType.FREQUENT -> StringRes2.D2
                }
            )
        }

        /**
         * This is public so the payload path in onBindViewHolder can refresh the selection alone.
         * The row's selected flag and the radio button always follow model.isSelected together.
         */
        fun updateSelectedState(model: FrequencyConfigState.FrequencyConfig) {
            binding.root.isSelected = model.isSelected
            binding.radioButton.isChecked = model.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = FrequencyTypeItemBinding.inflate(inflater, parent, false)
        return FrequencyViewHolder(binding, onTypeSelected)
    }

    override fun onBindViewHolder(
        holder: FrequencyViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A selection payload only refreshes the checked state, not the labels
        if (payloads.firstOrNull() is SelectionPayload) {
            holder.updateSelectedState(getItem(position))
        } else {
            // Only the first payload is checked. An empty list or any other payload goes to super,
            // which calls the two-argument overload below.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * This full bind runs for new rows and for any change that does not carry a SelectionPayload.
     */
    override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
