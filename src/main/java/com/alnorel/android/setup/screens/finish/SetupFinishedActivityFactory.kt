/*
 * Builds the intent that opens SetupFinishedActivity at the end of a device setup. createIntent
 * logs its inputs and reports an error when a setup marked as successful has a cube id below 1. It
 * then packs a parcelable SetupFinishedModel from the SetupInfo. As extras, it adds that model, a
 * support URL chosen by device type, the failure flag and the device type itself.
 */
package com.alnorel.android.setup.screens.finish

import android.content.Context
import android.content.Intent
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.setup.configuration.SetupMode
import kotlin.jvm.JvmStatic

object SetupFinishedActivityFactory {

    private const val TAG = "SetupFinishedActivityFactory"

    @JvmStatic
    fun createIntent(
        context: Context,
        shouldShowAlexaScreen: Boolean,
        setupInfo: SetupInfo,
        isSetupFailed: Boolean
    ): Intent {
        PlottLogger.debugLazy(TAG) {
            buildIntentDescription(shouldShowAlexaScreen, setupInfo)
        }

        // A successful setup is expected to have produced a valid cube id
        if (!isSetupFailed && setupInfo.cubeId < 1L) {
            // This check only logs. With cubeId 0 and isSetupFailed false, the error is reported
            // but the intent is still built and returned. When isSetupFailed is true, no check is
            // made.
            val message =
                "createIntent: setupFailed=false, setupInfo.cubeId=${setupInfo.cubeId}"
            PlottLogger.errorWithThrowable(TAG, IllegalStateException(message), message)
        }
        // requireNotNull throws IllegalArgumentException when deviceType is null, so a SetupInfo
        // without a device type never produces an intent. The last flag is true only for
        // SetupMode.CHANGE_WIFI.
        val model = SetupFinishedModel(
            setupInfo.cubeId,
            shouldShowAlexaScreen,
            requireNotNull(setupInfo.deviceType).label,
            setupInfo.archType.label,
            setupInfo.mode == SetupMode.CHANGE_WIFI
        )
        return Intent(context, SetupFinishedActivity::class.java).apply {
            putExtra("SETUP_FINISHED_MODEL_KEY", model)
            putExtra("SUPPORT_URL_KEY", getSupportUrl(context, requireNotNull(setupInfo.deviceType)))
            putExtra("SETUP_FAILED", isSetupFailed)
            putExtra("DEVICE_TYPE_KEY", setupInfo.deviceType)
        }
    }

    private fun buildIntentDescription(
        shouldShowAlexaScreen: Boolean,
        setupInfo: SetupInfo
    ) = "createIntent($shouldShowAlexaScreen, $setupInfo)"

    /**
     * Maps each device type to a string resource. TRACKER and FOUNTAIN throw
     * IllegalStateException, so createIntent must not be called for those setups. CAM_360 shares
     * the CAM URL and BITES_2 shares the PLAY_2 URL.
     */
    private fun getSupportUrl(context: Context, deviceType: DeviceType): String {
        return when (deviceType) {
            DeviceType.TRACKER,
            DeviceType.FOUNTAIN -> throw IllegalStateException("$deviceType type of setup shouldn't show this flow!")
            DeviceType.CAM, DeviceType.CAM_360 -> context.getString(R.string.setup_cam_support_url)
            DeviceType.PLAY -> context.getString(R.string.setup_play_support_url)
            DeviceType.BITES -> context.getString(R.string.setup_bites_support_url)
            DeviceType.PLAY_2, DeviceType.BITES_2 -> context.getString(R.string.setup_play_2_support_url)
            DeviceType.PLAY_2_LITE -> context.getString(R.string.setup_play_2_lite_support_url)
            DeviceType.BITES_3 -> context.getString(R.string.setup_bites_3_support_url)
            DeviceType.CAMERA -> context.getString(R.string.setup_camera_support_url)
        }
    }

}
