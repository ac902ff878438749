/*
 * Drives the daily diary highlights screen: state is filled once from the activity arguments, and
 * handleEvent turns each UI event into a one-off effect or a metric. Full-screen requests build a
 * CareFullscreenVideoContract.Config. For a highlight it carries a player list built from that
 * highlight's records; for the whole diary it carries only the diary record id. Play-click and
 * playback-start each send one care timeline event, and a flag makes later repeats in the same
 * view model do nothing.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import android.net.Uri
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.CareTimelineEvent
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.metrics.model.CareTimelineEventValue
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.care.CareVideoFormat
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.care.fullscreen.PlayerData
import com.alnorel.android.screens.care.fullscreen.PlayerVideo
import com.alnorel.android.screens.care.processing.CareVideoActionDetails
import com.alnorel.android.screens.care.processing.ProcessCareVideosDialogFragment
import java.util.Date

class DailyDiaryHighlightsViewModel(
    private val metricsConsumer: MetricsConsumer,
    private val connectivityInfoProvider: ConnectivityInfoProvider,
    private val arguments: DailyDiaryHighlightsActivity.Arguments
) : BaseViewModel<Event, State, Effect>() {

    // Each metric is sent at most once per screen instance
    private var videoOpenedTracked = false
    private var videoStartedTracked = false

    /**
     * isCubeOwner is read from the same careVideoActionDetails that is later passed, unchanged, to
     * the processing dialog.
     */
    override fun initialState(): State {
        return State(
            dailyDiaryStartDate = arguments.startDateTime,
            videoUrl = arguments.videoUrl,
            highlights = arguments.highlights,
            isCubeOwner = arguments.careVideoActionDetails.isUserCubeOwner
        )
    }

    override fun handleEvent(event: Event) {
        when (event) {
            Event.OpenDailyDiaryVideoFullScreen -> openDailyDiaryVideoFullScreen()
            Event.OnDailyDiaryVideoPlayClicked -> trackVideoOpened()
            Event.OnDailyDiaryVideoStarted -> trackVideoStarted()
            is Event.OpenDailyDiaryHighlightVideoFullScreen -> {
                openHighlightVideoFullScreen(event.highlight, event.highlightItemRecordId)
            }
            is Event.OnDailyDiaryMoreAction -> showProcessCareVideosDialog(event.processingType)
        }
    }

    private fun openHighlightVideoFullScreen(
        dailyDiaryHighlight: DailyDiaryHighlightUiModel,
        highlightItemRecordId: Long
    ) {
        // Each record becomes a PlayerData holding one video, and its neighbour flags come from
        // its position. With three records, index 0 has only a next, index 1 has both, and index 2
        // has only a previous. An empty record list gives an empty playerData list.
        val playerDataList = dailyDiaryHighlight.videoRecords.mapIndexed { index, highlightItem ->
            PlayerData(
                id = highlightItem.id,
                date = Date.from(highlightItem.startDate.toInstant()),
                videos = listOf(
                    PlayerVideo(
                        id = highlightItem.id,
                        uri = Uri.parse(highlightItem.url),
                        duration = highlightItem.duration
                    )
                ),
                careVideoFormat = CareVideoFormat.MP4,
                thumbnail = highlightItem.previewUrl,
                hasPrevious = index > 0,
                hasNext = index < dailyDiaryHighlight.videoRecords.lastIndex,
            )
        }

        // isDailyDiary is false and the origin marks the highlight timeline. The player starts on
        // highlightItemRecordId, not on the diary's recordId.
        val fullScreenArguments = CareFullscreenVideoContract.Config(
            cubeId = arguments.cubeId,
            initialCareContentId = highlightItemRecordId,
            playerData = playerDataList,
            origin = CareTimelineEventValue.Origin.DAILY_DIARY_HIGHLIGHT_TIMELINE,
            isDailyDiary = false,
            isCareProPlan = arguments.isCareProPlan,
            arePetActionsEnabled = arguments.arePetActionsEnabled
        )
        emitEffect(Effect.OpenVideoFullScreen(fullScreenArguments))
    }

    private fun openDailyDiaryVideoFullScreen() {
        // Unlike the highlight path, playerData is not passed here, and the player starts on the
        // diary's own recordId.
        val fullScreenArguments = CareFullscreenVideoContract.Config(
            cubeId = arguments.cubeId,
            initialCareContentId = arguments.recordId,
            origin = CareTimelineEventValue.Origin.DAILY_DIARY_TIMELINE,
            isDailyDiary = true,
            isCareProPlan = arguments.isCareProPlan,
            arePetActionsEnabled = arguments.arePetActionsEnabled
        )
        emitEffect(Effect.OpenVideoFullScreen(fullScreenArguments))
    }

    /**
     * Network type and generation are read at send time, not cached. Origin and recordId always
     * refer to the diary record.
     */
    private fun sendCareTimelineEvent(type: MetricType) {
        val networkInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        val careTimelineEventValue = CareTimelineEventValue(
            origin = CareTimelineEventValue.Origin.DAILY_DIARY_TIMELINE,
            recordId = arguments.recordId,
            ntw = networkInfo.type,
            ntwGen = networkInfo.networkGeneration,
            alnorelId = arguments.cubeId,
            error = null,
            decoderName = null,
        )
        metricsConsumer.putEvent(CareTimelineEvent(type, careTimelineEventValue))
    }

    /**
     * Only the type comes from the event; the action details are the ones the screen was opened
     * with.
     */
    private fun showProcessCareVideosDialog(processingType: CareVideoActionDetails.Type) {
        emitEffect(
            Effect.ShowProcessCareVideosDialog(
                params = ProcessCareVideosDialogFragment.Arguments(
                    careVideoActionDetails = arguments.careVideoActionDetails,
                    type = processingType,
                )
            )
        )
    }

    private fun trackVideoOpened() {
        // The flag is set only after the send returns, so if sending throws, the next click tries
        // again.
        if (videoOpenedTracked) return
        sendCareTimelineEvent(MetricType.care_video_opened)
        videoOpenedTracked = true
    }

    private fun trackVideoStarted() {
        // This uses its own flag, so opening and starting are each counted once, independently of
        // each other.
        if (videoStartedTracked) return
        sendCareTimelineEvent(MetricType.care_video_started)
        videoStartedTracked = true
    }
}
