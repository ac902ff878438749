/*
 * Holds the optional action types and analytics events tied to a survey entry's positive, negative
 * and close answers. Every field defaults to null, and @Parcelize lets it be written into an
 * Intent or Bundle.
 */
package com.alnorel.android.screens.announcement.survey

import android.os.Parcelable
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.user.config.Action
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tracking(
    val positiveAction: Action.Type? = null,
    val negativeAction: Action.Type? = null,
    val mixpanelPositiveSurveyEvent: SurveyMixpanelEventTracker.Event? = null,
    val mixpanelNegativeSurveyEvent: SurveyMixpanelEventTracker.Event? = null,
    val mixpanelCloseSurveyEvent: SurveyMixpanelEventTracker.Event? = null
) : Parcelable
