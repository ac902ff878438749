/*
 * Defines the UI contract of the home announcement view model: the states for what is shown, the
 * events it handles and the one-off effects it emits. HomeAnnouncementViewModel chooses the state
 * from whether an in-app survey and an advertisement are cached. It emits effects for startup
 * announcements and for web surveys.
 */
package com.alnorel.android.screens.announcement

import android.net.Uri

import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.feedback.Meta
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent
import com.alnorel.android.core.network.entity.user.config.Action
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel
import com.alnorel.android.screens.announcement.survey.Survey

interface HomeAnnouncementContract {

    sealed class State : BaseViewModel.UiState {
        data object Default : State()

        data class Advertisement(val data: HomeAdvertisementData) : State()

        data class InAppSurvey(val data: Survey.InAppSurvey) : State()

        /**
         * Used when an in-app survey and an advertisement are both available; Default covers the
         * case where neither is.
         */
        data class Both(
            val adsData: HomeAdvertisementData,
            val surveyData: Survey.InAppSurvey
        ) : State()
    }

    sealed class Event : BaseViewModel.UiEvent {

        /**
         * When the request matches the previous one, the view model skips loading and re-renders
         * the cached data.
         */
        data class LoadAnnouncements(val request: HomeAnnouncementContainer.Request) : Event()

        data object HideAnnouncements : Event()

        data object WebSurveyCancelled : Event()

        data object SurveyStarted : Event()

        data class SurveyFinished(val showThankYouScreen: Boolean) : Event()

        /**
         * The view model always sends the survey result; the tracking and Mixpanel events go out
         * only when their nullable fields are set.
         */
        data class SurveyResult(
            val surveyResultType: SurveyResults.Type,
            val isSurveyResultPositive: Boolean,
            val cubeId: Long?,
            val finalState: Meta.FinalState,
            val trackingActionType: Action.Type?,
            val tackingActionCategory: TrackingEvent.Category?,
            val mixpanelSurveyEvent: SurveyMixpanelEventTracker.Event?
        ) : Event()
    }

    sealed class Effect : BaseViewModel.UiEffect {

        data class ShowStartupAnnouncement(val startupAnnouncement: StartupAnnouncementModel) : Effect()

        /**
         * Emitted once when a cached web survey matches the request; the view model then drops
         * that survey.
         */
        data class OpenWebSurvey(val link: Uri) : Effect()
    }
}
