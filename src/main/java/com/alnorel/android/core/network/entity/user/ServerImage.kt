package com.alnorel.android.core.network.entity.user

import com.symetec.JsonFieldName

/**
 * Holds the single "image" JSON field under the name imagePath.
 */
data class ServerImage(
    @JsonFieldName("image")
    val imagePath: String
)
