/*
 * Two video formats, each with a type name; toString gives, for example, "MP4(typeName = mp4)".
 */
package com.alnorel.android.screens.care

enum class CareVideoFormat(
    private val typeName: String,
) {
    MP4("mp4"),
    HLS("hls"),
    ;

    override fun toString(): String {
        return super.toString() + "(typeName = $typeName)"
    }

    companion object
}
