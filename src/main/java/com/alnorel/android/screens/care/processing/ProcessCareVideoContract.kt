/*
 * Groups the presenter and view interfaces for the care-video processing screen. The presenter
 * starts an action on CareVideoActionDetails with a Type and receives byte counts as data is read.
 * The view shows progress, errors and results. ProgressData is the sealed set of progress states
 * passed to showProgress.
 */
package com.alnorel.android.screens.care.processing

import android.net.Uri
import androidx.annotation.IntRange
import com.alnorel.android.screens.IPresenter

class ProcessCareVideoContract {

    interface Presenter : IPresenter<View> {
        fun startProcessing(careVideoActionDetails: CareVideoActionDetails, processingType: CareVideoActionDetails.Type)

        fun onBytesRead(
            @IntRange(from = 0) totalBytesRead: Long,
            @IntRange(from = 0) contentLength: Long
        )

        fun loadActionDetails(actionDetails: CareVideoActionDetails)
    }

    interface View {
        fun showProgress(progressData: ProgressData)

        fun hideProgress()

        fun showError()

        fun showDownloadedVideos(uris: List<Uri>?)

        fun showVideoIds(cubeId: Long, videoIds: List<Long>)

        fun showCareVideoReady(cubeId: Long, careVideoId: Long)
    }

    /**
     * Being sealed, a when over ProgressData can be exhaustive. Loading shows item currentNumber
     * of total, and SingleLoading carries byte counts.
     */
    sealed interface ProgressData {
        val progress: Int

        data class Loading(override val progress: Int, val currentNumber: Int, val total: Int) : ProgressData

        data class Processing(override val progress: Int) : ProgressData

        data class SingleLoading(
            override val progress: Int,
            val bitesLoaded: Long,
            val bitesTotal: Long
        ) : ProgressData
    }
}
