/*
 * Maps the playlist DTO to the domain CarePlaylist, passing null as the fourth argument and
 * dropping null entries from tags.
 */
@file:JvmName("CarePlaylistDtoKt")

package com.alnorel.android.screens.care.playlist.data

import com.alnorel.android.screens.care.playlist.domain.CarePlaylist

fun CarePlaylistDto.toCarePlaylist(): CarePlaylist {
    return CarePlaylist(
        playlistId,
        alnorelId,
        start,
        null,
        duration = duration,
        tags = tags.filterNotNull(),
        previews = previews
    )
}
