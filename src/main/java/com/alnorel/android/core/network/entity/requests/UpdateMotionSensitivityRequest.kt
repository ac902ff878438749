/*
 * Request body sending one integer under the JSON key motion_detection_sensitivity.
 */
package com.alnorel.android.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class UpdateMotionSensitivityRequest(
    @field:SerializedName("motion_detection_sensitivity")
    val motionDetectionSensitivity: Int
)
