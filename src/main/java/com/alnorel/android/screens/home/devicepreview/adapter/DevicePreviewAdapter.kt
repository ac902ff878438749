/*
 * Shows a mixed list of camera, tracker and fountain previews in a RecyclerView, giving each model
 * type its own view type number and view holder. ListAdapter compares each submitted list with
 * DevicePreviewDiffCallback. Rows match by their type's id, and a changed row gets a Payload
 * holding the old and new model, which the three-argument bind merges and passes to the holder for
 * a partial update. Through DevicesReorderingAdapter, a drag callback can highlight holders, reset
 * them while they move, and reorder items.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import com.alnorel.android.databinding.ItemDevicePreviewCameraBinding
import com.alnorel.android.databinding.ItemDevicePreviewFountainBinding
import com.alnorel.android.extensions.moveElement
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel

internal class DevicePreviewAdapter(
    private val devicePreviewImageLoader: DevicePreviewImageLoader,
    private val clickListener: OnDevicePreviewClickListener
) : ListAdapter<DevicePreviewUiModel, RecyclerView.ViewHolder>(DevicePreviewDiffCallback),
    DevicesReorderingAdapter {

    /**
     * The numbers must match the branches of onCreateViewHolder. This when has no else, so a new
     * model subtype will not compile until it gets a number here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DevicePreviewUiModel.Camera -> 0
            is DevicePreviewUiModel.Tracker -> 1
            is DevicePreviewUiModel.Fountain -> 2
        }
    }

    /**
     * Camera and fountain rows use view binding, while tracker rows inflate their layout by
     * resource id. Any number other than 0, 1 or 2 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> CameraPreviewViewHolder(
                binding = ItemDevicePreviewCameraBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                clickListener = clickListener,
                imageLoader = devicePreviewImageLoader
            )
            1 -> TrackerPreviewViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_device_preview_tracker, parent, false
                ),
                clickListener = clickListener,
                devicePreviewImageLoader = devicePreviewImageLoader
            )
            2 -> FountainPreviewViewHolder(
                ItemDevicePreviewFountainBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                clickListener
            )
            else -> throw UnsupportedOperationException("Unknown device view type requested, viewType=$viewType")
        }
    }

    /**
     * The casts hold only while getItemViewType and onCreateViewHolder pair each holder class with
     * its model type. A mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CameraPreviewViewHolder -> holder.bind(item as DevicePreviewUiModel.Camera)
            is TrackerPreviewViewHolder -> holder.bind(item as DevicePreviewUiModel.Tracker)
            is FountainPreviewViewHolder -> holder.bind(item as DevicePreviewUiModel.Fountain)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list asks for a full bind, which the base implementation forwards to
        // the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            // Non-empty payloads come from getChangePayload. Several can build up for one position
            // before it is bound, so they are merged, and the unchecked casts rely on each entry
            // being a Payload of that holder's model type.
            super.onBindViewHolder(holder, position, payloads)
        } else
            when (holder) {
                is CameraPreviewViewHolder -> holder.bindPayload(mergePayloads(payloads as List<Payload<DevicePreviewUiModel.Camera>>))
                is TrackerPreviewViewHolder -> holder.bindPayload(mergePayloads(payloads as List<Payload<DevicePreviewUiModel.Tracker>>))
                is FountainPreviewViewHolder -> holder.bindPayload(mergePayloads(payloads as List<Payload<DevicePreviewUiModel.Fountain>>))
            }
    }

    override fun setItemSelected(viewHolder: RecyclerView.ViewHolder, isSelected: Boolean) {
        // Holders that do not implement HomeReorderingViewHolder ignore selection.
        if (viewHolder is HomeReorderingViewHolder) viewHolder.setReordering(isSelected)
    }

    override fun moveItem(from: Int, to: Int) {
        // currentList is read-only, so the move is made on a copy. Submitting that copy lets the
        // differ work out the change rather than the adapter notifying it directly.
        currentList.toMutableList().apply {
            moveElement(from, to)
            submitList(this)
        }
    }

    override fun onItemDragging(viewHolder: RecyclerView.ViewHolder) {
        // Called on every frame while the finger is down, not once.
        if (viewHolder is HomeReorderingViewHolder) viewHolder.reset()
    }

    /**
     * Items of different subtypes never match, even with equal ids. For example, a Camera with
     * cubeId 5 and a Fountain with deviceId 5 stay separate rows.
     */
    object DevicePreviewDiffCallback : DiffUtil.ItemCallback<DevicePreviewUiModel>() {

        override fun areItemsTheSame(
            old: DevicePreviewUiModel,
            new: DevicePreviewUiModel
        ): Boolean {
            return when {
                old is DevicePreviewUiModel.Camera && new is DevicePreviewUiModel.Camera ->
                    old.cubeId == new.cubeId
                old is DevicePreviewUiModel.Tracker && new is DevicePreviewUiModel.Tracker ->
                    old.alnorelId == new.alnorelId
                old is DevicePreviewUiModel.Fountain && new is DevicePreviewUiModel.Fountain ->
                    old.deviceId == new.deviceId
                else -> false
            }
        }

        override fun areContentsTheSame(
            old: DevicePreviewUiModel,
            new: DevicePreviewUiModel
        ): Boolean {
            // Relies on the models' equals, so any field that equals compares triggers a payload
            // bind.
            return old == new
        }

        /**
         * DiffUtil calls this only when areItemsTheSame is true and areContentsTheSame is false.
         */
        override fun getChangePayload(
            oldItem: DevicePreviewUiModel,
            newItem: DevicePreviewUiModel
        ): Payload<DevicePreviewUiModel> = Payload(oldItem, newItem)
    }

    interface OnDevicePreviewClickListener {
        fun onCameraClick(cubeId: Long)
        fun onCubeSettingsClick(cubeId: Long)
        fun onCubeInfoClick(cubeId: Long)
        fun onFountainClick(deviceId: Long)
        fun onCubeRenameClick(cubeId: Long)
        fun onCubeOpenClick(cubeId: Long)
        fun onTrackerClick(deviceId: Long)
    }
}
