/*
 * Bottom sheet that shows one device's icon, name and status, plus a single action text. The
 * configuration arrives as a Parcelable DialogConfig in the fragment arguments and is read in
 * onViewCreated. A tap on the action runs onDismissCallback and then closes the sheet. The click
 * listener is attached in onResume and removed in onPause, so the action responds only while the
 * sheet is resumed.
 */
package com.alnorel.android.screens.profile

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.alnorel.android.R
import com.alnorel.android.databinding.DialogProfileCameraMenuBinding
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.screens.getDeviceIconRes
import com.alnorel.android.screens.newsetup.DeviceType
import kotlinx.parcelize.Parcelize

class ProfileCameraMenuBottomSheetDialog : EdgeToEdgeBottomSheetDialogFragment<DialogProfileCameraMenuBinding>() {
    /**
     * This is a plain field rather than an argument, so a recreated instance has it null until the
     * host sets it again. While it is null, a tap on the action only dismisses the sheet.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogProfileCameraMenuBinding {
        // The attachToRoot parameter is ignored and false is always passed, so the inflated root
        // is returned unattached.
        return DialogProfileCameraMenuBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callers must put a DialogConfig under "KEY_DEVICE_TYPE" before showing the sheet.
        // requireArguments throws if no arguments are set, and requireNotNull throws if that key
        // holds no DialogConfig.
        val dialogConfig = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "KEY_DEVICE_TYPE", DialogConfig::class.java)
        )
        // Only AlnorelPlay gets the go-to-camera action; every other device type shows the setup
        // text.
        val actionTextResId = when (dialogConfig.deviceType) {
            DeviceType.AlnorelPlay -> R.string.cube_go_to_camera
            else -> R.string.cube_setup
        }

        with(binding) {
            textAction.setText(actionTextResId)
            imageDevice.setImageDrawable(ContextCompat.getDrawable(view.context, dialogConfig.deviceType.getDeviceIconRes()))
            textDeviceName.text = dialogConfig.deviceName
            val titleRes = dialogConfig.cubeStatusType.titleRes
            textStatus.setText(titleRes)
            // The status title is still set for AlnorelTracker, but the view is hidden for that
            // type only.
            textStatus.setVisibleOrGone(dialogConfig.deviceType != DeviceType.AlnorelTracker)
        }
    }

    override fun onResume() {
        super.onResume()

        binding.textAction.setOnClickListener {
            // The callback runs before dismiss(), while the sheet is still showing.
            onDismissCallback?.invoke()
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.textAction.setOnClickListener(null)
    }

    /**
     * Parcelable, so the configuration can be stored in the arguments Bundle and read back with
     * BundleCompat.
     */
    @Parcelize
    data class DialogConfig(
        val deviceType: DeviceType,
        val deviceName: String,
        val cubeStatusType: CubeStatusType
    ) : Parcelable

    companion object {}
}
