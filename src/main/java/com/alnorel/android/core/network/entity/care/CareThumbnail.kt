package com.alnorel.android.core.network.entity.care

import android.net.Uri
import com.symetec.JsonFieldName
import java.util.Date

/**
 * Thumbnail image of a care item, with its creation time.
 */
data class CareThumbnail (
    @JsonFieldName("url")       val url: Uri,
    @JsonFieldName("created_at")val createdAt: Date
)
