package com.alnorel.android.screens.announcement

import android.content.Context

import com.google.android.play.core.review.b
import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProvisionFactory
import com.hl.symetec.ReviewService
import com.alnorel.android.screens.announcement.survey.review.InAppReviewManager

public class HomeAnnouncementModule_ProvidePlayStoreReviewManagerFactory(
  private val contextProvider: InstanceProvider<Context>,
) : ProvisionFactory {
  override fun `get`(): InAppReviewManager {
    val context = contextProvider.`get`()
    // Fall back to the given context when no application context is available
    val reviewContext = context.applicationContext ?: context
    // Using the application context where one exists keeps the review service from holding a
    // shorter-lived context such as an Activity.
    val reviewManager = b(ReviewService(reviewContext))
    return InAppReviewManager(reviewManager)
  }
}
