/*
 * Builds the list of player entries for the fullscreen care viewer, loading one video, one
 * playlist, or a run of neighbouring videos or playlists depending on the navigation origin.
 * getContent picks one private loader per origin, and each loader maps repository data into
 * PlayerData whose hasPrevious and hasNext flags follow list position. Rx calls on CareRepository
 * are awaited inside runIn, which yields a Result, while CarePlaylistsRepository returns Result
 * directly. The seamless playlist loader runs three requests concurrently and reports only the
 * first error. updatePlaylistWithVideos later swaps the videos of one entry in a list already
 * built.
 */
package com.alnorel.android.screens.care.fullscreen

import com.symetec.BindingCancellationException
import com.symetec.BindingScope
import kotlinx.coroutines.rx2.await
import com.symetec.runIn
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.CareVideoFormat
import com.alnorel.android.screens.care.playlist.domain.CarePlaylist
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistVideo
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository
import com.alnorel.android.screens.navigation.NavigationOrigin
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Holds no state of its own, so every call goes to the two repositories and nothing is cached
 * between calls.
 */
class CareFullscreenContentInteractor(
    private val careRepository: CareRepository,
    private val carePlaylistsRepository: CarePlaylistsRepository
) {

    suspend fun getCareData(alnorelId: Long): Result<CareData> = runIn {
        // The !! turns a null from unwrap() into a NullPointerException inside the runIn block.
        careRepository.getCareData(alnorelId).await().unwrap()!!
    }

    suspend fun getContent(
        cubeId: Long,
        contentId: Long,
        tags: List<CareVideoTag>,
        origin: NavigationOrigin
    ): Result<List<PlayerData>> {
        // Timeline and timeline diary origins share the seamless video loader, and every push or
        // journal origin loads a single video; an origin not listed comes back as a failed Result
        // instead of a thrown exception.
        return when (origin) {
            NavigationOrigin.TIMELINE -> getSeamlessVideos(cubeId, contentId, tags)
            NavigationOrigin.PUSH_PLAYLIST -> getPlaylist(cubeId, contentId)
            NavigationOrigin.PUSH, NavigationOrigin.PUSH_EMERGENCY -> getVideo(cubeId, contentId)
            NavigationOrigin.TIMELINE_PLAYLIST -> getSeamlessPlaylists(cubeId, contentId, tags)
            NavigationOrigin.TIMELINE_DAILY_DIARY_HIGHLIGHT, NavigationOrigin.TIMELINE_DAILY_DIARY -> getSeamlessVideos(
                cubeId,
                contentId,
                tags
            )
            NavigationOrigin.PUSH_DAILY_DIARY -> getVideo(cubeId, contentId)
            NavigationOrigin.PET_JOURNAL_EMERGENCY, NavigationOrigin.PET_JOURNAL_DAILY_DIARY -> getVideo(
                cubeId,
                contentId
            )
            else -> Result.failure(IllegalArgumentException("Incorrect origin"))
        }
    }

    suspend fun isContinuousViewEnabled(alnorelId: Long): Result<Boolean> = runIn {
        // A missing setting counts as continuous view being off.
        careRepository.getSettings(alnorelId).await().isContinuousView ?: false
    }

    fun markVideoAsViewed(cubeId: Long, videoId: Long) {
        // Not suspending, so this call neither waits for the repository nor receives its outcome.
        careRepository.markVideoAsViewed(cubeId, videoId)
    }

    private suspend fun getVideo(alnorelId: Long, videoId: Long): Result<List<PlayerData>> =
        runIn { careRepository.getCareVideo(alnorelId, videoId).await() }
            .map {
                // A single entry with both flags false, so the player has nothing to step to; the
                // thumbnail is null when the video has no previews.
                listOf(
                    PlayerData(
                        id = it.id,
                        date = it.startDate,
                        videos = listOf(it.toPlayerVideo()),
                        careVideoFormat = CareVideoFormat.MP4,
                        thumbnail = it.previews.firstOrNull()?.url,
                        hasPrevious = false,
                        hasNext = false
                    )
                )
            }

    private suspend fun getSeamlessPlaylists(
        alnorelId: Long,
        playlistId: Long,
        tags: List<CareVideoTag>
    ): Result<List<PlayerData>> {
        // Read in the catch below; it is assigned first thing inside coroutineScope, before any of
        // the three requests can fail.
        lateinit var bindingScope: BindingScope
        return try {
            coroutineScope {
                // Built on the coroutineScope context so that cancelling it stops whichever of the
                // three requests is still running.
                bindingScope = BindingScope(coroutineContext)
                val previousContentDeferred = bindingScope.async {
                    // Asks for up to 50 playlists before the opened one, filtered by the same
                    // tags.
                    carePlaylistsRepository.getPlaylistsBeforePlaylistId(
                        cubeId = alnorelId,
                        limit = 50,
                        beforePlaylistId = playlistId,
                        tags = tags
                    )
                }
                val activeContentDeferred = bindingScope.async {
                    carePlaylistsRepository.getPlaylistVideos(alnorelId, playlistId = playlistId)
                }
                val nextContentDeferred = bindingScope.async {
                    // Asks for up to 50 playlists after the opened one, filtered by the same tags.
                    carePlaylistsRepository.getPlaylistsAfterPlaylistId(
                        cubeId = alnorelId,
                        limit = 50,
                        afterPlaylistId = playlistId,
                        tags = tags
                    )
                }

                // The first failed request stores its error and cancels the remaining requests
                val previousContent = previousContentDeferred.await().getOrElse { error ->
                    bindingScope.mutex.withLock {
                        // The check runs under the mutex so two failing requests cannot both store
                        // an error; a later failure leaves the first one in place.
                        if (bindingScope.failure == null) {
                            bindingScope.failure = error
                            bindingScope.coroutineContext.cancel(BindingCancellationException)
                        }
                    }
                    // Throwing the marker leaves coroutineScope and lands in the catch at the end,
                    // which turns the stored error into the returned failure.
                    throw BindingCancellationException
                }
                // listOfNotNull drops the null that wrapIntoPlaylists returns for an empty video
                // list, so an empty opened playlist adds no entry.
                val activeContent = listOfNotNull(
                    wrapIntoPlaylists(
                        activeContentDeferred.await().getOrElse { error ->
                            bindingScope.mutex.withLock {
                                if (bindingScope.failure == null) {
                                    bindingScope.failure = error
                                    bindingScope.coroutineContext.cancel(BindingCancellationException)
                                }
                            }
                            throw BindingCancellationException
                        },
                        playlistId,
                        tags
                    )
                )
                val nextContent = nextContentDeferred.await().getOrElse { error ->
                    bindingScope.mutex.withLock {
                        if (bindingScope.failure == null) {
                            bindingScope.failure = error
                            bindingScope.coroutineContext.cancel(BindingCancellationException)
                        }
                    }
                    throw BindingCancellationException
                }

                // The three lists are merged and ordered by ascending id, so the opened playlist's
                // position depends on its id among the neighbours.
                val playlists = listOf(previousContent, activeContent, nextContent).flatten().sortedBy { it.id }
                // Flags follow the position in the sorted list. For 3 entries, index 0 has
                // hasPrevious false and hasNext true, index 1 has both true, and index
                // 2 has hasPrevious true and hasNext false.
                Result.success(playlists.mapIndexed { index, playlist ->
                    PlayerData(
                        id = playlist.id,
                        date = Date.from(playlist.startDate.toInstant()),
                        videos = playlist.videos?.map { it.toPlayerVideoFromPlaylist() },
                        careVideoFormat = CareVideoFormat.MP4,
                        thumbnail = playlist.previews.firstOrNull()?.url,
                        hasPrevious = index > 0,
                        hasNext = index < playlists.lastIndex
                    )
                })
            }
        } catch (e: BindingCancellationException) {
            // The error is stored before the cancel and before each throw of the marker, so the
            // first request failure becomes the result.
            Result.failure(requireNotNull(bindingScope.failure))
        }
    }

    /**
     * Builds the opened playlist from its videos: id and tags come from the caller, while owner,
     * start date and previews come from the first video. Duration is the sum, so videos of 30, 45
     * and 25 give 100.
     */
    private fun wrapIntoPlaylists(
        videos: List<CareVideo>,
        playlistId: Long,
        tags: List<CareVideoTag>
    ): CarePlaylist? {
        if (videos.isEmpty()) {
            return null
        }
        val alnorelId = videos.first().alnorelId
        // A start string that is not ISO date-time throws DateTimeParseException, which is not
        // caught by the BindingCancellationException handler and leaves getSeamlessPlaylists.
        val startDateZonedDateTime = ZonedDateTime.parse(videos.first().start, DateTimeFormatter.ISO_DATE_TIME)
        var duration = 0L
        videos.forEach {
            duration += it.duration
        }
        val playlistsVideos = videos.map { CarePlaylistVideo(it.id, it.url, it.duration) }
        val thumbUrl = videos.first().previews
        return CarePlaylist(
            id = playlistId,
            alnorelId = alnorelId,
            startDate = startDateZonedDateTime,
            videos = playlistsVideos,
            duration = duration,
            tags = tags,
            previews = thumbUrl
        )
    }

    /**
     * mapCatching turns the NoSuchElementException from first() on an empty playlist into a failed
     * Result; the entry's date is the first video's start date.
     */
    private suspend fun getPlaylist(alnorelId: Long, playlistId: Long): Result<List<PlayerData>> =
        carePlaylistsRepository.getPlaylistVideos(
            cubeId = alnorelId,
            playlistId = playlistId
        ).mapCatching {
            listOf(
                PlayerData(
                    id = playlistId,
                    date = it.first().startDate,
                    videos = it.map { video -> video.toPlayerVideo() },
                    careVideoFormat = CareVideoFormat.MP4,
                    thumbnail = it.firstOrNull()?.previews?.firstOrNull()?.url,
                    hasPrevious = false,
                    hasNext = false
                )
            )
        }

    /**
     * The repository returns a run of videos around videoId matching the tags; with one item both
     * flags are false, and with two the first has only hasNext and the second only hasPrevious.
     */
    private suspend fun getSeamlessVideos(
        alnorelId: Long,
        videoId: Long,
        tags: List<CareVideoTag>
    ): Result<List<PlayerData>> =
        runIn { careRepository.getVideosWithTags(alnorelId, videoId, tags).await() }
            .map {
                it.items.mapIndexed { index, item ->
                    PlayerData(
                        id = item.id,
                        date = item.startDate,
                        videos = listOf(item.toPlayerVideo()),
                        careVideoFormat = CareVideoFormat.MP4,
                        thumbnail = item.previews.firstOrNull()?.url,
                        hasPrevious = index > 0,
                        hasNext = index < it.items.lastIndex
                    )
                }
            }

    /**
     * Refreshes the videos of one playlist inside a list the player already holds.
     */
    suspend fun updatePlaylistWithVideos(
        cubeId: Long,
        playlistId: Long,
        currentPlayerData: List<PlayerData>,
    ): Result<List<PlayerData>> {
        // A repository failure is passed through as is, and currentPlayerData is not changed.
        return carePlaylistsRepository.getPlaylistVideos(cubeId, playlistId).map {
            val videos = it.map { playlistVideo -> playlistVideo.toPlayerVideo() }
            currentPlayerData.map { data ->
                if (data.id == playlistId) {
                    data.copy(videos = videos)
                } else {
                    data
                }
            }
        }
    }

}
