/*
 * Holds what a video player screen needs for one video: its id, date, source uri, format,
 * thumbnail, and autoplay and previous/next flags.
 */
package com.alnorel.android.screens.care.fullscreen.data

import android.net.Uri
import com.alnorel.android.screens.care.model.CareVideoFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PlayerData(
  val id: Long,
  val date: Date,
  val uri: Uri,
  val careVideoFormat: CareVideoFormat,
  val thumbnail: String?,
  val isAutoplayEnabled: Boolean,
  val hasPrevious: Boolean,
  val hasNext: Boolean,
  val duration: Long,
) {

  /**
   * This is computed once at construction, using the device's default locale. Because it is
   * declared in the body, it is left out of equals, hashCode and copy. The pattern hh gives a
   * zero-padded 12-hour hour, so 2 PM shows as 02 followed by the marker from a.
   */
  val formattedDate = SimpleDateFormat("EEE, MMMM d, hh:mm a", Locale.getDefault()).format(date)
    .orEmpty()
}
