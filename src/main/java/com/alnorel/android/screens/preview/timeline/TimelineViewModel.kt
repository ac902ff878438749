/*
 * Drives the camera timeline screen by turning each TimelineContract event into a state change or
 * a one-shot effect. A camera event stores cubeId, subscriptionId and isOwnCamera. It then shows
 * the free-plan or repeat-trial state, or starts clearAndLoadContent, which loads care data,
 * settings and tags before fetching videos around selectedDate. Fetched videos go into
 * timelineDataHandler, which keeps them sorted. refreshItems rebuilds the UI items from it and
 * chooses PaidPlan or PaidPlanEmpty. Paging uses the newest and oldest stored videos as cursors,
 * and the loads run on the IO dispatcher in viewModelScope while reading and writing the same
 * mutable fields.
 */
package com.alnorel.android.screens.preview.timeline

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.Dispatchers
import com.symetec.suspendRunCatching
import com.symetec.DateTimeUtils2
import com.alnorel.android.common.old.optional.Some
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.network.entity.care.Capabilities
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.network.entity.care.UpgradeVideoHistory
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.core.smartfilters.SmartFiltersState
import com.alnorel.android.helpers.DurationUtils
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.metrics.model.CareTimelineEventValue
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.care.processing.CareVideoActionDetails
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlight
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity
import com.alnorel.android.screens.preview.timeline.highlights.ui.toUiModel
import java.time.DateTimeException
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrNull

/**
 * Every loaded video lives in timelineDataHandler: it is cleared, filled, trimmed, marked watched
 * and turned into UI items there, so this class only keeps the inputs for that rebuild.
 */
