/*
 * Contract for asking the user to review the app from an Activity.
 */
package com.alnorel.android.screens.announcement.survey.review

import android.app.Activity

interface AppReviewManager {
    fun requestReview(activity: Activity)
}
