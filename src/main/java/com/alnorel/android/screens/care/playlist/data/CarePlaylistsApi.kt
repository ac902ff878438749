/*
 * Retrofit declarations for reading a cube's care playlists, either as a list bounded by time, id,
 * limit and tags, or as one playlist by its id.
 */
package com.alnorel.android.screens.care.playlist.data

import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.care.VideoData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CarePlaylistsApi {
    /**
     * Every filter defaults to null, and Retrofit leaves null query values out of the URL, so
     * callers send only the bounds they set.
     */
    @GET("api/v1/care/petcubes/{cubeId}/playlists")
    suspend fun getPlaylists(
        @Path("cubeId") cubeId: Long,
        @Query("limit") limit: Int? = null,
        @Query("before_time") beforeTime: String? = null,
        @Query("after_time") afterTime: String? = null,
        @Query("before_id") beforeId: Long? = null,
        @Query("after_id") afterId: Long? = null,
        @Query("tags") tags: String? = null,
    ): ResponseWrapper<CarePlaylistsDto>

    @GET("api/v1/care/petcubes/{cubeId}/playlists/{playlistId}")
    suspend fun getPlaylistById(
        @Path("cubeId") cubeId: Long,
        @Path("playlistId") playlistId: Long
    ): ResponseWrapper<VideoData>
}
