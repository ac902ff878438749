package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * The wire key "thumbnails" maps to the property careThumbnails; the names differ.
 */
internal data class CubeCareThumbnails(
        @JsonFieldName("cubeId")
        val cubeId: Long,
        @JsonFieldName("thumbnails")
        val careThumbnails: List<CareThumbnail>
)
