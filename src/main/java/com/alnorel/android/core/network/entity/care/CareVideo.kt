/*
 * Gson-mapped video record whose start time arrives as a server string and is parsed only when
 * startDate is read.
 */
package com.alnorel.android.core.network.entity.care

import com.alnorel.android.common.old.TimestampHelper
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CareVideo (
    @SerializedName("id")            val id: Long,
    @SerializedName("alnorel_id")    val alnorelId: Long,
    @SerializedName("duration")      val duration: Long,
    @SerializedName("url")           val url: String = "",
    @SerializedName("tags")          var tags: MutableList<CareVideoTagInfo>? = arrayListOf(),
    @SerializedName("start")         val start: String,
    @SerializedName("preview")       val previews: List<Preview>
) {

    /**
     * The string is parsed again on every read, and this throws IllegalArgumentException whenever
     * parseServerDate returns null for start.
     */
    val startDate: Date
        get() = requireNotNull(TimestampHelper.parseServerDate(start))
}
