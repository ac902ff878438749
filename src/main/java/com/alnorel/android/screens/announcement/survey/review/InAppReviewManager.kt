/*
 * Asks Play's in-app review API for a ReviewInfo and, once that request completes, either launches
 * the review flow on the given Activity or opens the app's Play Store page instead. requestReview
 * only starts the asynchronous request. All further work happens in the companion's callbacks,
 * which take the manager instance so they can reach its private ReviewManager. Each step is logged
 * through PlottLogger with lazily built messages.
 */
package com.alnorel.android.screens.announcement.survey.review

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.symetec.PlottLogger
import com.google.android.play.core.review.ReviewManager

private const val TAG = "InAppReviewManager"

class InAppReviewManager(
    private val reviewManager: ReviewManager
) : AppReviewManager {

    override fun requestReview(activity: Activity) {
        // Returns at once; the outcome arrives later in the completion listener, whether the
        // request succeeded or failed.
        val reviewInfoTask = reviewManager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener { request ->
            handleReviewInfoResult(this, activity, request)
        }
    }

    companion object {

        private const val MARKET_PLAY_STORE_URL = "market://details?id=com.alnorel.android"

        // Falls back to the Play Store page when the in-app review flow can't be requested.
        private fun handleReviewInfoResult(
            appReviewManager: InAppReviewManager,
            activity: Activity,
            task: Task<ReviewInfo>
        ) {
            val logger = PlottLogger
            logger.infoLazy(TAG, task.exception) { reviewInfoReceivedMessage() }
            if (task.isSuccessful) {
                logger.infoLazy(TAG, task.exception) { launchingReviewFlowMessage() }
                val reviewInfo = task.result
                // The flow's completion is only logged; nothing here reports whether the user
                // actually left a review.
                val flow = appReviewManager.reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { onReviewFlowComplete(it) }
            } else {
                logger.errorLazy(TAG, task.exception) { reviewRequestErrorMessage() }
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(MARKET_PLAY_STORE_URL)
                }
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logger.errorLazy(TAG, e) { reviewRequestErrorMessage() }
                }
            }
        }

        private fun reviewInfoReceivedMessage() = "ReviewInfo is received"

        private fun launchingReviewFlowMessage() = "Launching review flow"

        private fun onReviewFlowComplete(task: Task<Void>) {
            PlottLogger.infoLazy(TAG) { reviewFlowCompletedMessage() }
        }

        private fun reviewFlowCompletedMessage() = "Review flow is completed"

        private fun reviewRequestErrorMessage() = "Error requesting review flow"
    }
}
