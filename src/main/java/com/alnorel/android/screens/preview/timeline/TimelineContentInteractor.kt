/*
 * Builds pages of timeline content for a cube, reading either plain videos from CareRepository or
 * playlists from CarePlaylistsRepository. Each public getContent* method takes the video path when
 * the tags include DAILY_DIARY or continuous view is off, and the playlist path otherwise. On the
 * playlist path, each playlist is turned into a CareVideo, tagged UNWATCHED against the last
 * watched date, and then kept or dropped by the UNWATCHED tag filter. Rx repository calls are
 * awaited inside suspendRunCatching, so their outcome reaches callers as a Result. The only shared
 * state is two lazily built formatters.
 */
package com.alnorel.android.screens.preview.timeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import com.symetec.suspendRunCatching
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.symetec.DateTimeUtils2
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.network.entity.care.CareVideoTagInfo
import com.alnorel.android.core.network.entity.response.DownloadVideoResponse
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.playlist.domain.CarePlaylist
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class TimelineContentInteractor(
    private val careRepository: CareRepository,
    private val carePlaylistsRepository: CarePlaylistsRepository
) {
    companion object {
        /**
         * Page size sent with every paged video and playlist query; getContentById and
         * getPlaylistsVideosById do not send it.
         */
        private const val PAGE_LIMIT = 20
        /**
         * The Z is a quoted literal, so formatting always ends in the letter Z whatever the
         * value's zone; toCareVideo then swaps it, turning "T08:15:00Z" into "T08:15:00+00:00".
         */
        private val ISO_FORMAT_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        /**
         * Has no zone part; used to send LocalDateTime values to the playlist time queries.
         */
        private val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }

    /**
     * Built on first use; a DateTimeFormatter is immutable, so this one instance serves every
     * call.
     */
    private val localDateTimeFormatter by lazy { DateTimeFormatter.ofPattern(ISO_FORMAT) }

    private val utcDateTimeFormatter by lazy { DateTimeFormatter.ofPattern(ISO_FORMAT_Z) }

    /**
     * Passes on each value emitted by observeLatestVideoId unchanged, adapted from Rx to a Flow.
     */
    fun observeVideoCount(cubeId: Long): Flow<Long> = careRepository.observeLatestVideoId(cubeId).asFlow()

    // Loads all playlists concurrently; playlists that fail to load are skipped.
    suspend fun getPlaylistsVideosById(
        cubeId: Long,
        playlistIds: List<Long>
    ): Result<List<CareVideo>> {
        // Assigned on the first line inside coroutineScope, before any async call reads it.
        lateinit var bindingScope: CoroutineScope
        // Only CancellationException is caught here, so any other exception thrown inside the
        // scope also leaves this method as an exception, not as Result.failure.
        return try {
            coroutineScope {
                // This scope shares the context of coroutineScope, including its Job, so the async
                // calls are its children: coroutineScope waits for them and cancels them with
                // itself.
                bindingScope = CoroutineScope(coroutineContext)

                // awaitAll keeps the order of playlistIds, failed results become null and are
                // dropped, and flatten joins the rest; for ids [4, 7, 9] with 7 failing, the
                // result is 4's videos followed by 9's. An empty id list gives success with an
                // empty list.
                Result.success(
                    (
                        playlistIds
                            .map { videoId ->
                                bindingScope.async {
                                    // Each id becomes one concurrent request, and its failure
                                    // comes back as a Result value, not as an exception.
                                    carePlaylistsRepository.getPlaylistVideos(
                                        cubeId,
                                        videoId
                                    )
                                }
                            }
                    ).awaitAll()
                        .mapNotNull { result ->
                            result.getOrNull()
                        }
                        .flatten()
                )
            }
        } catch (e: CancellationException) {
            // The cancellation is passed on to the caller.
            throw e
        }
    }

    /**
     * The report call is awaited and its outcome is wrapped into a Result.
     */
    suspend fun reportDownloadVideo(videoId: Long, alnorelId: Long): Result<DownloadVideoResponse> = suspendRunCatching {
        careRepository.reportDownloadVideo(videoId, alnorelId).await()
    }

    suspend fun getContentAfterId(
        cubeId: Long,
        isContinuousViewEnabled: Boolean,
        afterContentId: Long,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        val result = when {
            // For example, tags [DAILY_DIARY] with continuous view on go to the video query, while
            // empty tags with continuous view on go to the playlist query.
            tags.containsDailyDiary() || !isContinuousViewEnabled ->
                getVideosAfterId(
                    cubeId,
                    afterContentId,
                    tags
                )
            else ->
                getPlaylistsAfterId(
                    cubeId,
                    afterContentId,
                    lastWatchedVideoDate,
                    tags
                )
        }

        return result
    }

    suspend fun getContentAfterTime(
        cubeId: Long,
        isContinuousViewEnabled: Boolean,
        videoTime: LocalDateTime,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        val result = when {
            // Same routing as getContentAfterId; only the video path turns the time into a
            // Calendar, and only the playlist path formats it as text.
            tags.containsDailyDiary() || !isContinuousViewEnabled ->
                getVideosAfterTime(
                    cubeId,
                    videoTime,
                    tags
                )
            else ->
                getPlaylistsAfterTime(
                    cubeId,
                    videoTime,
                    lastWatchedVideoDate,
                    tags
                )
        }

        return result
    }

    suspend fun getContentBeforeId(
        cubeId: Long,
        isContinuousViewEnabled: Boolean,
        beforeContentId: Long,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        val result = when {
            // Same routing rule, paging backwards by id.
            tags.containsDailyDiary() || !isContinuousViewEnabled ->
                getVideosBeforeId(
                    cubeId,
                    beforeContentId,
                    tags
                )
            else ->
                getPlaylistsBeforeId(
                    cubeId,
                    beforeContentId,
                    lastWatchedVideoDate,
                    tags
                )
        }

        return result
    }

    suspend fun getContentBeforeTime(
        cubeId: Long,
        isContinuousViewEnabled: Boolean,
        videoTime: LocalDateTime,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        val result = when {
            // Same routing rule, paging backwards by time.
            tags.containsDailyDiary() || !isContinuousViewEnabled ->
                getVideosBeforeTime(
                    cubeId,
                    videoTime,
                    tags
                )
            else ->
                getPlaylistsBeforeTime(
                    cubeId,
                    videoTime,
                    lastWatchedVideoDate,
                    tags
                )
        }

        return result
    }

    suspend fun getContentById(
        cubeId: Long,
        contentId: Long,
        isContinuousViewEnabled: Boolean,
        isDailyDiary: Boolean
    ): Result<List<CareVideo>> {
        val result = when {
            // The daily diary choice comes from a flag here, not from tags; the video path wraps
            // the single fetched video in a one-element list, and the playlist path returns that
            // playlist's videos.
            isDailyDiary || !isContinuousViewEnabled ->
                suspendRunCatching {
                    (
                        careRepository.getCareVideo(
                            cubeId,
                            contentId
                        )
                    ).await()
                }.map { response ->
                    listOf(response)
                }
            else ->
                carePlaylistsRepository.getPlaylistVideos(
                    cubeId,
                    contentId
                )

        }

        return result
    }

    private suspend fun getVideosAfterId(
        cubeId: Long,
        afterVideoId: Long,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        // Only the page's items are kept; any other fields of the response are dropped.
        return suspendRunCatching {
            (
                careRepository.getVideosAfterId(
                    cubeId,
                    afterVideoId,
                    PAGE_LIMIT,
                    tags
                )
            ).await().items
        }
    }

    /**
     * Forward paging by time is served by getVideosFromDate.
     */
    private suspend fun getVideosAfterTime(
        cubeId: Long,
        videoDate: LocalDateTime,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> = suspendRunCatching {
        (
            careRepository.getVideosFromDate(
                cubeId,
                DateTimeUtils2.toCalendar(videoDate),
                PAGE_LIMIT,
                tags
            )
        ).await().items
    }

    private suspend fun getVideosBeforeId(
        cubeId: Long,
        beforeVideoId: Long,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        return suspendRunCatching {
            (
                careRepository.getVideosBeforeId(
                    cubeId,
                    beforeVideoId,
                    PAGE_LIMIT,
                    tags
                )
            ).await().items
        }
    }

    /**
     * Backward paging by time is served by getVideosByDate.
     */
    private suspend fun getVideosBeforeTime(
        cubeId: Long,
        videoDate: LocalDateTime,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> = suspendRunCatching {
        (
            careRepository.getVideosByDate(
                cubeId,
                DateTimeUtils2.toCalendar(videoDate),
                PAGE_LIMIT,
                tags
            )
        ).await().items
    }

    private suspend fun getPlaylistsAfterId(
        cubeId: Long,
        afterPlaylistId: Long,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        // Each Result.map step runs only on success, and a failure passes through unchanged. The
        // order matters, because filterUnwatched reads the UNWATCHED tags that markUnwatchedVideos
        // adds, so the filter must run after the marking.
        return carePlaylistsRepository.getPlaylistsAfterPlaylistId(
            cubeId,
            PAGE_LIMIT,
            afterPlaylistId,
            tags
        ).map { playlists ->
            playlists.map { playlist ->
                playlist.toCareVideo()
            }
        }.map { careVideos ->
            markUnwatchedVideos(careVideos, lastWatchedVideoDate)
        }.map { careVideos ->
            filterUnwatched(careVideos, tags.containsUnwatched())
        }
    }

    private suspend fun getPlaylistsAfterTime(
        cubeId: Long,
        videoDate: LocalDateTime,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        // The time is sent as zone-less text in ISO_FORMAT.
        return carePlaylistsRepository.getPlaylistsAfterTime(
            cubeId,
            PAGE_LIMIT,
            videoDate.format(localDateTimeFormatter),
            tags
        ).map { playlists ->
            playlists.map { playlist ->
                playlist.toCareVideo()
            }
        }.map { careVideos ->
            markUnwatchedVideos(careVideos, lastWatchedVideoDate)
        }.map { careVideos ->
            filterUnwatched(careVideos, tags.containsUnwatched())
        }
    }

    private suspend fun getPlaylistsBeforeId(
        cubeId: Long,
        beforePlaylistId: Long,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        // Same convert, mark and filter chain as getPlaylistsAfterId.
        return carePlaylistsRepository.getPlaylistsBeforePlaylistId(
            cubeId,
            PAGE_LIMIT,
            beforePlaylistId,
            tags
        ).map { playlists ->
            playlists.map { playlist ->
                playlist.toCareVideo()
            }
        }.map { careVideos ->
            markUnwatchedVideos(careVideos, lastWatchedVideoDate)
        }.map { careVideos ->
            filterUnwatched(careVideos, tags.containsUnwatched())
        }
    }

    private suspend fun getPlaylistsBeforeTime(
        cubeId: Long,
        videoDate: LocalDateTime,
        lastWatchedVideoDate: Date?,
        tags: List<CareVideoTag>
    ): Result<List<CareVideo>> {
        // Same chain, with the time sent as zone-less text.
        return carePlaylistsRepository.getPlaylistsBeforeTime(
            cubeId,
            PAGE_LIMIT,
            videoDate.format(localDateTimeFormatter),
            tags
        ).map { playlists ->
            playlists.map { playlist ->
                playlist.toCareVideo()
            }
        }.map { careVideos ->
            markUnwatchedVideos(careVideos, lastWatchedVideoDate)
        }.map { careVideos ->
            filterUnwatched(careVideos, tags.containsUnwatched())
        }
    }

    private fun filterUnwatched(
        careVideos: List<CareVideo>,
        containsUnwatched: Boolean
    ): List<CareVideo> {
        return when {
            // The filter applies only when the caller asked for UNWATCHED; otherwise the list
            // comes back unchanged.
            containsUnwatched -> {
                careVideos.filter {
                    // A video whose tags list is null gives null here, which fails the == true
                    // check, so that video is dropped.
                    it.tags?.any { tag ->
                        tag.type == CareVideoTag.UNWATCHED
                    } == true
                }
            }
            else -> {
                careVideos
            }
        }
    }

    // Videos not older than the last watched one (all of them without a date) get the UNWATCHED tag.
    private fun markUnwatchedVideos(careVideos: List<CareVideo>, lastWatchedVideoDate: Date?) =
        careVideos.map { video ->
            when {
                // The before check is strict, so a video whose start equals the last watched date
                // is still marked; a null last watched date marks every video.
                lastWatchedVideoDate != null && video.startDate.before(lastWatchedVideoDate) ->
                    video
                else -> {
                    val tagInfo = CareVideoTagInfo(CareVideoTag.UNWATCHED)
                    video.copy(
                        tags = video.tags?.run {
                            add(tagInfo)
                            this
                        } ?: mutableListOf(
                            tagInfo
                        )
                    )
                }
            }
        }

    /**
     * Each playlist tag becomes a CareVideoTagInfo in a new mutable list, and the start time is
     * written as UTC text with an explicit +00:00 offset.
     */
    private fun CarePlaylist.toCareVideo(): CareVideo {
        return CareVideo(
            id = id,
            alnorelId = alnorelId,
            duration = duration,
            tags = tags.map { tag ->
                CareVideoTagInfo(tag)
            }.toMutableList(),
            start = utcDateTimeFormatter.format(
                startDate
            ).toString().replace("Z", "+00:00"),
            previews = previews
        )
    }

    /**
     * True if any tag equals DAILY_DIARY; an empty list gives false, which sends requests down the
     * playlist path when continuous view is on.
     */
    private fun List<CareVideoTag>.containsDailyDiary() =
        any { tag ->
            tag == CareVideoTag.DAILY_DIARY
        }

    /**
     * True if any tag equals UNWATCHED; this decides whether filterUnwatched narrows the playlist
     * results.
     */
    private fun List<CareVideoTag>.containsUnwatched() =
        any { tag ->
            tag == CareVideoTag.UNWATCHED
        }

}
