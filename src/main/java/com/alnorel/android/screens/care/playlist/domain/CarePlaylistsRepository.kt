/*
 * Declares suspending queries that fetch pages of playlists for a cube, before or after a time
 * string or a playlist id, filtered by tags. A separate query fetches one playlist's videos. Each
 * query returns a Result.
 */
package com.alnorel.android.screens.care.playlist.domain

import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag

interface CarePlaylistsRepository {

    suspend fun getPlaylistsBeforeTime(
        cubeId: Long,
        limit: Int,
        beforeTime: String,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>>

    suspend fun getPlaylistsAfterTime(
        cubeId: Long,
        limit: Int,
        afterTime: String,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>>

    suspend fun getPlaylistsBeforePlaylistId(
        cubeId: Long,
        limit: Int,
        beforePlaylistId: Long,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>>

    suspend fun getPlaylistsAfterPlaylistId(
        cubeId: Long,
        limit: Int,
        afterPlaylistId: Long,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>>

    /**
     * Returns network-layer CareVideo entities, not the domain CarePlaylistVideo used inside
     * CarePlaylist.
     */
    suspend fun getPlaylistVideos(cubeId: Long, playlistId: Long): Result<List<CareVideo>>
}
