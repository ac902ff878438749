/*
 * Pairs a cube's Long id with its list of care thumbnails, as Gson maps them from JSON.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class CubeCareThumbnails(
        @SerializedName("cubeId")
        val cubeId: Long,
        @SerializedName("thumbnails")
        val careThumbnails: List<CareThumbnail>
)
