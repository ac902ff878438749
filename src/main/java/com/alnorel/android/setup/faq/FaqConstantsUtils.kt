/*
 * Maps the app's model DeviceType to the matching FAQConstants.DeviceType, one value to one value.
 */
package com.alnorel.android.setup.faq

import com.alnorel.android.model.types.DeviceType

object FaqConstantsUtils {

    @JvmStatic
    fun toFaqDeviceType(deviceType: DeviceType): FAQConstants.DeviceType {
        // The when is an expression with no else branch, so a new DeviceType value stops
        // compilation until a branch is added here.
        return when (deviceType) {
            DeviceType.TRACKER -> FAQConstants.DeviceType.TRACKER
            DeviceType.FOUNTAIN -> FAQConstants.DeviceType.FOUNTAIN
            DeviceType.CAM -> FAQConstants.DeviceType.CAM
            DeviceType.BITES_3 -> FAQConstants.DeviceType.BITES_3
            DeviceType.BITES_2 -> FAQConstants.DeviceType.BITES_2
            DeviceType.PLAY_2 -> FAQConstants.DeviceType.PLAY_2
            DeviceType.PLAY_2_LITE -> FAQConstants.DeviceType.PLAY_2_LITE
            DeviceType.BITES -> FAQConstants.DeviceType.BITES
            DeviceType.PLAY -> FAQConstants.DeviceType.PLAY
            DeviceType.CAMERA -> FAQConstants.DeviceType.CAMERA
            DeviceType.CAM_360 -> FAQConstants.DeviceType.CAM_360
        }
    }
}
