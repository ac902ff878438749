/*
 * Holds one playlist as returned by the playlists endpoint. Gson fills each field from the JSON
 * key named in its SerializedName and reads start through ZonedDateTimeAdapter. equals, hashCode
 * and toString are written out by hand over all six fields, so instances with equal fields compare
 * and hash alike.
 */
package com.alnorel.android.screens.care.playlist.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.symetec.ZonedDateTimeAdapter
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.network.entity.care.Preview
import java.time.ZonedDateTime

class CarePlaylistDto(

    @field:SerializedName("id")
    var playlistId: Long,

    @field:SerializedName("alnorel_id")
    var alnorelId: Long,

    @field:SerializedName("start")
    @field:JsonAdapter(ZonedDateTimeAdapter::class)
    var start: ZonedDateTime,

    @field:SerializedName("duration")
    var duration: Long,

    @field:SerializedName("tags")
    var tags: List<CareVideoTag>,

    @field:SerializedName("previews")
    var previews: List<Preview>
) {

    /**
     * Field-by-field value check; tags and previews use List equality, so element order counts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarePlaylistDto) return false

        if (playlistId != other.playlistId) return false
        if (alnorelId != other.alnorelId) return false
        if (start != other.start) return false
        if (duration != other.duration) return false
        if (tags != other.tags) return false
        if (previews != other.previews) return false

        return true
    }

    /**
     * Folds the same six fields that equals compares with the usual 31 multiplier, letting Int
     * overflow wrap, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = playlistId.hashCode()
        result = 31 * result + alnorelId.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + previews.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarePlaylistDto(id=$playlistId, alnorelId=$alnorelId, start=$start, duration=$duration, tags=$tags, previews=$previews)"
    }
}
