/*
 * Request body putting one integer under the literal JSON key video:picture_rotation.
 */
package com.alnorel.android.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class UpdateVideoRotationRequest(
    @field:SerializedName("video:picture_rotation")
    val pictureRotation: Int
)
