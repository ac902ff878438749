/*
 * Dagger factory that builds an InAppReviewManager around a Play Core ReviewManager each time
 * get() is called.
 */
package com.alnorel.android.screens.announcement

import android.content.Context

import com.google.android.play.core.review.ReviewManagerFactory
import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.announcement.survey.review.InAppReviewManager

public class HomeAnnouncementModule_ProvidePlayStoreReviewManagerFactory(
  private val contextProvider: Provider<Context>,
) : Factory<InAppReviewManager> {
  override fun `get`(): InAppReviewManager {
    val context = contextProvider.`get`()
    // Fall back to the given context when no application context is available
    val reviewContext = context.applicationContext ?: context
    // Play Core creates the review manager from the chosen context.
    val reviewManager = ReviewManagerFactory.create(reviewContext)
    return InAppReviewManager(reviewManager)
  }
}
