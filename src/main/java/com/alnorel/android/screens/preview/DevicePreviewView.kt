/*
 * Renders one camera's preview card: it inflates its layout once, forwards taps on three child
 * views to settable callbacks, and switches overlay groups and the cover image by camera status.
 * bindCamera is the entry point; it picks one show method per status. Each show method hides the
 * overlays of the other states, shows its own, and reloads the cover image blurred or unblurred.
 * After that, the preview image is replaced from the camera's care status image when one is
 * present, so the card can be rebound from any previous state.
 */
package com.alnorel.android.screens.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewDevicePreviewBinding
import com.alnorel.android.helpers.loadBlurredBackground
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel

class DevicePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * With attachToParent set to true, the inflated layout becomes a child of this FrameLayout
     * during construction, so the init block can already reach its views.
     */
    val binding: ViewDevicePreviewBinding =
        ViewDevicePreviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The callbacks are nullable, and a tap while one is unset does nothing; the Unit argument
     * carries no data.
     */
    var onCareSleepAwakeClick: ((Unit) -> Unit)? = null
    var onPrivacyModeClick: ((Unit) -> Unit)? = null
    var onPlayClick: ((Unit) -> Unit)? = null

    /**
     * Listeners are attached once, but each reads its callback property at tap time, so
     * reassigning a callback later still takes effect.
     */
    init {
        binding.previewImage.setOnClickListener {
            onCareSleepAwakeClick?.invoke(Unit)
        }
        binding.resumeLiveStreamIcon.setOnClickListener {
            onPlayClick?.invoke(Unit)
        }
        binding.actionButton.setOnClickListener {
            onPrivacyModeClick?.invoke(Unit)
        }
    }

    /**
     * The cover image is always reloaded from camera.backgroundImageUrl. Only the live states (online, busy)
     * leave it unblurred.
     */
    private fun showCoverImage(camera: DevicePreviewUiModel.Camera, applyBlur: Boolean) = with(binding) {
        val image = camera.backgroundImageUrl
        coverImage.loadBlurredBackground(
            backgroundImageUrl = image,
            blurMainImage = applyBlur
        )
    }

    /**
     * Online state shows only the resume icon, with the play drawable, over an unblurred cover.
     */
    private fun showOnlineState(camera: DevicePreviewUiModel.Camera) = with(binding) {
        cameraOfflineGroup.setVisibleOrGone(false)
        unknownStatusTitle.setVisibleOrGone(false)
        firmwareUpdateGroup.setVisibleOrGone(false)
        privacyModeOwnerGroup.setVisibleOrGone(false)
        privacyModeNonOwnerTitle.setVisibleOrGone(false)
        resumeLiveStreamIcon.setVisibleOrGone(true)
        resumeLiveStreamIcon.setImageResource(R.drawable.ic_play_black_66)
        showCoverImage(camera, applyBlur = false)
    }

    /**
     * Offline state shows only the offline group, with the cover blurred.
     */
    private fun showOfflineState(camera: DevicePreviewUiModel.Camera) = with(binding) {
        resumeLiveStreamIcon.setVisibleOrGone(false)
        unknownStatusTitle.setVisibleOrGone(false)
        firmwareUpdateGroup.setVisibleOrGone(false)
        privacyModeOwnerGroup.setVisibleOrGone(false)
        privacyModeNonOwnerTitle.setVisibleOrGone(false)
        cameraOfflineGroup.setVisibleOrGone(true)
        showCoverImage(camera, applyBlur = true)
    }

    /**
     * Busy state matches the online state except for the pause drawable, so the same icon switches
     * between play and pause depending on status.
     */
    private fun showBusyState(camera: DevicePreviewUiModel.Camera) = with(binding) {
        cameraOfflineGroup.setVisibleOrGone(false)
        unknownStatusTitle.setVisibleOrGone(false)
        firmwareUpdateGroup.setVisibleOrGone(false)
        privacyModeOwnerGroup.setVisibleOrGone(false)
        privacyModeNonOwnerTitle.setVisibleOrGone(false)
        resumeLiveStreamIcon.setVisibleOrGone(true)
        resumeLiveStreamIcon.setImageResource(R.drawable.ic_pause_black_66)
        showCoverImage(camera, applyBlur = false)
    }

    /**
     * Unknown state shows both the resume icon and the unknown status title, over a blurred cover.
     */
    private fun showUnknownState(camera: DevicePreviewUiModel.Camera) = with(binding) {
        resumeLiveStreamIcon.setVisibleOrGone(true)
        cameraOfflineGroup.setVisibleOrGone(false)
        firmwareUpdateGroup.setVisibleOrGone(false)
        privacyModeOwnerGroup.setVisibleOrGone(false)
        privacyModeNonOwnerTitle.setVisibleOrGone(false)
        unknownStatusTitle.setVisibleOrGone(true)
        showCoverImage(camera, applyBlur = true)
    }

    /**
     * Owner privacy shows only the owner group, which is bound to actionButton's privacy-mode
     * callback only if actionButton lies inside that group in the layout.
     */
    private fun showOwnerPrivacyState(camera: DevicePreviewUiModel.Camera) = with(binding) {
        resumeLiveStreamIcon.setVisibleOrGone(false)
        unknownStatusTitle.setVisibleOrGone(false)
        cameraOfflineGroup.setVisibleOrGone(false)
        firmwareUpdateGroup.setVisibleOrGone(false)
        privacyModeNonOwnerTitle.setVisibleOrGone(false)
        privacyModeOwnerGroup.setVisibleOrGone(true)
        showCoverImage(camera, applyBlur = true)
    }

    private fun showNonOwnerPrivacyState(camera: DevicePreviewUiModel.Camera) = with(binding) {
        resumeLiveStreamIcon.setVisibleOrGone(false)
        unknownStatusTitle.setVisibleOrGone(false)
        cameraOfflineGroup.setVisibleOrGone(false)
        firmwareUpdateGroup.setVisibleOrGone(false)
        privacyModeOwnerGroup.setVisibleOrGone(false)
        privacyModeNonOwnerTitle.setVisibleOrGone(true)
        showCoverImage(camera, applyBlur = true)
    }

    /**
     * Routes on isOwnCamera: the camera's owner gets privacyModeOwnerGroup, and everyone else gets
     * only the non-owner title.
     */
    private fun showPrivacyMode(camera: DevicePreviewUiModel.Camera) {
        if (camera.isOwnCamera) {
            showOwnerPrivacyState(camera)
        } else {
            showNonOwnerPrivacyState(camera)
        }
    }

    /**
     * A firmware update shows only its own group, with the cover blurred.
     */
    private fun showFirmwareUpdateState(camera: DevicePreviewUiModel.Camera) = with(binding) {
        resumeLiveStreamIcon.setVisibleOrGone(false)
        unknownStatusTitle.setVisibleOrGone(false)
        cameraOfflineGroup.setVisibleOrGone(false)
        privacyModeOwnerGroup.setVisibleOrGone(false)
        privacyModeNonOwnerTitle.setVisibleOrGone(false)
        firmwareUpdateGroup.setVisibleOrGone(true)
        showCoverImage(camera, applyBlur = true)
    }

    /**
     * Call this with each new camera model; the status branch runs first, and the preview image is
     * updated after it.
     */
    fun bindCamera(personalCamera: DevicePreviewUiModel.Camera) {
        with(binding) {
            when (personalCamera.deviceStatus) {
                DevicePreviewUiModel.Status.Online -> showOnlineState(personalCamera)

                DevicePreviewUiModel.Status.Offline -> showOfflineState(personalCamera)

                DevicePreviewUiModel.Status.Busy -> showBusyState(personalCamera)

                DevicePreviewUiModel.Status.FirmwareUpdateInProgress -> showFirmwareUpdateState(personalCamera)

                DevicePreviewUiModel.Status.PrivacyMode -> showPrivacyMode(personalCamera)

                DevicePreviewUiModel.Status.Unknown -> showUnknownState(personalCamera)
            }
            // When careStatusImage is null, the preview image keeps whatever drawable it had
            // before; otherwise the value is converted to Int and used as a resource id.
            personalCamera.careStatusImage?.toInt()?.let(previewImage::setImageResource)
        }
    }
}
