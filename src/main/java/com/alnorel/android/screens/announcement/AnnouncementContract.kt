/*
 * Declares the UI state, incoming events and one-off effects for an announcement view model built
 * on BaseViewModel. State holds what is currently shown, events bring host requests and survey
 * lifecycle signals in, and effects ask the UI to open a web survey, show a startup announcement
 * or deliver bottom-sheet advertisement data.
 */
package com.alnorel.android.screens.announcement

import android.net.Uri
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.feedback.Meta
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent
import com.alnorel.android.core.network.entity.user.config.Action
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementDataUiModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel
import com.alnorel.android.screens.announcement.survey.Survey

interface AnnouncementContract {

    /**
     * Both is its own case so advertisement and survey content can be held together; Default
     * carries no content.
     */
    sealed class State : BaseViewModel.UiState {
        data object Default : State()
        data class Advertisement(val data: AdvertisementUiModel) : State()
        data class InAppSurvey(val data: Survey.InAppSurvey) : State()
        data class Both(val adsData: AdvertisementUiModel, val surveyData: Survey.InAppSurvey) : State()
    }

    sealed class Event : BaseViewModel.UiEvent {
        /**
         * LoadAnnouncements, HideAnnouncements and SendProcessedBatch carry the same arguments as
         * the matching AnnouncementContainer methods.
         */
        data class LoadAnnouncements(val request: AnnouncementContainer.Request) : Event()
        data object HideAnnouncements : Event()
        data object WebSurveyCancelled : Event()
        data object SurveyStarted : Event()
        data class SurveyFinished(val showThankYouScreen: Boolean) : Event()
        data class SendProcessedBatch(val processedBatch: AdvertisementProcessedBatch) : Event()
        /**
         * cubeId, trackingActionType, trackingActionCategory and mixpanelSurveyEvent are nullable,
         * so a survey result may come without any of them.
         */
        data class SurveyResult(
            val surveyResultType: SurveyResults.Type,
            val isSurveyResultPositive: Boolean,
            val cubeId: Long?,
            val finalState: Meta.FinalState,
            val trackingActionType: Action.Type?,
            val trackingActionCategory: TrackingEvent.Category?,
            val mixpanelSurveyEvent: SurveyMixpanelEventTracker.Event?
        ) : Event()
    }

    sealed class Effect : BaseViewModel.UiEffect {
        data class OpenWebSurvey(val link: Uri) : Effect()
        data class ShowStartupAnnouncement(val startupAnnouncement: StartupAnnouncementModel) : Effect()
        /**
         * Carries the same AdvertisementDataUiModel type that Listener.onAdvertisementDataReady
         * receives, delivered as an effect rather than held in State.
         */
        data class OnHomeBottomSheetAdvertisementsReady(val advertisementDataUiModel: AdvertisementDataUiModel) : Effect()
    }
}
