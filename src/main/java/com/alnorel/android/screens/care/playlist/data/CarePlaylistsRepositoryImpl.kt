package com.alnorel.android.screens.care.playlist.data

import com.symetec.runIn
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.network.entity.care.formatToString
import com.alnorel.android.screens.care.playlist.domain.CarePlaylist
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository

/**
 * Every playlist query sets exactly one paging bound (beforeTime, afterTime, beforeId or afterId) and leaves
 * the other bounds out of the call.
 */
class CarePlaylistsRepositoryImpl(
    private val api: CarePlaylistsApi
) : CarePlaylistsRepository {

    /**
     * The time cursor is sent as beforeTime here and as afterTime in getPlaylistsAfterTime.
     */
    override suspend fun getPlaylistsBeforeTime(
        alnorelId: Long,
        limit: Int,
        time: String,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>> {
        // Only the request and the read of data run inside runIn. The conversion runs
        // in Result.map, which rethrows anything toCarePlaylist throws instead of returning a
        // failed Result.
        return runIn {
            api.getPlaylists(
                cubeId = alnorelId,
                limit = limit,
                beforeTime = time,
                tags = tags.formatToString()
            ).data
        }.map { playlistsDto ->
            playlistsDto.playlists.map { it.toCarePlaylist() }
        }
    }

    override suspend fun getPlaylistsAfterTime(
        alnorelId: Long,
        limit: Int,
        time: String,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>> {
        return runIn {
            api.getPlaylists(
                cubeId = alnorelId,
                limit = limit,
                afterTime = time,
                tags = tags.formatToString()
            ).data
        }.map { playlistsDto ->
            playlistsDto.playlists.map { it.toCarePlaylist() }
        }
    }

    /**
     * The id cursor is sent as beforeId here and as afterId in getPlaylistsAfterPlaylistId.
     */
    override suspend fun getPlaylistsBeforePlaylistId(
        alnorelId: Long,
        limit: Int,
        id: Long,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>> {
        return runIn {
            api.getPlaylists(
                cubeId = alnorelId,
                limit = limit,
                beforeId = id,
                tags = tags.formatToString()
            ).data
        }.map { playlistsDto ->
            playlistsDto.playlists.map { it.toCarePlaylist() }
        }
    }

    override suspend fun getPlaylistsAfterPlaylistId(
        alnorelId: Long,
        limit: Int,
        id: Long,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>> {
        return runIn {
            api.getPlaylists(
                cubeId = alnorelId,
                limit = limit,
                afterId = id,
                tags = tags.formatToString()
            ).data
        }.map { playlistsDto ->
            playlistsDto.playlists.map { it.toCarePlaylist() }
        }
    }

    override suspend fun getPlaylistVideos(
        alnorelId: Long,
        playlistId: Long
    ): Result<List<CareVideo>> {
        // The items are returned as the API gives them, with no conversion step.
        return runIn {
            api.getPlaylistById(
                cubeId = alnorelId,
                playlistId = playlistId
            ).data.items
        }
    }
}