class TimelineViewModel(
    private val timelineContentInteractor: TimelineContentInteractor,
    private val careRepository: CareRepository,
    private val smartFiltersRepository: SmartFiltersRepository,
    private val timelineDataHandler: CareVideoListDecorator,
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
    private val dailyDiaryHighlightsRepository: DailyDiaryHighlightsRepository
) : BaseViewModel<TimelineContract.Event, TimelineContract.State, TimelineContract.Effect>() {

    /**
     * Stays -1 until a camera event sets it; onCleared uses the value 1 or more to tell that a
     * cube was set.
     */
    var cubeId: Long = -1L
        private set
    var subscriptionId: Long = -1L
        private set
    var isOwnCamera: Boolean = false
        private set
    /**
     * Becomes true only when the user picks a date, and is reset by a type change or back-to-top.
     * While true, fetches leave selectedDateTime alone and refreshItems may show the no-moments
     * message.
     */
    private var dateSelected = false
    /**
     * The day that fresh loads are centred on: both time-based fetches ask for content around the
     * end of this day.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Start time of the first video from the last fresh load made without a picked date; null
     * until such a load returns videos. The date checks compare it with the newest stored start
     * time.
     */
    private var selectedDateTime: LocalDateTime? = null
    /**
     * Chooses between ordinary care videos and daily diary records, which changes the tags sent
     * with fetches and what a video tap opens.
     */
    private var itemType: TimelineItemType = TimelineItemType.CARE_VIDEO
    private var careData: CareData? = null
    private var careSettings: CareSettings? = null
    /**
     * Last list built by refreshItems. onLoadError reads it to choose between the error state and
     * a retry message, scrolling searches it, and item actions take URLs and start times from it.
     */
    private var timelineItems: List<TimelineItemUiModel> = emptyList()
    private var alexaState = initialAlexaState()
    /**
     * Each job is kept so that starting the same kind of work again cancels the run still in
     * flight.
     */
    private var dailyDiaryJob: Job? = null
    private var contentJob: Job? = null
    private var watchedJob: Job? = null
    /**
     * Set by each fresh load and cleared by the first non-empty refresh after it, so the
     * no-moments message can show at most once per load.
     */
    private var pendingScroll = false
    /**
     * Blocks further bottom-reached events while an older chunk is loading.
     */
    private var loadingOlder = false
    private var animatedPreviewsEnabled = false
    /**
     * Tags from the smart filter state, refilled on every fresh load. They are passed as the
     * selected tags, used as the base of computeActiveTags, and counted in the empty state.
     */
    private val careVideoTags = mutableListOf<CareVideoTag>()

    /**
     * The screen starts in Loading until a camera or plan event arrives.
     */
    override fun initialState(): TimelineContract.State = loadingState()

    /**
     * Routes each event to exactly one handler; several handlers return early when their event
     * does not match the current cube or state.
     */
    override fun handleEvent(event: TimelineContract.Event) {
        when (event) {
            is TimelineContract.Event.OnShowCamera -> updateCameraInfo(
                event.cubeId,
                event.subscriptionId,
                event.isOwnCamera
            )
            is TimelineContract.Event.OnShowZeroHistory -> showZeroHistoryState(
                event.cubeId,
                event.subscriptionId,
                event.isOwnCamera,
                event.upgradeVideoHistory
            )
            is TimelineContract.Event.OnShowRepeatTrial -> showRepeatTrialOffer(
                event.cubeId,
                event.subscriptionId,
                event.isOwnCamera,
                event.upgradeVideoHistory
            )
            is TimelineContract.Event.OnItemClick -> onItemClick(event.item)
            is TimelineContract.Event.OnItemActionClick -> handleItemAction(
                event.actionType,
                event.selectedItemIds
            )
            is TimelineContract.Event.OnDateSelected -> onDateSelected(event.selectedDateMillis)
            TimelineContract.Event.OnListTopReached -> onListTopReached()
            TimelineContract.Event.OnListBottomReached -> onListBottomReached()
            is TimelineContract.Event.OnSelectTimelineItemType -> onItemTypeSelected(event.timelineItemType)
            TimelineContract.Event.OnTimelineContainerCollapsed -> onTimelineCollapsed()
            is TimelineContract.Event.OnHeaderClick -> onHeaderClicked(event.clickedDate)
            TimelineContract.Event.OnAlexaButtonClick -> showAlexaControls()
            is TimelineContract.Event.OnHandleAlexa -> updateAlexaState(event.timelineAlexaUiState)
            is TimelineContract.Event.OnAlexaSettingsChanged -> updateAlexaMicState(event.isMicOn)
            TimelineContract.Event.OnAlexaSettingsOpened -> openAlexaSettings()
            TimelineContract.Event.OnAlexaLogoutPerformed -> resetAlexaState()
            TimelineContract.Event.OnFilterButtonClick -> showFiltersSettings()
            TimelineContract.Event.OnFilterSettingsUpdated -> onFilterSettingsUpdated()
            is TimelineContract.Event.OnCareVideoDownloaded -> reportVideoDownload(
                event.cubeId,
                event.careVideoId
            )
            is TimelineContract.Event.OnCareVideosDeleted -> removeVideoFromList(
                event.cubeId,
                event.videoIds
            )
            is TimelineContract.Event.OnTryAlnorelCareButtonClick -> openCareTrialWebView(event.url)
            is TimelineContract.Event.OnRepeatTrialClick -> openRepeatTrialUrl(event.url)
            is TimelineContract.Event.OnVideoItemMoreButtonClick -> onVideoMoreClick(event.item)
            TimelineContract.Event.OnCareEventsSettingsClick -> showCareEventsSettings()
            TimelineContract.Event.OnNetworkErrorRetryClick -> retryAfterNetworkError()
            TimelineContract.Event.OnBackToTopButtonClick -> onBackToTop()
            is TimelineContract.Event.HandleNavigationAction -> handleNavigationAction(event.isCorrect)
        }
    }

    /**
     * The cached videos of the cube are cleared only if a camera event set a real cubeId; the
     * default -1 fails the check.
     */
    override fun onCleared() {
        super.onCleared()
        if (cubeId >= 1) {
            careRepository.clearCareVideos(cubeId)
        }
    }

    /**
     * The ids are stored before reloadContent because the load and the watched observer read these
     * fields.
     */
    private fun updateCameraInfo(cubeId: Long, subscriptionId: Long, isOwnCamera: Boolean) {
        this.cubeId = cubeId
        this.isOwnCamera = isOwnCamera
        this.subscriptionId = subscriptionId
        reloadContent()
    }

    /**
     * Takes the first value of the care-availability stream; if the stream completes without a
     * value, previews stay off.
     */
    private suspend fun fetchAnimatedPreviewsEnabled() {
        animatedPreviewsEnabled = careRepository.observeCareAvailable().awaitFirstOrNull() ?: false
    }

    /**
     * Restarts both the fresh load and the watched-video observer, so both follow the current
     * cube, type and filters.
     */
    private fun reloadContent() {
        clearAndLoadContent()
        observeWatchedCareVideos()
    }

    /**
     * Shows the free-plan offer from the given history data without starting any content load.
     */
    private fun showZeroHistoryState(
        cubeId: Long,
        subscriptionId: Long,
        isOwnCamera: Boolean,
        upgradeVideoHistory: UpgradeVideoHistory?
    ) {
        this.cubeId = cubeId
        this.isOwnCamera = isOwnCamera
        this.subscriptionId = subscriptionId

        reduceState {
            freePlanState(isOwnCamera, upgradeVideoHistory)
        }
    }

    /**
     * Builds the repeat-trial offer only if a link exists and the expiration time converts to a
     * Duration. If the expiration is missing or fails to convert, an OnShowZeroHistory event with
     * the same arguments is sent instead.
     */
    private fun showRepeatTrialOffer(
        cubeId: Long,
        subscriptionId: Long,
        isOwnCamera: Boolean,
        upgradeVideoHistory: UpgradeVideoHistory?
    ) {
        // The early return when the link is null is what lets the link be read with !! further
        // down.
        upgradeVideoHistory?.link ?: return

        // offerExpirationTime is turned into a Long and handed to durationUntil; a null time
        // leaves expiration null.
        val expiration = upgradeVideoHistory.offerExpirationTime?.let {
            parseRepeatTrialDuration(it.toLong())
        }
        if (expiration == null) {
            sendEvent(
                TimelineContract.Event.OnShowZeroHistory(
                    cubeId,
                    subscriptionId,
                    isOwnCamera,
                    upgradeVideoHistory
                )
            )
            return
        }
        val repeatTrialInfo = TimelineRepeatTrial(
            header = upgradeVideoHistory.header,
            description = upgradeVideoHistory.description,
            ctaText = upgradeVideoHistory.linkText,
            duration = expiration,
            url = upgradeVideoHistory.link!!,
            imageUrl = upgradeVideoHistory.imageUrl
        )
        // The camera fields are set only after the offer is built, so the fallback path leaves
        // them to the zero-history handler.
        this.cubeId = cubeId
        this.isOwnCamera = isOwnCamera
        this.subscriptionId = subscriptionId

        reduceState {
            repeatTrialState(repeatTrialInfo)
        }
    }

    /**
     * A DateTimeException from durationUntil is logged and turned into null, which the caller
     * treats as having no valid offer.
     */
    private fun parseRepeatTrialDuration(timestamp: Long): Duration? {
        return try {
            DurationUtils.durationUntil(timestamp)
        } catch (e: DateTimeException) {
            PlottLogger.errorLazy("TimelineViewModel", e) { "Cannot parse a repeat trial timestamp" }
            null
        }
    }

    /**
     * Marks PaidPlan as loading, fetches the content for the tapped id and shows the more-dialog.
     * The dialog carries details of every video returned but lists only the tapped id as selected.
     * The loading flag is cleared on success and on failure.
     */
    private fun onVideoMoreClick(video: TimelineItemUiModel.Video) {
        clearPaidPlanFlag()
        viewModelScope.launch(Dispatchers.IO) {
            timelineContentInteractor.getContentById(
                cubeId,
                video.id,
                isContinuousView(),
                isDailyDiaryType()
            )
                .onSuccess { careVideos ->
                    PlottLogger.debugLazy("TimelineViewModel") { "Content was successfully loaded. cubeId=$cubeId, id=${video.id}" }
                    // The current tag list is passed so each mapped item reflects the active
                    // filters.
                    val videosData = careVideos.map { it.toCareVideoItemData(careVideoTags) }
                    val videos = videosData.map {
                        CareVideoActionDetails.Details(cubeId, it.id, it.url, it.start)
                    }
                    val details = CareVideoActionDetails(
                        videos,
                        listOf(video.id),
                        isContinuousView(),
                        isOwnCamera,
                        subscriptionId
                    )
                    emitEffect(TimelineContract.Effect.ShowMoreDialog(details))
                    refreshPaidPlanState()
                }.onFailure {
                    PlottLogger.errorLazy("TimelineViewModel", it) {
                        "An error occurred during a care video loading. cubeId=$cubeId, videoId=${video.id}"
                    }
                    onLoadError()
                    refreshPaidPlanState()
                }
        }
    }

    /**
     * TopNavigation items do nothing on tap; a header tap scrolls to that header.
     */
    private fun onItemClick(item: TimelineItemUiModel) {
        when (item) {
            is TimelineItemUiModel.Video -> onVideoItemClick(item)
            is TimelineItemUiModel.TopNavigation -> Unit
            is TimelineItemUiModel.Header -> emitEffect(TimelineContract.Effect.ScrollToItem(item))
            // DailyDiaryUpsell is matched without is because it is a single object, and it opens
            // the subscription change page for the current subscription.
            TimelineItemUiModel.DailyDiaryUpsell -> emitEffect(
                TimelineContract.Effect.ShowCareSubscriptionChangeWebView(
                    subscriptionId
                )
            )
        }
    }

    /**
     * In daily diary mode a tap first looks for highlights; otherwise the video opens fullscreen
     * directly.
     */
    private fun onVideoItemClick(item: TimelineItemUiModel.Video) {
        if (isDailyDiaryType()) {
            loadDailyDiaryHighlights(item)
        } else {
            showVideoFullscreen(item, false)
        }
    }

    /**
     * The previous highlights request is cancelled so that only the latest tap's result is acted
     * on.
     */
    private fun loadDailyDiaryHighlights(item: TimelineItemUiModel.Video) {
        dailyDiaryJob?.cancel()
        dailyDiaryJob = viewModelScope.launch(Dispatchers.IO) {
            clearPaidPlanFlag()
            dailyDiaryHighlightsRepository
                .getHighlights(cubeId, item.id)
                .onSuccess { highlights ->
                    PlottLogger.debugLazy("TimelineViewModel") { "Daily Diary Highlights were successfully loaded. The amount of highlights-${highlights.size}" }
                    refreshPaidPlanState()
                    // An empty highlight list is handled like a failure: the record opens
                    // fullscreen with the daily diary flag.
                    if (highlights.isEmpty()) {
                        showVideoFullscreen(item, true)
                    } else {
                        showDailyDiaryHighlights(item, highlights)
                    }
                }.onFailure { error ->
                    PlottLogger.errorLazy("TimelineViewModel", error) { "An error occurred during daily diary highlights loading. Cube id=$cubeId, record id=${item.id}" }
                    refreshPaidPlanState()

                    // Without highlights the video is shown the same way as for an empty result
                    showVideoFullscreen(item, true)
                }
        }
    }

    /**
     * The origin is chosen in the order daily diary, continuous view, safety tag, plain timeline.
     * For example, a safety-tagged video tapped in continuous view reports PLAYLIST_TIMELINE.
     */
    private fun showVideoFullscreen(item: TimelineItemUiModel.Video, isDailyDiary: Boolean) {
        val origin = when {
            isDailyDiary -> CareTimelineEventValue.Origin.DAILY_DIARY_TIMELINE
            isContinuousView() -> CareTimelineEventValue.Origin.PLAYLIST_TIMELINE
            item.hasSafetyTag() -> CareTimelineEventValue.Origin.EMERGENCY_TIMELINE
            else -> CareTimelineEventValue.Origin.TIMELINE
        }
        val config = CareFullscreenVideoContract.Config(
            cubeId = cubeId,
            initialCareContentId = item.id,
            origin = origin,
            isDailyDiary = isDailyDiary,
            isCareProPlan = isCareProPlan(),
            arePetActionsEnabled = arePetActionsEnabled()
        )
        emitEffect(TimelineContract.Effect.ShowVideoFullscreen(config))
    }

    private fun showDailyDiaryHighlights(
        item: TimelineItemUiModel.Video,
        highlights: List<DailyDiaryHighlight>
    ) {
        // item.start is a LocalDateTime, so it is placed in the device's default zone to get the
        // Date that the action details expect.
        val videoData = CareVideoActionDetails.Details(
            cubeId,
            item.id,
            item.url,
            Date.from(item.start.atZone(ZoneId.systemDefault()).toInstant())
        )
        // The continuous flag is false here because the highlights screen works on this single
        // record.
        val videoDetails = CareVideoActionDetails(
            listOf(videoData),
            listOf(item.id),
            false,
            isOwnCamera,
            subscriptionId
        )

        emitEffect(
            TimelineContract.Effect.ShowDailyDiaryHighlightsScreen(
                DailyDiaryHighlightsActivity.Arguments(
                    highlights = highlights.map { it.toUiModel() },
                    cubeId = cubeId,
                    recordId = item.id,
                    startDateTime = item.start,
                    videoUrl = item.url,
                    isCareProPlan = isCareProPlan(),
                    arePetActionsEnabled = arePetActionsEnabled(),
                    careVideoActionDetails = videoDetails
                )
            )
        )
    }

    /**
     * A type change drops any picked date and reloads from today, since dates picked under the
     * other type may not apply.
     */
    private fun onItemTypeSelected(type: TimelineItemType) {
        itemType = type
        // Reset selected date on item type changing
        selectedDate = LocalDate.now()
        dateSelected = false
        reloadContent()
    }

    /**
     * Builds the action dialog from one of two sources. Outside continuous view, the URLs and
     * start times come from the items already shown. In continuous view they are fetched by id.
     * Ids missing from the shown items are left out of the details list, but all ids are still
     * passed as selected.
     */
    private fun handleItemAction(action: CareVideoActionDetails.Type, itemIds: List<Long>) {
        clearPaidPlanFlag()
        viewModelScope.launch(Dispatchers.IO) {
            val videos: List<CareVideoActionDetails.Details>?

            if (!isContinuousView()) {
                videos = timelineItems.filterVideos()
                    .filter { itemIds.contains(it.id) }
                    .map {
                        CareVideoActionDetails.Details(
                            cubeId,
                            it.id,
                            it.url,
                            DateTimeUtils2.toDate(it.start)
                        )
                    }
            } else {
                val videosResult = timelineContentInteractor.getPlaylistsVideosById(cubeId, itemIds)
                // If the playlist fetch fails, videos stays null, no dialog is shown, and only the
                // loading flag is cleared.
                videos = videosResult.getOrNull()?.map {
                    CareVideoActionDetails.Details(cubeId, it.id, it.url, it.startDate)
                }
            }

            refreshPaidPlanState()

            videos?.let {
                val itemActionDetails = CareVideoActionDetails(
                    it,
                    itemIds,
                    isContinuousView(),
                    isOwnCamera,
                    subscriptionId
                )
                emitEffect(
                    TimelineContract.Effect.ShowProcessCareVideosDialog(
                        action,
                        itemActionDetails
                    )
                )
            }
        }
    }

    /**
     * Only a navigation action marked as correct is reported to onboarding tracking.
     */
    private fun handleNavigationAction(isCorrectNavigationAction: Boolean) {
        trackVideoHistoryOnboarding(isCorrectNavigationAction)
    }

    /**
     * The picker value is read in UTC, so a value at UTC midnight maps to that same calendar day
     * on any device zone. If the handler already holds a video on that day, the list only scrolls;
     * otherwise the content is reloaded around the new date.
     */
    private fun onDateSelected(selectedDateMillis: Long) {
        dateSelected = true
        val offset = ZoneOffset.UTC
        selectedDate = DateTimeUtils2.epochMillisToLocalDateTime(selectedDateMillis, offset)
            .toLocalDate()
        if (timelineDataHandler.findLatestVideoOn(selectedDate) != null) {
            scrollToDate(selectedDate)
        } else {
            clearAndLoadContent()
        }
    }

    private fun onHeaderClicked(date: LocalDate) {
        showDateSelector(date)
    }

    /**
     * Newer content is fetched only when the newest stored start time is before selectedDateTime
     * and no load is showing Loading.
     */
    private fun onListTopReached() {
        if (isSelectedDateBeforeLatest() && state() !is TimelineContract.State.Loading) {
            loadNewerItems()
        }
    }

    /**
     * After adding newer items, the list jumps to the current item only when the selection is
     * current and the user has not picked a date.
     */
    private fun loadNewerItems() {
        viewModelScope.launch(Dispatchers.IO) {
            reduceState { loadingState() }
            val careVideos = fetchNewerVideoChunk()
            setTimelineItems(careVideos)
            if (isSelectedDateCurrent() && !dateSelected) {
                scrollToCurrentItem()
            }
        }
    }

    /**
     * The newest stored video is the cursor; with nothing stored the result is empty and no
     * request is made. A failure is reported through onLoadError and also yields an empty list, so
     * the caller still rebuilds the items.
     */
    private suspend fun fetchNewerVideoChunk(): List<CareVideo> {
        val cursor = timelineDataHandler.getLatestVideo() ?: return emptyList()

        val result = timelineContentInteractor.getContentAfterId(
            cubeId = cubeId,
            isContinuousViewEnabled = isContinuousView(),
            afterContentId = cursor.id,
            lastWatchedVideoDate = careSettings?.lastViewedAt,
            tags = getActiveTags()
        )
        result.onSuccess {
            PlottLogger.debugLazy("TimelineViewModel") { "Newer video chunk of content was successfully loaded.isContinuousView=${isContinuousView()}" }
        }
        result.onFailure {
            PlottLogger.errorLazy("TimelineViewModel", it) { "An error occurred during a newer chunk of content loading, cubeId=$cubeId" }
            onLoadError()
        }
        return result.getOrNull() ?: emptyList()
    }

    /**
     * Returns at once while an older chunk is still loading, so scrolling at the bottom sends one
     * request at a time.
     */
    private fun onListBottomReached() {
        if (loadingOlder) return

        loadOlderItems()
    }

    private fun loadOlderItems() {
        // The flag is set before launching the coroutine so that a second bottom event arriving
        // right away is already blocked.
        loadingOlder = true
        viewModelScope.launch(Dispatchers.IO) {
            reduceState { loadingState() }
            val careVideos = fetchOlderVideoChunk()
            setTimelineItems(careVideos)
            // The guard is released only after the new items are merged and the list rebuilt.
            loadingOlder = false
        }
    }

    /**
     * Same as the newer fetch, but the oldest stored video is the cursor and the request asks for
     * content before it.
     */
    private suspend fun fetchOlderVideoChunk(): List<CareVideo> {
        val cursor = timelineDataHandler.getEarliestVideo() ?: return emptyList()

        val result = timelineContentInteractor.getContentBeforeId(
            cubeId = cubeId,
            isContinuousViewEnabled = isContinuousView(),
            beforeContentId = cursor.id,
            lastWatchedVideoDate = careSettings?.lastViewedAt,
            tags = getActiveTags()
        )
        result.onSuccess {
            PlottLogger.debugLazy("TimelineViewModel") { "Older video chunk of content was successfully loaded.isContinuousView=${isContinuousView()}" }
        }
        result.onFailure {
            PlottLogger.errorLazy("TimelineViewModel", it) { "An error occurred during a older chunk of content loading, cubeId=$cubeId" }
            onLoadError()
        }
        return result.getOrNull() ?: emptyList()
    }

    /**
     * A connected Alexa account opens the controls with the current mic flag; otherwise the
     * sign-in screen opens for this cube.
     */
    private fun showAlexaControls() {
        if (alexaState.isConnected) {
            emitEffect(
                TimelineContract.Effect.ShowAlexaControlsDialog(
                    cubeId,
                    alexaState.isMicOn,
                    isOwnCamera
                )
            )
        } else {
            emitEffect(TimelineContract.Effect.ShowAlexaSignInScreen(cubeId))
        }
    }

    private fun updateAlexaState(timelineAlexaUiState: TimelineAlexaUiState) {
        applyAlexaState(timelineAlexaUiState)
    }

    /**
     * Only the mic flag changes; every other Alexa field keeps its current value.
     */
    private fun updateAlexaMicState(isMicOn: Boolean) {
        applyAlexaState(alexaState.copy(isMicOn = isMicOn))
    }

    private fun openAlexaSettings() {
        careRepository.clearCareVideos(cubeId)
    }

    /**
     * The Alexa entry stays visible and available, while the other fields return to the values
     * from initialAlexaState.
     */
    private fun resetAlexaState() {
        applyAlexaState(
            initialAlexaState().copy(
                isVisible = true,
                isAvailable = true
            )
        )
    }

    /**
     * Does nothing until settings with a video tags state have been loaded; the plan flags default
     * to false when care data is missing.
     */
    private fun showFiltersSettings() {
        val settings = careSettings ?: return
        val tagsState = settings.videoTagsState ?: return
        val isCareProPlan = careData?.isCareProPlan() ?: false
        val arePetActionsEnabled = careData?.arePetActionsEnabled() ?: false

        emitEffect(
            TimelineContract.Effect.ShowFiltersSettings(
                cubeId,
                subscriptionId,
                tagsState,
                isCareProPlan,
                arePetActionsEnabled
            )
        )
    }

    private fun onFilterSettingsUpdated() {
        reloadContent()
    }

    /**
     * Deletions for another cube are logged as an IllegalStateException and ignored. Otherwise the
     * ids are removed from the handler and the items rebuilt without a network call.
     */
    private fun removeVideoFromList(cubeId: Long, videoIds: List<Long>) {
        if (cubeId != this.cubeId) {
            val message = "removeVideoFromList($cubeId, $videoIds) called for wrong cubeId(${this.cubeId})"
            PlottLogger.errorWithThrowable("TimelineViewModel", IllegalStateException(message), message)
            return
        }
        timelineDataHandler.removeVideos(videoIds)
        refreshItems()
    }

    /**
     * Reports a download only for the current cube; the outcome is only logged and does not change
     * the state.
     */
    private fun reportVideoDownload(cubeId: Long, careVideoId: Long) {
        if (cubeId != this.cubeId) {
            val message = "reportVideoDownload($cubeId, $careVideoId) called for wrong cube"
            PlottLogger.errorWithThrowable("TimelineViewModel", IllegalStateException(message), message)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            timelineContentInteractor.reportDownloadVideo(cubeId, careVideoId)
                .onSuccess {
                    PlottLogger.debugLazy("TimelineViewModel") { "Successful care video download report. careVideoId=$careVideoId" }
                }
                .onFailure { exception ->
                    PlottLogger.errorWithThrowable(
                        "TimelineViewModel",
                        exception,
                        "Can not report video download careVideo($careVideoId) for cube($cubeId)"
                    )
                }
        }
    }

    /**
     * Asks for content after the end of selectedDate. On success without a picked date,
     * selectedDateTime becomes the start of the first returned video. A failure is only logged and
     * gives an empty list, which makes the caller try the earlier range.
     */
    private suspend fun fetchRecentContentAfterSelectedDate(): List<CareVideo> {
        val contentResult = timelineContentInteractor.getContentAfterTime(
            cubeId = cubeId,
            isContinuousViewEnabled = isContinuousView(),
            videoTime = DateTimeUtils2.endOfDay(selectedDate),
            lastWatchedVideoDate = careSettings?.lastViewedAt,
            tags = getActiveTags()
        )
        contentResult.onSuccess { videoItems ->
            val message = "Timeline content was successfully loaded. isContinuousView=${isContinuousView()}"
            PlottLogger.debugLazy("TimelineViewModel") { message }
            // only if selected date was not selected, we can configure selectedDateTime
            if (!dateSelected) {
                val video = videoItems.firstOrNull()
                video?.let {
                    selectedDateTime = DateTimeUtils2.toLocalDateTime2(video.startDate)
                }
            }
        }
        contentResult.onFailure {
            PlottLogger.errorLazy("TimelineViewModel", it) { "An error occurred during a Timeline content loading, cubeId=$cubeId" }
        }
        return contentResult.getOrNull() ?: emptyList()
    }

    /**
     * Mirror of the fetch above for content before the end of selectedDate; here a failure also
     * just logs and returns an empty list.
     */
    private suspend fun fetchRecentContentBeforeSelectedDate(): List<CareVideo> {
        val contentResult = timelineContentInteractor.getContentBeforeTime(
            cubeId = cubeId,
            isContinuousViewEnabled = isContinuousView(),
            videoTime = DateTimeUtils2.endOfDay(selectedDate),
            lastWatchedVideoDate = careSettings?.lastViewedAt,
            tags = getActiveTags()
        )
        contentResult.onSuccess { videoItems ->
            val message = "Timeline content was successfully loaded. isContinuousView=${isContinuousView()}"
            PlottLogger.debugLazy("TimelineViewModel") { message }
            // only if selected date was not selected, we can configure selectedDateTime
            if (!dateSelected) {
                val video = videoItems.firstOrNull()
                video?.let {
                    selectedDateTime =
                        DateTimeUtils2.toLocalDateTime2(video.startDate)
                }
            }
        }
        contentResult.onFailure {
            PlottLogger.errorLazy("TimelineViewModel", it) { "An error occurred during a Timeline content loading, cubeId=$cubeId" }
        }
        return contentResult.getOrNull() ?: emptyList()
    }

    /**
     * Each id emitted by the stream is marked watched and the items rebuilt. The job is restarted
     * on every reload so it follows the current cubeId.
     */
    private fun observeWatchedCareVideos() {
        watchedJob?.cancel()
        watchedJob = viewModelScope.launch(Dispatchers.IO) {
            timelineContentInteractor.observeVideoCount(cubeId).collect { videoId ->
                onCareVideoWatched(videoId)
                refreshItems()
            }
        }
    }

    /**
     * Ids that do not match a loaded video are ignored.
     */
    private fun onCareVideoWatched(videoId: Long) {
        val video = timelineDataHandler.findVideoById(videoId) ?: return
        val instant = selectedDateTime?.atZone(ZoneId.systemDefault())?.toInstant()
        val date = Date.from(instant)
        if (video.startDate.compareTo(date) == 0) {
            timelineDataHandler.markWatched(videoId)
        } else {
            timelineDataHandler.markWatched(videoId)
        }
    }

    /**
     * The selection and settings menu item is offered only while the paid timeline is shown.
     */
    private fun onTimelineCollapsed() {
        if (state() !is TimelineContract.State.PaidPlan) {
            return
        }
        emitEffect(TimelineContract.Effect.ShowVideoSelectionAndSettingsMenuItem)
    }

    /**
     * The steps run in this order because later steps read what earlier ones set. Care data and
     * settings decide continuous view, plan flags and tags. The tags must be loaded before the
     * fetches call getActiveTags. Old videos are cleared before the new ones are added. Any
     * exception in the block, including requireNotNull in fetchCareVideoTags, ends in onLoadError.
     */
    private fun clearAndLoadContent() {
        reduceState { loadingState() }
        pendingScroll = true
        // A reload cancels the load before it, so loads never clear and fill the list together.
        contentJob?.cancel()
        contentJob = viewModelScope.launch(Dispatchers.IO) {
            val result = suspendRunCatching {
                runCatching {
                    // careData is set only when the result is Some; any other result leaves it
                    // null, so plan checks fall back to false.
                    careData = (careRepository.getCareData(cubeId).await() as? Some)?.value
                    careSettings = careRepository.getSettings(cubeId).await()
                    timelineDataHandler.clearVideos()
                    fetchAnimatedPreviewsEnabled()
                    fetchCareVideoTags()
                    val recentItems = fetchRecentContentAfterSelectedDate()
                    // Fallback to older intervals when nothing was found after the selected date
                    setTimelineItems(recentItems.ifEmpty { fetchRecentContentBeforeSelectedDate() })
                }.getOrThrow()
            }
            result.onFailure {
                PlottLogger.errorLazy("TimelineViewModel", it) { "An error occurred during the fresh content loading." }
                onLoadError()
            }
        }
    }

    /**
     * Always rebuilds the full item list from the handler with the current date, tags, Alexa state
     * and type. An empty list gives PaidPlanEmpty and a non-empty list gives PaidPlan.
     */
    private fun refreshItems() {
        val timelineHistoryDepth = careData?.getVideoHistoryDepthValue()
        timelineItems =
            timelineDataHandler.toTimelineItems(
                selectedDateTime = selectedDateTime,
                selectedCareVideoTags = careVideoTags,
                hasFullHistoryAccess = isFiltersEnabled(),
                tooltipPositionX = timelineHistoryDepth,
                selectedAlexaItemState = alexaState,
                itemType = itemType
            )

        if (timelineItems.isEmpty()) {
            reduceState {
                paidPlanEmptyState()
            }
        } else {
            reduceState {
                paidPlanState()
            }
            // If there are no stories for the selected date, a tooltip about it is shown.
            if (dateSelected && pendingScroll && timelineItems.hasNoVideoOn(selectedDate)) {
                emitEffect(TimelineContract.Effect.ShowNoMomentsForThisDateMessage(itemType))
            }
            // Cleared only on a non-empty result, so a refresh that finds nothing keeps the
            // message pending for the next one.
            pendingScroll = false
        }
    }

    /**
     * The current item is the first TopNavigation entry; with none, nothing scrolls.
     */
    private fun scrollToCurrentItem() {
        val videos = timelineItems.firstTopNavigation()
        videos?.let {
            emitEffect(TimelineContract.Effect.ScrollToItem(it))
        }
    }

    private fun scrollToDate(date: LocalDate) {
        val video = timelineItems.findVideoOn(date)
        video?.let {
            emitEffect(TimelineContract.Effect.ScrollToItem(it))
        }
    }

    /**
     * Every fetched batch goes through the sorted insert and then a full rebuild, so newer and
     * older chunks end up in one ordered list.
     */
    private fun setTimelineItems(items: List<CareVideo>) {
        timelineDataHandler.addVideosSorted(items)
        refreshItems()
    }

    private fun trackVideoHistoryOnboarding(isCorrectNavigationAction: Boolean) {
        if (!isCorrectNavigationAction) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            onboardingTrackerActionInteractor.handleAction(OnboardingActionType.CHECK_VIDEO_HISTORY)
        }
    }

    /**
     * Before settings load, continuous view counts as off.
     */
    private fun isContinuousView(): Boolean {
        return careSettings?.isContinuousView ?: false
    }

    private fun loadingState(): TimelineContract.State {
        return TimelineContract.State.Loading
    }

    private fun paidPlanState(): TimelineContract.State {
        return TimelineContract.State.PaidPlan(
            timelineItems,
            isFiltersEnabled(),
            animatedPreviewsEnabled,
            alexaState
        )
    }

    private fun paidPlanLoadingState(state: TimelineContract.State): TimelineContract.State {
        // Callers check for PaidPlan first, but a load on another thread may have set another
        // state since: that state is kept.
        return (state as? TimelineContract.State.PaidPlan)?.copy(isLoading = true) ?: state
    }

    /**
     * The tag count lets the empty screen tell whether filters are active.
     */
    private fun paidPlanEmptyState(): TimelineContract.State {
        return TimelineContract.State.PaidPlanEmpty(
            isFiltersEnabled(),
            careVideoTags.size,
            itemType,
            alexaState
        )
    }

    private fun initialAlexaState() = TimelineAlexaUiState(false, false, false, false)

    /**
     * The new value is stored first, because refreshItems and the state builders read the field.
     * In Loading nothing is redrawn now, but the stored value is used once the load finishes.
     */
    private fun applyAlexaState(alexaState: TimelineAlexaUiState) {
        this.alexaState = alexaState
        when (val currentState = state()) {
            is TimelineContract.State.PaidPlanEmpty,
            is TimelineContract.State.PaidPlan -> {
                refreshItems()
                return
            }
            is TimelineContract.State.FreePlan -> {
                reduceState {
                    currentState.copy(timelineAlexaUiState = alexaState)
                }
            }
            is TimelineContract.State.RepeatTrial -> {
                reduceState {
                    currentState.copy(timelineAlexaUiState = alexaState)
                }
            }
            TimelineContract.State.Loading -> {
                return
            }
            is TimelineContract.State.UnrecoverableError -> {
                reduceState {
                    currentState.copy(timelineAlexaUiState = alexaState)
                }
            }
        }
    }

    private fun unrecoverableErrorState(): TimelineContract.State {
        return TimelineContract.State.UnrecoverableError(
            isFiltersEnabled(),
            alexaState
        )
    }

    private fun freePlanState(isOwnCamera: Boolean, upgradeVideoHistory: UpgradeVideoHistory?) = TimelineContract.State.FreePlan(
        tryAlnorelCareButtonVisible = isOwnCamera,
        upgradeVideoHistory = upgradeVideoHistory,
        timelineAlexaUiState = alexaState
    )

    private fun repeatTrialState(repeatTrial: TimelineRepeatTrial) = TimelineContract.State.RepeatTrial(
        repeatTrial = repeatTrial,
        timelineAlexaUiState = alexaState
    )

    /**
     * With nothing shown the screen moves to the unrecoverable error state. With items already
     * shown, the list is rebuilt and a retry message appears. For example, a failed older chunk
     * with 40 items loaded keeps those 40 items on screen.
     */
    private fun onLoadError() {
        if (timelineItems.isEmpty()) {
            reduceState { unrecoverableErrorState() }
        } else {
            refreshItems()
            emitEffect(TimelineContract.Effect.ShowNetworkErrorMessageWithAction)
        }
    }

    /**
     * If the selection is already current, the list only scrolls; otherwise the date is reset to
     * today and everything reloads.
     */
    private fun onBackToTop() {
        if (isSelectedDateCurrent()) {
            scrollToCurrentItem()
        } else {
            selectedDate = LocalDate.now()
            dateSelected = false
            reloadContent()
        }
    }

    private fun retryAfterNetworkError() {
        reloadContent()
    }

    private fun isCareProPlan(): Boolean {
        return careData?.isCareProPlan() ?: false
    }

    private fun arePetActionsEnabled(): Boolean {
        return careData?.arePetActionsEnabled() ?: false
    }

    private fun showCareEventsSettings() {
        val isAwakeMode = careSettings?.careMode == CareModeType.AWAKE
        emitEffect(
            TimelineContract.Effect.ShowCareEventsSettingsScreen(
                cubeId,
                isOwnCamera,
                isAwakeMode
            )
        )
    }

    /**
     * A given URL is resolved against the domain. Without one, subscriptionId -1 opens the generic
     * subscriptions page and any other id opens that subscription's trial page.
     */
    private fun openCareTrialWebView(url: String?) {
        val uri = if (url != null) {
            Uri.parse(UrlHelper.resolveDomainUrl(url))
        } else {
            if (subscriptionId == -1L) {
                UrlHelper.getSubscriptionsUri()
            } else {
                UrlHelper.getTrialUri(subscriptionId)
            }
        }
        emitEffect(TimelineContract.Effect.ShowCareTrialWebView(uri))
    }

    /**
     * The repeat-trial link is tagged with the timeline as its source before it is opened.
     */
    private fun openRepeatTrialUrl(url: String) {
        val uri = UrlHelper.buildSourceUri(url, MixpanelSourceId.CARE_TIMELINE)
        emitEffect(TimelineContract.Effect.ShowRepeatTrialWebView(uri))
    }

    /**
     * Filters count as disabled until settings are loaded.
     */
    private fun isFiltersEnabled() = careSettings?.isFiltersFeatureEnabled() ?: false

    /**
     * False while nothing is stored; otherwise true only when the newest stored start time equals
     * selectedDateTime exactly.
     */
    private fun isSelectedDateCurrent(): Boolean {
        val oldestDate = timelineDataHandler.getLatestStartDateTime() ?: return false
        return oldestDate == selectedDateTime
    }

    /**
     * False when nothing is stored or selectedDateTime is still null.
     */
    private fun isSelectedDateBeforeLatest(): Boolean {
        val oldestDate = timelineDataHandler.getLatestStartDateTime() ?: return false
        return oldestDate.isBefore(selectedDateTime ?: return false)
    }

    /**
     * Earliest date the picker allows. With a history interval of 86400 seconds it is now minus
     * one day; without care data it is three months before today at UTC midnight.
     */
    private fun historyStartMillis(): Long {
        val seconds = careData?.getHistoryIntervalInSeconds()
        return if (seconds != null) {
            Instant.now()
                .minusSeconds(seconds.toLong())
                .toEpochMilli()
        } else {
            LocalDate
                .now()
                .minusMonths(3)
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        }
    }

    /**
     * Uses selectedDateTime in the device's zone, or the current time when no fresh load has set
     * it yet.
     */
    private fun selectedDateEpochMillis(): Long {
        return selectedDateTime?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
            ?: DateTimeUtils2.currentTimeMillis()
    }

    /**
     * Passes the tapped header day as UTC midnight, the earliest allowed time and the current
     * selection, all in epoch millis.
     */
    private fun showDateSelector(selectedDate: LocalDate) {
        emitEffect(
            TimelineContract.Effect.ShowDateSelector(
                selectedDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                historyStartMillis(),
                selectedDateEpochMillis()
            )
        )
    }

    private fun isDailyDiaryType() = itemType == TimelineItemType.DAILY_DIARY

    /**
     * Sets isLoading on PaidPlan while an item action loads; other states are left alone.
     * refreshPaidPlanState undoes it.
     */
    private fun clearPaidPlanFlag() {
        if (state() !is TimelineContract.State.PaidPlan) {
            return
        }
        reduceState { paidPlanLoadingState(this) }
    }

    private fun paidPlanNoLoading(state: TimelineContract.State): TimelineContract.State {
        return (state as? TimelineContract.State.PaidPlan)?.copy(isLoading = false) ?: state
    }

    /**
     * Clears isLoading again, again only when the state is PaidPlan.
     */
    private fun refreshPaidPlanState() {
        if (state() !is TimelineContract.State.PaidPlan) {
            return
        }
        reduceState { paidPlanNoLoading(this) }
    }

    private fun state() = currentState

    /**
     * Throws IllegalArgumentException when settings or their tags state are missing. The list is
     * cleared and refilled in place rather than replaced.
     */
    private suspend fun fetchCareVideoTags() {
        val videoTagState = requireNotNull(careSettings?.videoTagsState)
        val tags = loadFiltersTags(cubeId, videoTagState)
        careVideoTags.clear()
        careVideoTags.addAll(tags)
    }

    /**
     * Daily diary fetches ask for that tag alone; other types use the computed set.
     */
    private fun getActiveTags(): List<CareVideoTag> {
        return if (isDailyDiaryType()) listOf(CareVideoTag.DAILY_DIARY) else computeActiveTags()
    }

    /**
     * Legacy plans use the stored tags as they are. Otherwise the stored tags are used only if at
     * least one is supported; if not, all supported tags are added to a copy. For example, stored
     * [UNWATCHED] becomes [UNWATCHED] plus every supported tag, and an empty list becomes just the
     * supported tags.
     */
    private fun computeActiveTags(): List<CareVideoTag> {
        if (careData?.isLegacyPlan() == true) return careVideoTags
        val allTags = getSupportedCareVideoTags()
        return if (careVideoTags.isNotEmpty() && careVideoTags.any { allTags.contains(it) }) {
            careVideoTags
        } else {
            careVideoTags.toMutableList().apply {
                addAll(allTags)
            }
        }
    }

    /**
     * Every tag allowed for the plan, apart from DAILY_DIARY and UNWATCHED.
     */
    private fun getSupportedCareVideoTags(): List<CareVideoTag> =
        CareVideoTag.entries.asSequence()
            .filter(::isTagAllowed)
            .filter { it != CareVideoTag.DAILY_DIARY }
            .filter { it != CareVideoTag.UNWATCHED }
            .toList()

    /**
     * GLASS_BREAKING and ALARM_SOUND need the pro plan; every other tag is always allowed.
     */
    private fun isTagAllowed(videoTag: CareVideoTag) =
        if (videoTag == CareVideoTag.GLASS_BREAKING || videoTag == CareVideoTag.ALARM_SOUND) {
            isCareProPlan()
        } else {
            true
        }

    /**
     * OFF and DISABLED return no tags without calling the repository. ON loads the saved filter
     * state. If the care data or the saved state is missing, a default state from the plan flags
     * is used. If the saved state has unset entries, it is rebuilt from care data and saved before
     * use.
     */
    private suspend fun loadFiltersTags(
        cubeId: Long,
        tagsState: Capabilities.VideoTagState
    ): List<CareVideoTag> {
        // data is assigned only in the ON branch; the other branches return, so data is always set
        // once the when completes.
        val data: CareData?
        val filterState = when (tagsState) {
            Capabilities.VideoTagState.ON -> {
                data = careData
                smartFiltersRepository.loadState(cubeId, isCareProPlan(), arePetActionsEnabled()).await()
            }
            Capabilities.VideoTagState.OFF -> {
                return Collections.emptyList()
            }
            Capabilities.VideoTagState.DISABLED -> {
                return Collections.emptyList()
            }
        }
        val resolved = if (data == null || filterState == null) {
            SmartFiltersState(isCareProPlan = isCareProPlan(), arePetActionsEnabled = arePetActionsEnabled())
        } else if (filterState.hasUnsetStates()) {
            SmartFiltersState.run { data.fromCareData(isCareProPlan(), arePetActionsEnabled()) }
                .also { newState ->
                    smartFiltersRepository.saveState(cubeId, newState).await()
                }
        } else {
            filterState
        }
        // Whichever state was resolved is turned into the tag list stored by fetchCareVideoTags.
        return resolved.toCareVideoTags()
    }
}
