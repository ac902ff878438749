package com.alnorel.android.core.network.entity.requests

import com.symetec.JsonFieldName

/**
 * Single-field body. The JSON key is snake_case, unlike the property name.
 */
data class UpdateMotionSensitivityRequest(
    @field:JsonFieldName("motion_detection_sensitivity")
    val motionDetectionSensitivity: Int
)
