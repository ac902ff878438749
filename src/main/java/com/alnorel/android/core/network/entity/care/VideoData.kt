/*
 * Wraps the list of CareVideo entries read from the JSON key items.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class VideoData(
    @field:SerializedName("items") var items: List<CareVideo> = emptyList()
)
