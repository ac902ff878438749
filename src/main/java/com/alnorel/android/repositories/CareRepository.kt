/*
 * Declares the care-video operations for a cube: paged and tag-filtered video queries, settings
 * reads and writes, view and download reporting, deletion, and streams for availability and the
 * latest video id. One-shot calls return a Single or Completable, ongoing state is an Observable,
 * and two calls return nothing.
 */
package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.network.entity.care.VideoData
import com.alnorel.android.core.network.entity.response.DownloadVideoResponse
import java.util.Calendar

interface CareRepository {
    /**
     * The IntRange annotations are lint hints only and nothing here checks them at runtime, so an
     * implementation must validate ids and limits itself.
     */
    fun getVideosAfterId(@IntRange(from = 1) cubeId: Long, @IntRange(from = 1) videoId: Long,
                         @IntRange(from = 1) limit: Int, tags: List<CareVideoTag>): Single<VideoData>
    fun getVideosBeforeId(@IntRange(from = 1) cubeId: Long, @IntRange(from = 1) beforeId: Long,
                          @IntRange(from = 1) limit: Int, tags: List<CareVideoTag>): Single<VideoData>
    fun getVideosFromDate(@IntRange(from = 1) cubeId: Long, date :Calendar,  @IntRange(from = 1) limit: Int, tags: List<CareVideoTag>): Single<VideoData>
    fun getVideosByDate(@IntRange(from = 1) cubeId: Long, date :Calendar,  @IntRange(from = 1) limit: Int, tags: List<CareVideoTag>): Single<VideoData>
    fun updateSettings(@IntRange(from = 1) cubeId: Long, settings: CareSettings): Single<CareSettings>
    fun setAnimatedPreviewsEnabled(isAnimatedPreviewsEnabled: Boolean): Single<Boolean>
    fun observeCareAvailable(): Observable<Boolean>
    fun getSettings(@IntRange(from = 1) cubeId: Long): Single<CareSettings>
    /**
     * Returns nothing, so a caller cannot observe completion or failure of the clear.
     */
    fun clearCareVideos(@IntRange(from = 1) cubeId: Long)
    fun getVideosWithTags(@IntRange(from = 1) cubeId: Long, videoId: Long, tags: List<CareVideoTag>): Single<VideoData>
    /**
     * The result is wrapped in Optional, so subscribers must handle an empty value as well as an
     * error.
     */
    fun getCareData(@IntRange(from = 1) cubeId: Long): Single<Optional<CareData>>
    /**
     * This and the next three methods take cubeId without an IntRange hint.
     */
    fun observeLatestVideoId(cubeId: Long): Observable<Long>
    fun markVideoAsViewed(cubeId: Long, videoId: Long)
    fun getCareVideo(cubeId: Long, videoId: Long): Single<CareVideo>
    fun reportDownloadVideo(cubeId: Long, videoId: Long): Single<DownloadVideoResponse>
    fun deleteCareVideo(@IntRange(from = 1) cubeId: Long, @IntRange(from = 1) videoId: Long): Completable
}
