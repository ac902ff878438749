/*
 * Defines the timeline screen's contract as three sealed hierarchies built on BaseViewModel's
 * marker types. State values describe what the screen renders. Event values carry user input and
 * list, date, filter, Alexa and video-action signals inward. Effect values describe navigation,
 * dialogs, scrolling and messages that the screen carries out. Because each hierarchy is sealed,
 * an exhaustive when over State, Event or Effect fails to compile until a newly added variant is
 * handled.
 */
package com.alnorel.android.screens.preview.timeline

import android.net.Uri
import com.alnorel.android.core.network.entity.care.Capabilities
import com.alnorel.android.core.network.entity.care.UpgradeVideoHistory
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.care.processing.CareVideoActionDetails
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity
import java.time.LocalDate

/**
 * Only a namespace for the nested classes; it declares no members of its own, so nothing ever
 * implements it.
 */
interface TimelineContract {

    /**
     * Every variant except Loading carries a TimelineAlexaUiState, so the Alexa controls can be
     * rendered whatever the plan or error state. Adding a variant without it would break that
     * pattern for consumers that read it after a smart cast.
     */
    sealed class State : BaseViewModel.UiState {

        /**
         * A data object gives a readable toString and equality by type, with no payload to
         * compare.
         */
        data object Loading : State()

        data class UnrecoverableError(
            val filtersFeatureEnabled: Boolean,
            val timelineAlexaUiState: TimelineAlexaUiState
        ) : State()

        data class FreePlan(
            val tryAlnorelCareButtonVisible: Boolean,
            val upgradeVideoHistory: UpgradeVideoHistory?,
            val timelineAlexaUiState: TimelineAlexaUiState
        ) : State()

        data class RepeatTrial(
            val repeatTrial: TimelineRepeatTrial,
            val timelineAlexaUiState: TimelineAlexaUiState
        ) : State()

        /**
         * isLoading defaults to false, so callers that omit it describe a settled list. Setting it
         * to true lets the existing items stay visible while more are fetched.
         */
        data class PaidPlan(
            val data: List<TimelineItemUiModel>,
            val filtersFeatureEnabled: Boolean,
            val animatedPreviewsEnabled: Boolean,
            val timelineAlexaUiState: TimelineAlexaUiState,
            val isLoading: Boolean = false
        ) : State()

        /**
         * Keeps the applied filter count and the selected item type, so an empty result can be
         * shown alongside what is filtering it.
         */
        data class PaidPlanEmpty(
            val filtersFeatureEnabled: Boolean,
            val appliedFiltersCount: Int,
            val itemType: TimelineItemType,
            val timelineAlexaUiState: TimelineAlexaUiState
        ) : State()
    }

    /**
     * Plain object variants such as OnListTopReached carry no data and print with the default
     * Object toString. data object variants like OnTimelineContainerCollapsed print their name.
     */
    sealed class Event : BaseViewModel.UiEvent {

        data class OnShowCamera(
            val cubeId: Long,
            val subscriptionId: Long,
            val isOwnCamera: Boolean
        ) : Event()

        data class OnShowZeroHistory(
            val cubeId: Long,
            val subscriptionId: Long,
            val isOwnCamera: Boolean,
            val upgradeVideoHistory: UpgradeVideoHistory?
        ) : Event()

        data class OnShowRepeatTrial(
            val cubeId: Long,
            val subscriptionId: Long,
            val isOwnCamera: Boolean,
            val upgradeVideoHistory: UpgradeVideoHistory?
        ) : Event()

        object OnListTopReached : Event()

        object OnListBottomReached : Event()

        object OnBackToTopButtonClick : Event()

        object OnNetworkErrorRetryClick : Event()

        data class OnTryAlnorelCareButtonClick(
            val url: String?
        ) : Event()

        data class OnSelectTimelineItemType(
            val timelineItemType: TimelineItemType
        ) : Event()

