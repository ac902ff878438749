package com.alnorel.android.screens.care.playlist.data

import com.google.gson.annotations.SerializedName

/**
 * One page of care playlists, as the playlists endpoint returns it.
 */
class CarePlaylistsDto(

    @field:SerializedName("playlists")
    var playlists: List<CarePlaylistDto>
)
