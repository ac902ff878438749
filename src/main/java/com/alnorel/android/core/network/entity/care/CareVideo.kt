package com.alnorel.android.core.network.entity.care

import com.alnorel.android.common.old.TimestampHelper
import com.symetec.JsonFieldName
import java.util.Date

data class CareVideo (
    @JsonFieldName("id")            val id: Long,
    @JsonFieldName("alnorel_id")    val alnorelId: Long,
    @JsonFieldName("duration")      val duration: Long,
    @JsonFieldName("url")           val url: String = "",
    @JsonFieldName("tags")          var tags: MutableList<CareVideoTagInfo>? = arrayListOf(),
    @JsonFieldName("start")         val start: String,
    @JsonFieldName("preview")       val previews: List<Preview>
) {

    /**
     * Parses start again on every access. Throws IllegalArgumentException when parseServerDate
     * returns null for an unparseable start.
     */
    val startDate: Date
        get() = requireNotNull(TimestampHelper.parseServerDate(start))
}
