/*
 * Pairs one video's id with its URL and duration as a single value.
 */
package com.alnorel.android.screens.care.playlist.domain

data class CarePlaylistVideo(
    val id: Long,
    val url: String,
    val duration: Long
)