        /**
         * The date arrives as a raw Long millisecond value, not a LocalDate as in OnHeaderClick,
         * so any conversion happens in whoever handles this event.
         */
        data class OnDateSelected(
            val selectedDateMillis: Long
        ) : Event()

        data class OnHeaderClick(
            val clickedDate: LocalDate
        ) : Event()

        object OnFilterSettingsUpdated : Event()

        data class OnHandleAlexa(
            val timelineAlexaUiState: TimelineAlexaUiState
        ) : Event()

        object OnAlexaSettingsOpened : Event()

        object OnAlexaLogoutPerformed : Event()

        data class OnAlexaSettingsChanged(
            val isMicOn: Boolean
        ) : Event()

        object OnFilterButtonClick : Event()

        object OnCareEventsSettingsClick : Event()

        data class OnItemClick(val item: TimelineItemUiModel) : Event()

        object OnAlexaButtonClick : Event()

        data class OnRepeatTrialClick(val url: String) : Event()

        data class OnVideoItemMoreButtonClick(val item: TimelineItemUiModel.Video) : Event()

        /**
         * Pairs one action type with the ids of every selected item, so a single event can apply
         * the action to several videos at once.
         */
        data class OnItemActionClick(
            val actionType: CareVideoActionDetails.Type,
            val selectedItemIds: List<Long>
        ) : Event()

        data class OnCareVideoDownloaded(val cubeId: Long, val careVideoId: Long) : Event()

        /**
         * Deletion is reported per cube with a list of video ids. Downloads are reported one video
         * at a time.
         */
        data class OnCareVideosDeleted(val cubeId: Long, val videoIds: List<Long>) : Event()

        data class HandleNavigationAction(val isCorrect: Boolean) : Event()

        data object OnTimelineContainerCollapsed : Event()
    }

    sealed class Effect : BaseViewModel.UiEffect {

        data class ShowVideoFullscreen(val config: CareFullscreenVideoContract.Config) : Effect()

        /**
         * All three values are plain Longs. Nothing here enforces an order between afterPoint,
         * selectedDate and beforePoint.
         */
        data class ShowDateSelector(val selectedDate: Long, val afterPoint: Long, val beforePoint: Long) : Effect()

        data class ScrollToItem(val item: TimelineItemUiModel) : Effect()

        data class ShowCareTrialWebView(val uri: Uri) : Effect()

        data class ShowRepeatTrialWebView(val uri: Uri) : Effect()

        data class ShowAlexaSignInScreen(val cubeId: Long) : Effect()

        data class ShowAlexaControlsDialog(
            val cubeId: Long,
            val isAlexaMicOn: Boolean,
            val isOwnCamera: Boolean
        ) : Effect()

        data class ShowNoMomentsForThisDateMessage(val itemType: TimelineItemType) : Effect()

        data class ShowCareEventsSettingsScreen(
            val cubeId: Long,
            val isOwnCamera: Boolean,
            val areEnabledSmartAlerts: Boolean
        ) : Effect()

        data object ShowVideoSelectionAndSettingsMenuItem : Effect()

        data class ShowMoreDialog(val actionDetails: CareVideoActionDetails) : Effect()

        /**
         * The action type is passed both on its own and inside details. The handler receives both
         * and can read either.
         */
        data class ShowProcessCareVideosDialog(
            val type: CareVideoActionDetails.Type,
            val details: CareVideoActionDetails
        ) : Effect()

        /**
         * Has no payload. Any retry it offers is reported back as OnNetworkErrorRetryClick.
         */
        object ShowNetworkErrorMessageWithAction : Effect()

        data class ShowFiltersSettings(
            val cubeId: Long,
            val subscriptionId: Long,
            val videoTagState: Capabilities.VideoTagState,
            val isCareProPlan: Boolean,
            val arePetActionsEnabled: Boolean
        ) : Effect()

        data class ShowCareSubscriptionChangeWebView(val subscriptionId: Long) : Effect()

        data class ShowDailyDiaryHighlightsScreen(val arguments: DailyDiaryHighlightsActivity.Arguments) : Effect()
    }
}
