/*
 * Gson holder mapping video ids to their preview lists, with a guarded lookup.
 */
package com.alnorel.android.core.network.entity.care

import androidx.annotation.IntRange
import com.google.gson.annotations.SerializedName

data class Thumbnails(
        @SerializedName("data")
        val data: Map<Long, List<Preview>> = HashMap()
) {
    fun getThumbnails(@IntRange(from = 1) videoId: Long): List<Preview>? {
        // An id of 0 or below throws IllegalArgumentException, and an absent positive id returns
        // null.
        require(videoId >= 1) { "videoId can't be less than 1: $videoId" }
        return data[videoId]
    }
}
