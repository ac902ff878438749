package com.alnorel.android.screens.care.playlist.data

import com.symetec.runSuspendCatching
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.network.entity.care.formatToString
import com.alnorel.android.screens.care.playlist.domain.CarePlaylist
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository

/**
 * Every playlist query sets exactly one paging bound (start, end, lessThan or moreThan) and leaves
 * the other bounds out of the call.
 */
class CarePlaylistsRepositoryImpl(
    private val api: CarePlaylistsApi
) : CarePlaylistsRepository {

    /**
     * The time cursor is sent as start here and as end in getPlaylistsAfterTime.
     */
    override suspend fun getPlaylistsBeforeTime(
        alnorelId: Long,
        limit: Int,
        time: String,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>> {
        // Only the request and the read of data run inside runSuspendCatching. The conversion runs
        // in Result.map, which rethrows anything toCarePlaylist throws instead of returning a
        // failed Result.
        return runSuspendCatching {
            api.getPlaylists(
                alnorelId = alnorelId,
                limit = limit,
                start = time,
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
        return runSuspendCatching {
            api.getPlaylists(
                alnorelId = alnorelId,
                limit = limit,
                end = time,
                tags = tags.formatToString()
            ).data
        }.map { playlistsDto ->
            playlistsDto.playlists.map { it.toCarePlaylist() }
        }
    }

    /**
     * The id cursor is sent as lessThan here and as moreThan in getPlaylistsAfterId.
     */
    override suspend fun getPlaylistsBeforeId(
        alnorelId: Long,
        limit: Int,
        id: Long,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>> {
        return runSuspendCatching {
            api.getPlaylists(
                alnorelId = alnorelId,
                limit = limit,
                lessThan = id,
                tags = tags.formatToString()
            ).data
        }.map { playlistsDto ->
            playlistsDto.playlists.map { it.toCarePlaylist() }
        }
    }

    override suspend fun getPlaylistsAfterId(
        alnorelId: Long,
        limit: Int,
        id: Long,
        tags: List<CareVideoTag>
    ): Result<List<CarePlaylist>> {
        return runSuspendCatching {
            api.getPlaylists(
                alnorelId = alnorelId,
                limit = limit,
                moreThan = id,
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
        return runSuspendCatching {
            api.getPlaylistById(
                alnorelId = alnorelId,
                playlistId = playlistId
            ).data.items
        }
    }
}
