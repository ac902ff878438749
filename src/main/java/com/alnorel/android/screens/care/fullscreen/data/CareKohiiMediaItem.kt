/*
 * Wraps a video id and its uri as a Kohii media item with no type and no DRM. Equality and hashing
 * use only videoId, so two items with the same id but different uris count as the same item.
 */
package com.alnorel.android.screens.care.fullscreen.data

import android.net.Uri
import kohii.v1.media.Media
import kohii.v1.media.MediaDrm

data class CareKohiiMediaItem(
  val videoId: Long,
  override val uri: Uri
) : Media {

  /**
   * Both this and mediaDrm are fixed at null for every item and are not constructor parameters.
   */
  override val type: String? = null

  override val mediaDrm: MediaDrm? = null

  // Items are identified by their video id only.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as CareKohiiMediaItem
    return videoId == other.videoId
  }

  override fun hashCode(): Int = videoId.hashCode()

  override fun toString(): String =
    "CareKohiiMediaItem(videoId=$videoId, uri=$uri, type=$type, mediaDrm=$mediaDrm)"
}
