/*
 * Shows a fountain device as a Compose status card inside a RecyclerView row and reports taps,
 * with the model's deviceId, to the shared click listener. bind sets the whole composition, and
 * bindPayload calls it again only when the merged payload's models differ.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import androidx.recyclerview.widget.RecyclerView
import com.symetec.FountainStatusCard
import com.alnorel.android.databinding.ItemDevicePreviewFountainBinding
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel

internal class FountainPreviewViewHolder(
    private val binding: ItemDevicePreviewFountainBinding,
    private val clickListener: DevicePreviewAdapter.OnDevicePreviewClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: DevicePreviewUiModel.Fountain) {
        binding.preview.setContent {
            AlnorelTheme {
                FountainStatusCard(model.toStatusCard()) {
                    clickListener.onFountainClick(model.deviceId)
                }
            }
        }
    }

    fun bindPayload(payload: Payload<DevicePreviewUiModel.Fountain>) {
        val oldModel = payload.oldData
        val newModel = payload.newData
        // Equal old and new models mean nothing visible changed, so the composition is left as it
        // is.
        if (oldModel == newModel) return
        bind(newModel)
    }

}
