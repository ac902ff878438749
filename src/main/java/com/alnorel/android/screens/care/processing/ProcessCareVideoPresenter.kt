/*
 * Drives a care video screen through two batch jobs: downloading and processing a list of videos,
 * and deleting a list of videos. Downloads run one video at a time. Byte counts from onBytesRead
 * go into a subject, and observeProgress throttles that subject onto the view. Each downloaded
 * file then goes through the device processor. completedCount and totalCount are shared by both
 * jobs and by calculateProgress, which maps one video's percent into the whole batch. Both
 * counters reset when a batch ends. pendingDetails survives a failed download, so the next
 * startProcessing call resumes at the failed video.
 */
package com.alnorel.android.screens.care.processing

import android.net.Uri
import com.symetec.PlottLogger
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.BasePresenter
import com.alnorel.android.screens.care.processing.ProcessCareVideoContract.ProgressData
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.rx2.rxSingle

class ProcessCareVideoPresenter(
    private val downloadFileUseCase: DownloadFileUseCase,
    private val deviceVideoProcessor: DeviceVideoProcessor,
    private val careRepository: CareRepository
) : BasePresenter<ProcessCareVideoContract.View>(), ProcessCareVideoContract.Presenter {

    /**
     * Holds the last single-video download progress shown. processVideo reuses its byte total when
     * it shows the 60% step.
     */
    private var singleLoadingData: ProcessCareVideoContract.ProgressData.SingleLoading? = null
    /**
     * Fed by onBytesRead and read only through observeProgress. As a PublishSubject, it drops
     * values emitted while nothing is subscribed.
     */
    private val progressSubject: PublishSubject<ProgressData> = PublishSubject.create<ProgressData>()
    private var progressDisposable: Disposable? = null

    private var actionDisposable: Disposable? = null
    /**
     * Holds the id of the video being handled, used after an error to find where to resume.
     */
    private var currentVideoId: Long? = null

    /**
     * Holds the 1-based position of the video in progress. It is incremented before that video's
     * work starts, so calculateProgress treats the videos before it as done.
     */
    private var completedCount: Int = 0
    private var totalCount: Int = 0

    private var pendingDetails: List<CareVideoActionDetails.Details> = emptyList()

    override fun startProcessing(
        careVideoActionDetails: CareVideoActionDetails,
        processingType: CareVideoActionDetails.Type
    ) {
        disposeAll()

        val isDownload = processingType == CareVideoActionDetails.Type.DOWNLOAD
        // A non-empty list is left over from a failed batch. In that case the passed details are
        // ignored and work resumes from the failed video.
        if (pendingDetails.isEmpty()) {
            pendingDetails = careVideoActionDetails.details
        }
        totalCount = pendingDetails.size
        // concatMapSingle subscribes to the next video only after the previous one succeeds. So
        // currentVideoId and completedCount describe the one active video, and the first error
        // ends the batch.
        actionDisposable = Observable.fromIterable(pendingDetails)
            .observeOn(Schedulers.io())
            .concatMapSingle { details ->
                currentVideoId = details.videoId
                completedCount++
                downloadFileUseCase.downloadFile(details.url, details.startDate)
                    .doOnSubscribe { observeProgress() }
                    .doOnDispose { progressDisposable?.dispose() }
                    .observeOn(Schedulers.computation())
                    .flatMap(::processVideo)
                    .doOnSuccess { destinationUri ->
                        if (isDownload) {
                            // doOnSuccess runs on the computation thread, so the view is touched
                            // only after a hop to the main thread.
                            AndroidSchedulers.mainThread().scheduleDirect {
                                if (isAlive()) {
                                    view.showCareVideoReady(details.cubeId, details.videoId)
                                }
                            }
                        }
                    }
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after the subscriber's callbacks, so handleDownloadFailure still
                // sees totalCount when it checks isSingleVideo.
                totalCount = 0
                completedCount = 0
            }
            .subscribe(::showVideos, { throwable ->
                handleDownloadFailure(throwable, isDownloading = isDownload)
            })
    }

    private fun handleDownloadFailure(throwable: Throwable, isDownloading: Boolean) {
        PlottLogger.error(LOG_TAG, throwable, ::downloadErrorMessage)

        if (!isAlive()) {
            pendingDetails = emptyList()
            return
        }

        // A one-video batch or a non-download run is not resumed. Its pending list is cleared, so
        // the next start uses fresh details.
        if (isSingleVideo || !isDownloading) {
            view.hideProgress()
            pendingDetails = emptyList()
            return
        }

        // Example: with pending A, B, C and a failure while B is current, the index is 1, so B and
        // C stay pending.
        val failedIndex = pendingDetails
            .find { it.videoId == currentVideoId }
            ?.let {
                pendingDetails.indexOf(it)
            }
            ?: -1

        if (failedIndex == -1) {
            view.hideProgress()
            pendingDetails = emptyList()
            return
        }

        // Keep the failed video and the ones after it for the next attempt
        pendingDetails = pendingDetails.subList(failedIndex, pendingDetails.size)

        view.showError()
    }

    override fun destroy() {
        disposeAll()
    }

    /**
     * pendingDetails is left untouched, so disposing between attempts keeps the resume point.
     */
    fun disposeAll() {
        actionDisposable?.takeUnless { it.isDisposed }?.dispose()
        progressDisposable?.takeUnless { it.isDisposed }?.dispose()
    }

    override fun loadActionDetails(actionDetails: CareVideoActionDetails) {
        disposeAll()

        val details = actionDetails.details
        if (details.isEmpty()) {
            PlottLogger.errorWithThrowable(
                LOG_TAG,
                IllegalArgumentException("Video deleting went wrong. Care Video Action Details are empty"),
                "Video deleting went wrong. Care Video Action Details are empty"
            )
            if (isAlive()) {
                view.hideProgress()
            }
            return
        }

        totalCount = details.size

        val deletedVideoSet = mutableSetOf<Long>()
        // flatMapCompletable subscribes to every deletion without waiting for the previous one,
        // and each runs on the io scheduler. So completedCount counts deletions started, not
        // deletions finished.
        val deletions = Observable.fromIterable(details)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { details ->
                completedCount++

                if (isAlive()) {
                    // calculateProgress(0.0) places the bar at the start of this video's share;
                    // for example, video 2 of 4 gives 25.
                    view.showProgress(ProgressData.Loading(calculateProgress(0.0), completedCount, totalCount))
                }

                careRepository.deleteCareVideo(details.cubeId, details.videoId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        if (isAlive()) {
                            view.showProgress(ProgressData.Loading(calculateProgress(100.0), completedCount, totalCount))
                        }
                    }
                    .doOnComplete { deletedVideoSet.add(details.videoId) }
                    .subscribeOn(Schedulers.io())
            }
            .doFinally {
                totalCount = 0
                completedCount = 0
            }
            .doFinally {
                // This doFinally also runs on error or disposal, so the view gets the ids deleted
                // so far unless continuous view supplies its own contentIds. details.first()
                // cannot throw, because empty details returned early.
                val contentIds = if (actionDetails.isContinuousViewEnabled) {
                    actionDetails.contentIds
                } else {
                    deletedVideoSet.toList()
                }
                view.showVideoIds(details.first().cubeId, contentIds)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        actionDisposable = deletions.subscribe(
            {
                if (isAlive()) {
                    view.showDownloadedVideos(null)
                }
            },
            { error ->
                PlottLogger.error(LOG_TAG, error, ::deleteErrorMessage)
                if (isAlive()) {
                    view.hideProgress()
                }
            }
        )
    }

    private val isSingleVideo: Boolean get() = totalCount == 1

    private fun observeProgress() {
        // Disposing the previous subscription keeps a single progress observer, one per downloaded
        // video.
        progressDisposable?.dispose()
        // Emissions with an unchanged progress value are dropped, and at most the latest one per
        // 20 ms reaches the view.
        progressDisposable = progressSubject
            .distinctUntilChanged { previous, current -> previous.progress == current.progress }
            .throttleLast(20, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { progressData -> updateProgress(progressData) },
                // Progress errors are ignored
                { }
            )
    }

    private fun updateProgress(progressData: ProgressData) {
        if (!isAlive()) {
            return
        }

        if (progressData is ProgressData.SingleLoading) {
            singleLoadingData = progressData
        }

        view.showProgress(progressData)
    }

    /**
     * A null list hides progress instead of showing videos. Pending details are cleared in every
     * case, including a dead view, because the batch has finished.
     */
    private fun showVideos(videos: List<Uri>?) {
        if (isAlive()) {
            if (videos == null) {
                view.hideProgress()
            } else {
                view.showDownloadedVideos(videos)
            }
        }
        pendingDetails = emptyList()
    }

    private fun processVideo(file: Uri): Single<Uri> {
        val config = DeviceVideoProcessor.Config(
            file,
            DeviceVideoProcessor.Config.Rotation.NONE
        )

        // requireNotNull turns a null result from the processor into an error of this Single.
        return rxSingle { requireNotNull(deviceVideoProcessor.process(config)) }
            .observeOn(Schedulers.io())
            .doOnSubscribe {
                // For a single video, the view first moves to 60% while keeping the last known
                // byte total.
                singleLoadingData?.takeIf { isSingleVideo && isAlive() }?.let { progressData ->
                    view.showProgress(progressData.copy(progress = 60, bitesTotal = progressData.bitesTotal))
                }
            }
            .doOnSubscribe {
                if (isAlive()) {
                    // The upper bound of Random.nextInt is exclusive, so the step lies between 60
                    // and 89. In a batch, it is mapped into the current video's share.
                    val progress = Random.nextInt(60, 90).let {
                        if (isSingleVideo) it else calculateProgress(it.toDouble())
                    }
                    view.showProgress(ProgressData.Processing(progress))
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .timeout(20, TimeUnit.SECONDS)
            .retry(1)
    }

    // Overall progress with the current video's share filled by singleVideoProgress percent
    private fun calculateProgress(singleVideoProgress: Double): Int {
        // Example: with 4 videos, completedCount 2 and singleVideoProgress 50, the result is 25 +
        // 12.5 = 37.5, returned as 37.
        val singleFraction: Double = 100.0 / totalCount
        return ((completedCount - 1) * singleFraction + singleFraction * (singleVideoProgress / 100)).toInt()
    }

    override fun onBytesRead(totalBytesRead: Long, contentLength: Long) {
        // Downloading fills the first half of a video's progress
        val progress = if (contentLength == 0L) 0.0 else (100 * totalBytesRead / contentLength).toDouble() * 0.5
        // One-video runs send the raw percent with byte counts. Batches send the batch-wide
        // percent with the video's position.
        val progressData = if (isSingleVideo) {
            ProgressData.SingleLoading(
                progress = progress.toInt(),
                bitesLoaded = totalBytesRead,
                bitesTotal = contentLength
            )
        } else {
            ProgressData.Loading(
                progress = calculateProgress(progress),
                currentNumber = completedCount,
                total = totalCount
            )
        }
        // observeProgress moves delivery of this value to the main thread.
        progressSubject.onNext(progressData)
    }

    private companion object {
        /**
         * Tag passed to every PlottLogger call in this presenter.
         */
        const val LOG_TAG = "ProcessCareVideoPresenter"
        fun downloadErrorMessage() = "Cannot download videos"
        fun deleteErrorMessage() = "Cannot delete Care video"
    }
}
