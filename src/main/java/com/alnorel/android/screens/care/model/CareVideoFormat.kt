/*
 * Lists the two video formats, each with a lowercase type name. toString prints, for example,
 * MP4(typeName = mp4).
 */
package com.alnorel.android.screens.care.model

enum class CareVideoFormat(val typeName: String) {
  MP4(typeName = "mp4"),
  HLS(typeName = "hls"),
  ;

  override fun toString(): String {
    return "${super.toString()}(typeName = $typeName)"
  }

  companion object
}
