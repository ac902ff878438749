/*
 * Drives a full-screen care video screen by turning UI and player events into state updates,
 * one-shot effects and timeline metrics. On creation it records an onboarding action and sets the
 * cube in the metrics consumer. It then either shows the player data passed in the config or loads
 * content through the interactor, using video tags from the smart filters repository. Player
 * callbacks for buffering, decoder start, first frame, position jumps and errors update the
 * playback state and send events. A 3000 ms decoder health check turns buffering into an error
 * when no first frame arrives. The handlers share several private flags, so the order of events
 * matters.
 */
package com.alnorel.android.screens.care.fullscreen

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareVideoTag
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.CareTimelineEvent
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.metrics.model.CareTimelineEventValue
import com.alnorel.android.metrics.model.toNavigationOrigin
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.launch

class CareFullscreenVideoViewModel(
    private val careFullscreenContentInteractor: CareFullscreenContentInteractor,
    private val sharedPreferences: SharedPreferences,
    private val smartFiltersRepository: SmartFiltersRepository,
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
    private val config: CareFullscreenVideoContract.Config,
    private val metricsConsumer: MetricsConsumer,
    private val connectivityInfoProvider: ConnectivityInfoProvider
) : BaseViewModel<CareFullscreenVideoContract.Event, CareFullscreenVideoContract.State, CareFullscreenVideoContract.Effect>() {

    /**
     * loadVideos cancels this job before starting a new one, so a reload replaces an earlier load
     * rather than running beside it.
     */
    private var loadJob: Job? = null
    /**
     * This is the pending decoder health check; a first frame or a newly initialized decoder
     * cancels it.
     */
    private var healthCheckJob: Job? = null
    /**
     * Once the UI reports it has scrolled to the initial item, findPlayerData and indexOfPlayer
     * return null, so later loads neither jump back to that item nor track opening again.
     */
    private var scrolledToDefault = false
    /**
     * Stays null until loadVideos resolves it. If the config already carries player data, no load
     * runs and it stays null, which every check here treats as false. When it is true, ids in
     * player events are playlist ids and the video is found by position.
     */
    private var continuousViewEnabled: Boolean? = null
    /**
     * This is true from a buffering event until the first frame; a decoder initialized while it is
     * set starts the health check.
     */
    private var isBuffering = false
    /**
     * The health check reports this id, or -1 when no buffering event was seen.
     */
    private var bufferingContentId: Long? = null
    /**
     * This holds the last reported decoder name, which every timeline event carries.
     */
    private var decoderName: String? = null
    /**
     * This is fetched only when the config lacks one of the two plan flags; it supplies the
     * fallbacks in isCareProPlanEnabled and arePetActionsEnabled.
     */
    private var careData: CareData? = null
    /**
     * This keeps care_video_opened to at most one event for the whole life of the view model.
     */
    private var videoOpenedTracked = false
    /**
     * These are video ids already reported as started. The set is cleared on reload and before
     * fetching a playlist's videos, so those videos report again.
     */
    private val startedVideoIds = mutableSetOf<Long>()

    init {
        // Track completion of the "interact with smart alerts" onboarding step.
        trackOnboardingCompletion()
        metricsConsumer.updateDeviceResource(null, null, config.cubeId, null, null)
        // Runs as part of construction, so content is shown or a load starts as soon as the view
        // model exists.
        loadInitialContent()
    }

    override fun initialState() = CareFullscreenVideoContract.State(
        data = listOf(),
        defaultItemIndex = null,
        playerIndexToAttach = null,
        shouldAttachPlayer = false,
        isAutoplayEnabled = sharedPreferences.getBoolean("PREFERENCES_CARE_AUTOPLAY", false),
        playbackState = CareFullscreenVideoContract.State.PlaybackState.LOADING,
        error = null
    )

    override fun handleEvent(event: CareFullscreenVideoContract.Event) {
        when (event) {
            CareFullscreenVideoContract.Event.ReloadData -> {
                // Clearing first makes every video send care_video_started again after the reload.
                startedVideoIds.clear()
                loadVideos(config.cubeId, config.initialCareContentId, config.origin)
            }
            is CareFullscreenVideoContract.Event.ToggleAutoplay -> saveAutoplay(event.isEnabled)
            is CareFullscreenVideoContract.Event.VideoBuffering -> onVideoBuffering(event.contentId)
            is CareFullscreenVideoContract.Event.VideoDecoderInitialized -> onDecoderInitialized(event.decoderName)
            CareFullscreenVideoContract.Event.VideoFirstFrame -> onVideoFirstFrame()
            is CareFullscreenVideoContract.Event.PlayerPositionDiscontinuity -> onPositionDiscontinuity(
                event.contentId,
                event.newPosition
            )
            is CareFullscreenVideoContract.Event.PlaybackError -> onPlaybackError(
                event.contentId,
                event.position,
                event.errorMessage
            )
            CareFullscreenVideoContract.Event.ScrolledToDefaultPosition -> {
                // Clearing the index keeps the list from scrolling again; from now on no item is
                // treated as the initial one.
                scrolledToDefault = true
                setState { copy(defaultItemIndex = null) }
            }

            is CareFullscreenVideoContract.Event.AttachPlayerOrLoadVideos -> attachPlayerOrLoadVideos(event.position)
        }
    }

    private fun saveAutoplay(isEnabled: Boolean) {
        // The edit extension applies the change asynchronously by default; the state update below
        // does not wait for it.
        sharedPreferences.edit {
            putBoolean("PREFERENCES_CARE_AUTOPLAY", isEnabled)
        }
        setState {
            // shouldAttachPlayer is reset so that toggling autoplay never attaches the player by
            // itself.
            copy(shouldAttachPlayer = false, isAutoplayEnabled = isEnabled)
        }
    }

    private fun trackOnboardingCompletion() {
        // This is launched on the IO dispatcher and not awaited, so construction continues at
        // once.
        viewModelScope.launch(Dispatchers.IO) {
            onboardingTrackerActionInteractor.handleAction(OnboardingActionType.INTERACT_WITH_SMART_ALERTS)
        }
    }

    private fun attachPlayerOrLoadVideos(position: Int) {
        PlottLogger.instance.verboseLazy(TAG) { "attachPlayerOrLoadVideos(): position - $position"}
        // getOrNull turns an out-of-range position into a no-op.
        val itemData = currentState.data.getOrNull(position)
        // Ignored while state is LOADING, which covers a running load that has reset data to the
        // empty initial list.
        if (itemData != null && currentState.playbackState != CareFullscreenVideoContract.State.PlaybackState.LOADING) {
            setState {
                copy(playerIndexToAttach = position, shouldAttachPlayer = true)
            }
            // The player can be attached right away when the item already has its videos.
            if (itemData.videos != null) {
                emitEffect(CareFullscreenVideoContract.Effect.AttachPlayer(position))
            } else {
                // The item's data is about to be replaced, so every video may report started
                // again.
                startedVideoIds.clear()
                viewModelScope.launch(Dispatchers.IO) {
                    // On success the returned list replaces data and playback goes to BUFFERING
                    // with shouldAttachPlayer still true; unlike the branch above, no AttachPlayer
                    // effect is emitted on this path.
                    careFullscreenContentInteractor.updatePlaylistWithVideos(config.cubeId, itemData.id, currentState.data)
                        .onSuccess { updatedData ->
                            setState {
                                copy(
                                    data = updatedData,
                                    playbackState = CareFullscreenVideoContract.State.PlaybackState.BUFFERING
                                )
                            }
                        }
                        .onFailure {
                            PlottLogger.instance.errorLazy(TAG, it) { "An error occurred during updating a playlist with video uris." }
                            setState {
                                copy(
                                    playbackState = CareFullscreenVideoContract.State.PlaybackState.ERROR,
                                    error = CareFullscreenVideoContract.State.Error.LOADING_ERROR
                                )
                            }
                        }
                }
            }
        }
    }

    private fun findPlayerData(content: List<PlayerData>): PlayerData? {
        // After the scroll to the default item, no item is singled out any more.
        if (scrolledToDefault) {
            return null
        }
        val id = config.initialCareContentId
        return content.find { it.id == id }
    }

    private fun indexOfPlayer(content: List<PlayerData>): Int? {
        if (scrolledToDefault) {
            return null
        }
        val id = config.initialCareContentId
        // indexOfFirst gives -1, not null, when the id is absent, so defaultItemIndex can become
        // -1.
        return content.indexOfFirst { it.id == id }
    }

    private suspend fun fetchVideoTags(cubeId: Long): List<CareVideoTag> {
        if (config.isDailyDiary) {
            // Daily Diary content uses only the Daily Diary tag.
            return listOf(CareVideoTag.DAILY_DIARY)
        }

        // Each flag comes from the config first, then from careData, then falls back to false.
        val isCareProPlanEnabled = isCareProPlanEnabled()
        val arePetActionsEnabled = arePetActionsEnabled()

        val smartAlertEvents = smartFiltersRepository
            .loadState(
                cubeId,
                isCareProPlanEnabled,
                arePetActionsEnabled
            )
            .await()

        return smartAlertEvents.toCareVideoTags()
    }

    private fun loadInitialContent() {
        // Player data passed in the config is shown at once with no network load; only when it is
        // null does loadVideos fetch content.
        config
            .playerData
            ?.let {
                setState {
                    copy(
                        data = it,
                        defaultItemIndex = indexOfPlayer(it),
                        playbackState = CareFullscreenVideoContract.State.PlaybackState.BUFFERING,
                        error = null
                    )
                }
            }
            ?: loadVideos(
                cubeId = config.cubeId,
                contentFlowId = config.initialCareContentId,
                analyticsFlowSource = config.origin
            )
    }

    private fun isCareProPlanEnabled(): Boolean {
        // For example, a config value wins even when careData says otherwise, and a null config
        // value with no careData gives false.
        return config.isCareProPlan ?: careData?.isCareProPlan() ?: false
    }

    private fun arePetActionsEnabled(): Boolean {
        return config.arePetActionsEnabled ?: careData?.arePetActionsEnabled() ?: false
    }

    private fun isPlaylistOrigin(): Boolean {
        // Only these two playlist origins can turn on continuous view.
        return config.origin == CareTimelineEventValue.Origin.PLAYLIST_TIMELINE ||
            config.origin == CareTimelineEventValue.Origin.PLAYLIST_PUSH
    }

    private fun loadVideos(
        cubeId: Long,
        contentFlowId: Long,
        analyticsFlowSource: CareTimelineEventValue.Origin
    ) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Care data is fetched only when a plan flag is missing from the config; a failed
            // fetch becomes null through getOrNull, and the flags then fall back to false.
            if (isConfigIncomplete()) {
                careData = careFullscreenContentInteractor.getCareData(cubeId).getOrNull()
            }

            // Resolved before content is fetched, so that trackVideoOpened and the error events
            // below report in the right mode.
            continuousViewEnabled = isContinuousViewEnabled()
            // Resets the whole state, so data is emptied, playback goes to LOADING and autoplay is
            // reread; attach requests are ignored until content arrives.
            setState { initialState() }

            val videoTags = fetchVideoTags(cubeId)

            careFullscreenContentInteractor.getContent(cubeId, contentFlowId, videoTags, analyticsFlowSource.toNavigationOrigin())
                .onSuccess { data ->
                    PlottLogger.instance.warnLazy(TAG) { "Successful loading of ${data.size} ids for ($cubeId, $contentFlowId, $analyticsFlowSource)" }
                    // Opening is tracked only while the user has not yet scrolled and only if the
                    // initial content id is in the loaded list.
                    findPlayerData(data)?.let {
                        trackVideoOpened(it)
                    }
                    setState {
                        copy(
                            data = data,
                            defaultItemIndex = indexOfPlayer(data),
                            playbackState = CareFullscreenVideoContract.State.PlaybackState.BUFFERING,
                            error = null
                        )
                    }
                }
                .onFailure { error ->
                    PlottLogger.instance.errorLazy(TAG, error) { "Failed to load video ($cubeId, $contentFlowId, $analyticsFlowSource)" }
                    // contentFlowId is reported as the playlist id in continuous view and
                    // otherwise in the cubeId slot.
                    sendPlaybackErrorEvent(MetricType.care_video_error, contentFlowId, error.message)
                    // Loads started from a push go back instead of showing an error; every other
                    // origin gets an empty list with LOADING_ERROR.
                    when (analyticsFlowSource) {
                        CareTimelineEventValue.Origin.PUSH,
                        CareTimelineEventValue.Origin.DAILY_DIARY_PUSH -> {
                            emitEffect(CareFullscreenVideoContract.Effect.GoBack)
                        }
                        else -> {
                            setState {
                                copy(
                                    data = listOf(),
                                    defaultItemIndex = null,
                                    playbackState = CareFullscreenVideoContract.State.PlaybackState.ERROR,
                                    error = CareFullscreenVideoContract.State.Error.LOADING_ERROR
                                )
                            }
                        }
                    }
                }
        }
    }

    private fun onPlaybackError(contentId: Long, position: Int, errorMessage: String?) {
        // In continuous view `contentId` is the playlist id, otherwise it is the video id.
        val videoId = if (continuousViewEnabled == true) {
            // Returns without reporting or changing state when the playlist has no video at that
            // position.
            currentState.getPlayerVideo(contentId, position)?.id ?: return
        } else contentId

        val playlistId = if (continuousViewEnabled == true) contentId else null

        // The video id fills the cubeId parameter of sendTimelineEvent; the config cube id is
        // added separately there.
        sendTimelineEvent(MetricType.care_video_error, videoId, playlistId, null, errorMessage)

        setState {
            copy(
                playbackState = CareFullscreenVideoContract.State.PlaybackState.ERROR,
                error = CareFullscreenVideoContract.State.Error.PLAYBACK_ERROR
            )
        }
    }

    private fun onPositionDiscontinuity(contentId: Long, newPosition: Int) {
        // In continuous view `contentId` is the playlist id and `newPosition` the video position in it,
        // otherwise `contentId` is the video id.
        val videoId = if (continuousViewEnabled == true) {
            // Returns when no video exists at the new position, so nothing is recorded as started.
            currentState.getPlayerVideo(contentId, newPosition)?.id ?: return
        } else contentId

        val playlistId = if (continuousViewEnabled == true) contentId else null

        // Each video reports started once until the set is cleared; later seeks within the same
        // video send nothing.
        if (videoId !in startedVideoIds) {
            sendTimelineEvent(MetricType.care_video_started, videoId, playlistId, null, null)
            // Marks by contentId as viewed, which in continuous view is the playlist id, not the video id.
            careFullscreenContentInteractor.markVideoAsViewed(config.cubeId, contentId)
            startedVideoIds.add(videoId)
        }
    }

    private fun onVideoBuffering(contentId: Long) {
        isBuffering = true
        // launchDecoderHealthCheck reports this id if a decoder initializes before the first
        // frame.
        bufferingContentId = contentId

        setState {
            copy(playbackState = CareFullscreenVideoContract.State.PlaybackState.BUFFERING)
        }
    }

    private fun onDecoderInitialized(decoderName: String) {
        this.decoderName = decoderName

        // At most one health check is active, because a running one is cancelled before a new one
        // can start.
        healthCheckJob?.takeIf { it.isActive }?.let {
            it.cancel()
            PlottLogger.instance.warnLazy(TAG) { "Decoder health check: cancelled, new decoder initialized" }
        }

        // For example, buffering for id 42 followed by a decoder event starts a check that reports
        // 42 unless a first frame arrives within 3000 ms.
        if (isBuffering) {
            // A decoder initialized while buffering has to show a first frame in time.
            launchDecoderHealthCheck(bufferingContentId ?: -1)
        }
    }

    private fun onVideoFirstFrame() {
        // Clearing the flag means a decoder initialized later during playback starts no health
        // check.
        isBuffering = false

        healthCheckJob?.takeIf { it.isActive }?.let {
            it.cancel()
            PlottLogger.instance.warnLazy(TAG) { "Decoder health check: cancelled, decoder($decoderName) is healthy" }
        }

        setState {
            copy(playbackState = CareFullscreenVideoContract.State.PlaybackState.PLAYING)
        }
    }

    private suspend fun isContinuousViewEnabled(): Boolean {
        // A stored answer, true or false, is reused; a failed lookup stores null and is asked
        // again next time.
        if (continuousViewEnabled != null) return continuousViewEnabled == true

        // Continuous view is relevant only for the play of desired playlist.
        if (!isPlaylistOrigin()) {
            return false
        }

        // getOrNull turns a failed lookup into null, which is then reported as false.
        continuousViewEnabled = careFullscreenContentInteractor.isContinuousViewEnabled(config.cubeId)
            .getOrNull()
        return continuousViewEnabled ?: false
    }

    private fun launchDecoderHealthCheck(contentId: Long) {
        // Runs on Dispatchers.Default; only cancellation through a first frame or a new decoder
        // stops it, otherwise after 3000 ms it sends a decoder error and sets PLAYBACK_ERROR.
        healthCheckJob = viewModelScope.launch(Dispatchers.Default) {
            PlottLogger.instance.warnLazy(TAG) { "Decoder health check: started" }
            delay(3000)
            sendPlaybackErrorEvent(MetricType.care_video_decoder_error, contentId, null)
            PlottLogger.instance.warnLazy(TAG) { "Decoder health check: failed, decoder($decoderName) is not healthy" }
            setState {
                copy(
                    playbackState = CareFullscreenVideoContract.State.PlaybackState.ERROR,
                    error = CareFullscreenVideoContract.State.Error.PLAYBACK_ERROR
                )
            }
        }
    }

    private fun sendPlaybackErrorEvent(
        errorEventType: MetricType,
        contentId: Long,
        errorMessage: String?
    ) {
        // In continuous view contentId is reported as the playlist id, otherwise in the cubeId
        // slot with no playlist id.
        val isContinuousView = continuousViewEnabled == true

        sendTimelineEvent(
            type = errorEventType,
            cubeId = if (isContinuousView) null else contentId,
            playlistId = if (isContinuousView) contentId else null,
            videosCount = null,
            errorMessage = errorMessage
        )
    }

    private fun sendTimelineEvent(
        type: MetricType,
        cubeId: Long?,
        playlistId: Long?,
        videosCount: Int?,
        errorMessage: String?
    ) {
        // Network type and generation are read at send time, so each event reflects the connection
        // at that moment.
        val networkInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        // The arguments are positional, so their order must match the parameters of the
        // CareTimelineEventValue constructor.
        val event = CareTimelineEvent(
            type,
            CareTimelineEventValue(
                config.origin,
                cubeId,
                playlistId,
                videosCount,
                networkInfo.type,
                networkInfo.networkGeneration,
                config.cubeId,
                errorMessage,
                decoderName
            )
        )
        metricsConsumer.putEvent(event)
    }

    private fun trackVideoOpened(playerData: PlayerData) {
        if (videoOpenedTracked) return
        // In continuous view the item is a playlist, and requireNotNull throws if it has no
        // videos; for example, playlist 7 with videos 11 and 12 sends 11, playlist 7 and count 2.
        val cubeId = if (continuousViewEnabled == true) requireNotNull(playerData.videos?.firstOrNull()?.id) else playerData.id
        val playlistId = if (continuousViewEnabled == true) playerData.id else null
        val videosCount = if (continuousViewEnabled == true) playerData.videos?.size else null

        sendTimelineEvent(
            type = MetricType.care_video_opened,
            cubeId = cubeId,
            playlistId = playlistId,
            videosCount = videosCount,
            errorMessage = null
        )

        // The flag is set only after the event is sent, so an exception above leaves opening
        // untracked.
        videoOpenedTracked = true
    }

    // Care data has to be loaded unless both flags come with the config.
    private fun isConfigIncomplete(): Boolean {
        return config.isCareProPlan == null || config.arePetActionsEnabled == null
    }

    private companion object {
        const val TAG = "CareFullscreenVideoViewModel"
    }
}
