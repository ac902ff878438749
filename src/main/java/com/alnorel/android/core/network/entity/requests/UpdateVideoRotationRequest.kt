package com.alnorel.android.core.network.entity.requests

import com.symetec.JsonFieldName

/**
 * The wire key contains a colon. Keep it verbatim when renaming the property.
 */
data class UpdateVideoRotationRequest(
    @field:JsonFieldName("video:picture_rotation")
    val pictureRotation: Int
)
