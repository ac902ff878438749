/*
 * Binds one camera preview card in a RecyclerView from a DevicePreviewUiModel.Camera. bind picks
 * exactly one display state in a fixed priority order and sets visibility, status text, background
 * blur and click handling for it. bindPayload compares the old and new model and either falls back
 * to bind or refreshes only the parts whose source fields changed. Views are reused across items,
 * so each state method must hide or reset what the other states may have shown. Reordering visuals
 * are forwarded to a delegate that shares the root view and the reordering overlay.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.symetec.RelativeTimeFormatter
import com.alnorel.android.R
import com.alnorel.android.databinding.ItemDevicePreviewCameraBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.model.CubeWifiNetworkQualitySignal
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel
import java.time.ZoneId

internal class CameraPreviewViewHolder(
    private val binding: ItemDevicePreviewCameraBinding,
    private val clickListener: DevicePreviewAdapter.OnDevicePreviewClickListener,
    private val imageLoader: DevicePreviewImageLoader
) : RecyclerView.ViewHolder(binding.root), HomeReorderingViewHolder {

    /**
     * reset and setReordering only forward to this delegate, so all reordering visuals for the
     * card live there.
     */
    private val reorderingDelegate = HomeReorderingViewHolderDelegate(
        itemView = binding.root,
        reorderingOverlayView = binding.vReorderingOverlay
    )

    override fun reset() {
        reorderingDelegate.reset()
    }

    override fun setReordering(isReordering: Boolean) {
        reorderingDelegate.setReordering(isReordering)
    }

    fun bind(model: DevicePreviewUiModel.Camera) {
        binding.tvDeviceName.text = model.deviceName
        bindDeviceImage(model)
        // Resets the dimming applied by the firmware update state (0.2), which would otherwise
        // stay on a recycled holder bound to another state.
        binding.ivDevice.alpha = 1f
        // The first matching branch wins, so a camera that is Offline and also has unpaid care
        // shows the setup required state, not the offline one.
        when {
            model.hasUnpaidCare -> showSetupRequiredState(model)
            model.hasNotUpdatedPaymentDetails -> showLinkRequiredState(model)
            model.deviceStatus == DevicePreviewUiModel.Status.Offline -> showOfflineState(model)
            model.deviceStatus == DevicePreviewUiModel.Status.FirmwareUpdateInProgress -> showFirmwareUpdateState(model)
            model.deviceStatus == DevicePreviewUiModel.Status.PrivacyMode -> showPrivacyModeState(model)
            else -> showOnlineState(model)
        }
    }

    fun bindPayload(payload: Payload<DevicePreviewUiModel.Camera>) {
        val oldCamera = payload.oldData
        val newCamera = payload.newData
        // True whenever the new model would land in any bind branch other than the online
        // fallback.
        val handledByMainContentChange = newCamera.hasUnpaidCare ||
            newCamera.hasNotUpdatedPaymentDetails ||
            newCamera.deviceStatus == DevicePreviewUiModel.Status.Offline ||
            newCamera.deviceStatus == DevicePreviewUiModel.Status.FirmwareUpdateInProgress ||
            newCamera.deviceStatus == DevicePreviewUiModel.Status.PrivacyMode
        // Partial updates happen only when the new model reaches the online fallback, both flags
        // are unchanged, and the status did not just switch to Online or Busy. For example, Online
        // to Busy forces a full rebind, while Busy to Busy with a new snapshot timestamp takes the
        // partial path.
        val requireFullRebind =
            newCamera.hasUnpaidCare != oldCamera.hasUnpaidCare ||
            newCamera.hasNotUpdatedPaymentDetails != oldCamera.hasNotUpdatedPaymentDetails ||
            oldCamera.deviceStatus != DevicePreviewUiModel.Status.Online && newCamera.deviceStatus == DevicePreviewUiModel.Status.Online ||
            oldCamera.deviceStatus != DevicePreviewUiModel.Status.Busy && newCamera.deviceStatus == DevicePreviewUiModel.Status.Busy ||
            handledByMainContentChange

        // A full rebind re-runs the state selection, so visibility and click listeners set by the
        // previous state are replaced.
        if (requireFullRebind) {
            bind(newCamera)
            return
        }

        // The subtitle depends on status, snapshot time and sharing, so any of the three changing
        // redraws it.
        if (oldCamera.deviceStatus != newCamera.deviceStatus ||
            oldCamera.careSnapshotTimestamp != newCamera.careSnapshotTimestamp ||
            oldCamera.shared != newCamera.shared
        ) {
            bindStatusText(newCamera)
        }
        // Only the encoded path is compared, so a URI that differs only in its query string does
        // not reload the image. The unblurred load matches the online state that this path can
        // reach.
        if (oldCamera.careSnapshotUri?.encodedPath != newCamera.careSnapshotUri?.encodedPath) {
            loadBackgroundImage(newCamera.careSnapshotUri?.toString() ?: newCamera.backgroundImageUrl, finalBlurNeeded = false)
        }
        when {
            // Each indicator below is refreshed independently and only when its own source field
            // differs.
            oldCamera.deviceDrawable != newCamera.deviceDrawable -> bindDeviceImage(newCamera)
        }
        when {
            oldCamera.careStatusImage != newCamera.careStatusImage -> bindCareStatus(newCamera)
        }
        when {
            oldCamera.wifiNetworkQualitySignal != newCamera.wifiNetworkQualitySignal -> bindNetworkQuality(
                newCamera.wifiNetworkQualitySignal
            )
        }
        when {
            oldCamera.alexaStatusImage != newCamera.alexaStatusImage -> bindAlexaStatus(newCamera)
        }
    }

    /**
     * Does not call clearStatusIndicators; the bind helpers below set each indicator's visibility
     * themselves, based on the model.
     */
    private fun showOnlineState(model: DevicePreviewUiModel.Camera) {
        binding.vDeviceStatusAnimation.setVisibleOrGone(false)
        binding.bDeviceStatusAction.setVisibleOrGone(false)
        binding.tvDeviceStatus.setVisibleOrGone(false)
        binding.ivPlay.setVisibleOrGone(true)

        // Prefers the live snapshot URI and falls back to the static background URL when there is
        // none.
        loadBackgroundImage(model.careSnapshotUri?.toString() ?: model.backgroundImageUrl, finalBlurNeeded = false)
        bindStatusText(model)
        bindCareStatus(model)
        bindNetworkQuality(model.wifiNetworkQualitySignal)
        bindAlexaStatus(model)

        itemView.setOnClickListener {
            clickListener.onCubeOpenClick(model.cubeId)
        }
    }

    /**
     * Clears every indicator and the play button, then shows a connection error over a blurred
     * background while keeping the card clickable.
     */
    private fun showOfflineState(model: DevicePreviewUiModel.Camera) {
        clearStatusIndicators()
        binding.vDeviceStatusAnimation.setVisibleOrGone(false)
        binding.bDeviceStatusAction.setVisibleOrGone(false)
        binding.tvDeviceStatus.setVisibleOrGone(true)
        binding.tvDeviceStatus.setText(R.string.device_preview_connection_error)

        loadBackgroundImage(model.careSnapshotUri?.toString() ?: model.backgroundImageUrl, finalBlurNeeded = true)

        itemView.setOnClickListener {
            clickListener.onCubeOpenClick(model.cubeId)
        }
    }

    /**
     * Only this state dims the device image and starts the loading animation; other states just
     * hide the animation view.
     */
    private fun showFirmwareUpdateState(model: DevicePreviewUiModel.Camera) {
        clearStatusIndicators()

        binding.bDeviceStatusAction.setVisibleOrGone(false)
        binding.ivDevice.alpha = 0.2f
        binding.tvDeviceStatus.setVisibleOrGone(true)
        binding.tvDeviceStatus.setText(R.string.device_preview_firmware_updating)
        binding.vDeviceStatusAnimation.apply {
            setVisibleOrGone(true)
            setAnimation(R.raw.preview_loading)
            playAnimation()
        }

        loadBackgroundImage(model.careSnapshotUri?.toString() ?: model.backgroundImageUrl, finalBlurNeeded = true)

        itemView.setOnClickListener {
            clickListener.onCubeOpenClick(model.cubeId)
        }
    }

    /**
     * Clears all indicators first and then re-shows only care and Alexa status, so the network
     * indicator, timestamp, shared text and play button stay hidden.
     */
    private fun showPrivacyModeState(model: DevicePreviewUiModel.Camera) {
        clearStatusIndicators()
        binding.vDeviceStatusAnimation.setVisibleOrGone(false)
        binding.bDeviceStatusAction.setVisibleOrGone(false)
        binding.tvDeviceStatus.setVisibleOrGone(true)
        binding.tvDeviceStatus.setText(R.string.device_preview_status_privacy)

        loadBackgroundImage(model.careSnapshotUri?.toString() ?: model.backgroundImageUrl, finalBlurNeeded = true)

        bindCareStatus(model)
        bindAlexaStatus(model)

        itemView.setOnClickListener {
            clickListener.onCubeOpenClick(model.cubeId)
        }
    }

    /**
     * Uses the static background rather than the snapshot and removes the card click, so the
     * action button is the only way forward, and it opens settings.
     */
    private fun showSetupRequiredState(model: DevicePreviewUiModel.Camera) {
        clearStatusIndicators()
        binding.vDeviceStatusAnimation.setVisibleOrGone(false)
        binding.tvDeviceStatus.setVisibleOrGone(true)
        binding.tvDeviceStatus.setText(R.string.preview_device_action_title_setup)

        binding.bDeviceStatusAction.setVisibleOrGone(true)
        binding.bDeviceStatusAction.setText(R.string.preview_device_action_setup)
        binding.bDeviceStatusAction.setOnClickListener {
            clickListener.onCubeSettingsClick(model.cubeId)
        }

        loadBackgroundImage(model.backgroundImageUrl, finalBlurNeeded = true)
        itemView.setOnClickListener(null)
    }

    /**
     * The label depends on ownership, and the retry button is shown only for the user's own
     * camera.
     */
    private fun showLinkRequiredState(model: DevicePreviewUiModel.Camera) {
        clearStatusIndicators()
        binding.vDeviceStatusAnimation.setVisibleOrGone(false)
        binding.tvDeviceStatus.setVisibleOrGone(true)
        binding.tvDeviceStatus.setText(resolveOwnershipLabel(model.isOwnCamera))
        binding.bDeviceStatusAction.setVisibleOrGone(model.isOwnCamera)
        binding.bDeviceStatusAction.setText(R.string.preview_device_action_try_again)
        binding.bDeviceStatusAction.setOnClickListener {
            onActionClicked(model)
        }

        loadBackgroundImage(model.backgroundImageUrl, finalBlurNeeded = true)
        itemView.setOnClickListener(null)
    }

    /**
     * The fallback error image is always blurred; only the blur of the main image varies by
     * caller.
     */
    private fun loadBackgroundImage(imageLink: String?, finalBlurNeeded: Boolean) {
        imageLoader.loadBackground(
            backgroundImageUrl = imageLink,
            imageView = binding.ivBackground,
            blurMainImage = finalBlurNeeded,
            blurErrorImage = true
        )
    }

    private fun bindDeviceImage(model: DevicePreviewUiModel.Camera) {
        binding.ivDevice.setImageResource(model.deviceDrawable)
    }

    /**
     * Busy takes precedence over shared; when neither applies the shared status text is hidden and
     * cleared.
     */
    private fun bindStatusText(model: DevicePreviewUiModel.Camera) {
        val careStatus = when {
            model.deviceStatus == DevicePreviewUiModel.Status.Busy -> {
                itemView.context.getString(R.string.busy)
            }
            model.shared -> itemView.context.getString(R.string.device_preview_other_user_cube_text_status)
            else -> null
        }
        binding.tvSharedStatus.setVisibleOrGone(careStatus != null)
        binding.tvSharedStatus.text = careStatus

        // The snapshot time is converted to the device's default zone before relative formatting;
        // a null timestamp leaves the text null and the view gone.
        val updatedAt = model.careSnapshotTimestamp?.toInstant()?.atZone(/* zone = */ ZoneId.systemDefault())
        binding.tvSnapshotTimestamp.text = updatedAt?.let { RelativeTimeFormatter.formatRelativeTime(binding.tvSnapshotTimestamp.context, it) }
        binding.tvSnapshotTimestamp.setVisibleOrGone(model.careSnapshotTimestamp != null)

        // The separator appears only when both neighbours are visible and non-blank; a shared
        // camera with no snapshot time shows no separator.
        binding.vSubtitleSeparator.setVisibleOrGone(
            !binding.tvSharedStatus.text.isNullOrBlank() && binding.tvSharedStatus.visibility == View.VISIBLE &&
                !binding.tvSnapshotTimestamp.text.isNullOrBlank() && binding.tvSnapshotTimestamp.visibility == View.VISIBLE
        )
    }

    /**
     * A null care image hides the icon. Otherwise the icon is shown and a tap reports the camera's
     * info click.
     */
    private fun bindCareStatus(model: DevicePreviewUiModel.Camera) {
        model.careStatusImage?.let {
            binding.ivCareStatus.setImageResource(it)
            binding.ivCareStatus.visibility = View.VISIBLE
            binding.ivCareStatus.setOnClickListener {
                clickListener.onCubeInfoClick(model.cubeId)
            }
        } ?: let {
            binding.ivCareStatus.visibility = View.GONE
        }
    }

    private fun bindNetworkQuality(wifiNetworkQualitySignal: CubeWifiNetworkQualitySignal?) {
        // Only AVERAGE and LOW show the indicator, each with its own drawable below.
        val drawableRes = resolveNetworkQualityIcon(wifiNetworkQualitySignal)
        binding.ivNetworkQualityIndicator.visibility = if (drawableRes != null) View.VISIBLE else View.GONE
        // The image is set only for a non-null drawable; when it is null the view is already gone,
        // so an old image left on it is not visible.
        drawableRes?.let { drawableRes ->
            binding.ivNetworkQualityIndicator.setImageResource(drawableRes)
        }
    }

    /**
     * Mirrors bindCareStatus, but a tap on the Alexa icon goes to the rename callback.
     */
    private fun bindAlexaStatus(model: DevicePreviewUiModel.Camera) {
        model.alexaStatusImage?.let {
            binding.ivAlexaStatus.setImageResource(it)
            binding.ivAlexaStatus.visibility = View.VISIBLE
            binding.ivAlexaStatus.setOnClickListener {
                clickListener.onCubeRenameClick(model.cubeId)
            }
        } ?: let {
            binding.ivAlexaStatus.visibility = View.GONE
        }
    }

    private fun resolveOwnershipLabel(isOwnCamera: Boolean): Int {
        return if (isOwnCamera) {
            R.string.preview_device_action_title_own
        } else {
            R.string.preview_device_action_title_subscription
        }
    }

    private fun resolveNetworkQualityIcon(wifiNetworkQualitySignal: CubeWifiNetworkQualitySignal?): Int? {
        return when (wifiNetworkQualitySignal) {
            CubeWifiNetworkQualitySignal.AVERAGE -> R.drawable.bg_cube_preview_snapshot_average_network
            CubeWifiNetworkQualitySignal.LOW -> R.drawable.bg_cube_preview_snapshot_low_network
            else -> null
        }
    }

    /**
     * Every non-online state calls this first, so any indicator it needs must be shown again
     * afterwards, as the privacy state does.
     */
    private fun clearStatusIndicators() {
        binding.ivAlexaStatus.setVisibleOrGone(false)
        binding.ivCareStatus.setVisibleOrGone(false)
        binding.ivNetworkQualityIndicator.setVisibleOrGone(false)
        binding.tvSnapshotTimestamp.setVisibleOrGone(false)
        binding.vSubtitleSeparator.setVisibleOrGone(false)
        binding.tvSharedStatus.setVisibleOrGone(false)
        binding.ivPlay.setVisibleOrGone(false)
    }

    /**
     * Reached only from the retry button in the link required state, and it reports a camera click
     * for this camera.
     */
    private fun onActionClicked(model: DevicePreviewUiModel.Camera) {
        clickListener.onCameraClick(model.cubeId)
    }
}
