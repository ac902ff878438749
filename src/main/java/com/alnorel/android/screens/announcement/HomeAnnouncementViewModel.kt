/*
 * Drives the home announcement area. On a LoadAnnouncements event it fetches startup
 * announcements, surveys and a banner advertisement on a background dispatcher, then caches the
 * surveys and advertisement on the main dispatcher and renders them through handleLoadedData.
 * handleLoadedData turns the cached in-app survey and advertisement into one of the four contract
 * states, and it may open one matching web survey as an effect. Survey start and finish events
 * edit the cached list and re-render with currentRequest, so a LoadAnnouncements must be handled
 * first. Survey results go to SurveyResultsRepository and analytics from a coroutine that logs its
 * failures.
 */
package com.alnorel.android.screens.announcement

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.alnorel.logger.Logger
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.advertisement.AdvertisementData
import com.alnorel.android.core.network.entity.feedback.Meta
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase
import com.alnorel.android.screens.announcement.HomeAnnouncementContainer.Request
import com.alnorel.android.screens.announcement.ads.GetAdvertisementUseCase
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementData
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementDataMapper
import com.alnorel.android.screens.announcement.survey.Survey
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeAnnouncementViewModel(
    private val getAdvertisementUseCase: GetAdvertisementUseCase,
    private val getActiveSurveyUseCase: GetActiveSurveyUseCase,
    private val surveyDataUiMapper: SurveyDataUiMapper,
    private val homeAdvertisementDataMapper: HomeAdvertisementDataMapper,
    private val surveyResultsRepository: SurveyResultsRepository,
    private val surveyMixpanelEventTracker: SurveyMixpanelEventTracker,
) : BaseViewModel<BaseViewModel.UiEvent, BaseViewModel.UiState, BaseViewModel.UiEffect>() {

    /**
     * Request from the latest LoadAnnouncements. Its a, b and c decide whether the next load
     * reuses the cache, and survey start and finish events re-render with it.
     */
    private var currentRequest: HomeAnnouncementContainer.Request? = null
    /**
     * Type of the last web survey opened by handleLoadedData; WebSurveyCancelled reads it to
     * decide whether to report a cancellation.
     */
    private var pendingSurveyType: CardModel.Type? = null

    /**
     * Advertisement from the last completed load, or null when the use case returned none.
     */
    private var advertisement: HomeAdvertisementData? = null
    /**
     * Surveys from the last completed load. Survey events replace or remove entries in place, and
     * an opened web survey is removed so it is not opened twice.
     */
    private val surveys = mutableListOf<Survey>()

    override fun initialState(): BaseViewModel.UiState {
        return HomeAnnouncementContract.State.Default
    }

    override fun handleEvent(event: BaseViewModel.UiEvent) {
        // Any event that is not a HomeAnnouncementContract.Event fails this cast with a
        // ClassCastException; the smart cast makes the when below exhaustive.
        event as HomeAnnouncementContract.Event
        when (event) {
            HomeAnnouncementContract.Event.HideAnnouncements -> {
                setState { HomeAnnouncementContract.State.Default }
            }
            is HomeAnnouncementContract.Event.LoadAnnouncements -> {
                val request = event.a
                // Already loaded data is shown again when the new request matches the previous one in all these parts
                val shouldReuse = currentRequest?.let {
                    it.a == request.a && it.b == request.b && it.c == request.c
                } ?: false
                // Stored before branching, so later survey events and the next load compare
                // against this request even if its fetch fails.
                currentRequest = request
                if (shouldReuse) {
                    // Reuse does no network work. Because d and e are not compared, a request that
                    // differs only there re-runs web survey matching against the cached list.
                    handleLoadedData(request)
                } else {
                    // Clears what is shown while the new data loads.
                    setState { HomeAnnouncementContract.State.Default }

                    // Any failure in the launched block is logged and the state drops to Default,
                    // while surveys and advertisement keep their earlier values.
                    val exceptionHandler = CoroutineExceptionHandler { _, e ->
                        Logger.error(
                            LogScopes.careTimelineScope,
                            TAG,
                            "Announcements loading failed",
                            e
                        )
                        setState { HomeAnnouncementContract.State.Default }
                    }
                    viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
                        // Startup announcements load only when b contains HOME, and surveys need
                        // both c true and PREVIEW in b. The advertisement is always requested.
                        val fetchHomeAnnouncements = request.b.contains(Request.Place.HOME)
                        val fetchSurveyAnnouncements = request.b.contains(Request.Place.PREVIEW)

                        if (fetchHomeAnnouncements) {
                            // The startup announcement flow is collected to its end before surveys
                            // and ads are fetched, so the rest of the loading waits on it.
                            loadStartupAnnouncement()
                        }

                        val loadedSurveys = if (request.c && fetchSurveyAnnouncements) {
                            loadSurveys(request.a)
                        } else {
                            emptyList()
                        }

                        // LinkedHashSet keeps the order of request.a and drops duplicate ids;
                        // entries whose a values are 5, 7 and 5 give {5, 7}.
                        val cubeIds = request.a.mapTo(LinkedHashSet()) { it.a }
                        val loadedAdvertisement = loadAdvertisements(cubeIds, request.b)

                        // The cache is replaced and rendered on the main dispatcher, so surveys
                        // and advertisement are not written from the background worker that
                        // fetched them.
                        withContext(Dispatchers.Main) {
                            surveys.clear()
                            surveys.addAll(loadedSurveys)
                            advertisement = loadedAdvertisement
                            handleLoadedData(request)
                        }
                    }
                }
            }
            is HomeAnnouncementContract.Event.SurveyResult -> {
                // Only logs. A throw from sendSurveyResults also skips the tracking and Mixpanel
                // steps, because they run later in the same block.
                val exceptionHandler = CoroutineExceptionHandler { _, e ->
                    Logger.error(
                        LogScopes.careTimelineScope,
                        TAG,
                        "Cannot track survey result",
                        e
                    )
                }
                viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
                    // Boolean b becomes answer 1 for true or 0 for false, recorded with THUMBS as
                    // the answer unit.
                    val answer = if (event.b) 1 else 0
                    val meta = Meta(event.d, Meta.AnswerUnit.THUMBS)
                    val surveyResults = SurveyResults(
                        event.a,
                        event.c,
                        answer,
                        null,
                        meta,
                    )
                    surveyResultsRepository.sendSurveyResults(surveyResults)
                    Logger.debug(LogScopes.careTimelineScope, TAG, "Survey result sent!", null)

                    // A tracking event goes out only when both f and e are non-null, and it is
                    // named after the action type's enum name.
                    event.f?.let { category ->
                        event.e?.let { actionType ->
                            val actionTrackingEvent = TrackingEvent(
                                actionType.name,
                                category,
                                null,
                            )
                            surveyResultsRepository.sendTrackingEvent(actionTrackingEvent)
                            Logger.debug(LogScopes.careTimelineScope, TAG, "Action tracked!", null)
                        }
                    }

                    // Mixpanel tracking does not depend on the tracking event and runs whenever g
                    // is non-null.
                    event.g?.let {
                        surveyMixpanelEventTracker.track(it)
                        Logger.debug(LogScopes.careTimelineScope, TAG, "Mixpanel event sent!", null)
                    }
                }
            }
            is HomeAnnouncementContract.Event.SurveyFinished -> {
                // When a is true, the in-app survey stays but is marked finished. When a is false
                // it is removed, so the next in-app survey, if any, takes its place in the
                // rendered state.
                val survey = findInAppSurvey()
                if (survey != null && event.a) {
                    surveys[surveys.indexOf(survey)] = survey.copy(isFinished = true)
                } else if (survey != null) {
                    surveys.remove(survey)
                }
                // Throws IllegalArgumentException if no LoadAnnouncements has been handled yet.
                val request = requireNotNull(currentRequest)
                handleLoadedData(request)
            }
            HomeAnnouncementContract.Event.SurveyStarted -> {
                val survey = findInAppSurvey()
                if (survey != null) {
                    // Marks the current in-app survey as not finished before re-rendering.
                    surveys[surveys.indexOf(survey)] = survey.copy(isFinished = false)
                }
                val request = requireNotNull(currentRequest)
                handleLoadedData(request)
            }
            HomeAnnouncementContract.Event.WebSurveyCancelled -> {
                // A cancellation is reported only for a pending DAILY_DIARY_FEEDBACK web survey;
                // any other type does nothing.
                val surveyType = pendingSurveyType
                if (surveyType == CardModel.Type.DAILY_DIARY_FEEDBACK) {
                    viewModelScope.launch(Dispatchers.Default) {
                        // Sends only the type and the first cube's a, leaving the other three
                        // fields null; the cube id is null when there is no request or no cube
                        // entry.
                        val surveyResults = SurveyResults(
                            SurveyResults.typeFromCardModel(surveyType),
                            currentRequest?.a?.firstOrNull()?.a,
                            null,
                            null,
                            null,
                        )
                        surveyResultsRepository.sendSurveyResults(surveyResults)
                    }
                }
            }
        }
    }

    /**
     * handleLoadedData and the start and finish events act only on this first in-app survey; later
     * ones are shown only after it is removed.
     */
    private fun findInAppSurvey(): Survey.InAppSurvey? {
        return surveys.filterIsInstance<Survey.InAppSurvey>().firstOrNull()
    }

    /**
     * Reads only the cached surveys and advertisement, so fresh loads and reused requests both end
     * here.
     */
    private fun handleLoadedData(request: Request) {
        val webSurveys = surveys.filterIsInstance<Survey.WebSurvey>()
        val inAppSurvey = findInAppSurvey()
        // Local copy of the field so the null checks below can smart-cast it.
        val advertisement = advertisement

        // A survey with no advertisement gives State.InAppSurvey, and neither gives Default.
        if (inAppSurvey == null && advertisement == null) {
            setState { HomeAnnouncementContract.State.Default }
        } else if (inAppSurvey != null && advertisement != null) {
            setState { HomeAnnouncementContract.State.Both(advertisement, inAppSurvey) }
        } else if (advertisement != null) {
            setState { HomeAnnouncementContract.State.Advertisement(advertisement) }
        } else if (inAppSurvey != null) {
            setState { HomeAnnouncementContract.State.InAppSurvey(inAppSurvey) }
        }

        // Picks the first web survey whose rule b matches request.d: AFTER_CARE_SESSION needs
        // STREAM_FINISHED, AFTER_CALL needs CARE_VIDEO_CLOSED, and a null rule always matches. A
        // DAILY_DIARY_FEEDBACK survey also needs request.e?.b to be DAILY_DIARY.
        val webSurvey = webSurveys.firstOrNull {
            val triggerCorrect = when (it.b) {
                Survey.WebSurvey.Rule.AFTER_CARE_SESSION -> {
                    request.d == HomeAnnouncementContainer.Request.Metadata.STREAM_FINISHED
                }
                Survey.WebSurvey.Rule.AFTER_CALL -> {
                    request.d == HomeAnnouncementContainer.Request.Metadata.CARE_VIDEO_CLOSED
                }
                null -> true
            }
            val videoTypeCorrect =
                if (it.a == CardModel.Type.DAILY_DIARY_FEEDBACK) {
                    request.e?.b == HomeAnnouncementContainer.Request.VideoType.DAILY_DIARY
                } else {
                    true
                }
            triggerCorrect && videoTypeCorrect
        }

        if (webSurvey != null) {
            // No web survey opens unless request.a has at least one cube entry.
            val cubeData = request.a.firstOrNull()
            if (cubeData != null) {
                // Daily diary URLs put request.e's a in place of {videoId}, so an a of 42 ends in
                // daily-diary/42/. A null e or a yields no URL, and the survey then stays cached.
                // Other types use the livestreaming path, with ?alnorel= and the first cube's a
                // appended as an already encoded path segment.
                val url = when (webSurvey.a) {
                    CardModel.Type.DAILY_DIARY_FEEDBACK -> request.e?.a?.let { videoId ->
                        Uri.parse(
                            WEB_ENDPOINT_URL
                                .plus(PATH_DAILY_DIARY)
                                .replace("{videoId}", videoId.toString())
                        )
                    }
                    else -> Uri.parse(WEB_ENDPOINT_URL.plus(PATH_LIVESTREAMING))
                        .buildUpon()
                        .appendEncodedPath("?alnorel=${cubeData.a}")
                        .build()
                }
                // Once a survey is opened, its type is remembered for a possible cancellation and
                // it is dropped from the list, so later re-renders do not open it again.
                if (url != null) {
                    sendEffect(HomeAnnouncementContract.Effect.OpenWebSurvey(url))
                    pendingSurveyType = webSurvey.a
                    surveys.remove(webSurvey)
                }
            }
        }
    }

    private suspend fun loadAdvertisements(
        cubeIds: LinkedHashSet<Long>,
        places: Set<Request.Place>,
    ): HomeAdvertisementData? {
        // Maps each requested place to an advertisement place in iteration order. The when is
        // exhaustive, so a new Request.Place value needs a branch here.
        val dataPlaces = LinkedHashSet<AdvertisementData.DataPlace>().apply {
            places.forEach { place ->
                val dataPlace = when (place) {
                    Request.Place.HOME -> AdvertisementData.DataPlace.HOME_SCREEN
                    Request.Place.PREVIEW -> AdvertisementData.DataPlace.CAMERA_SCREEN
                }
                add(dataPlace)
            }
        }
        // Only banner ads with SCREEN_ACTIVATION or PICK_RANDOM rules are requested.
        val displayMethods = setOf(AdvertisementData.DataDisplayMethod.BANNER)
        val ruleTypes = setOf(AdvertisementData.RuleType.SCREEN_ACTIVATION, AdvertisementData.RuleType.PICK_RANDOM)

        val result = getAdvertisementUseCase.getAdvertisement(
            cubeIds,
            dataPlaces,
            displayMethods,
            ruleTypes,
        )

        // The use case returns a nullable pair whose second and then first parts are passed to the
        // mapper; a null result means no advertisement.
        val data = result?.let {
            homeAdvertisementDataMapper.toHomeAdvertisementData(it.second, it.first)
        }
        return data
    }

    private suspend fun loadStartupAnnouncement() {
        // Each emitted announcement becomes its own ShowStartupAnnouncement effect.
        getAdvertisementUseCase.getStartUpAnnouncements().collect { announcement ->
            sendEffect(HomeAnnouncementContract.Effect.ShowStartupAnnouncement(announcement))
        }
    }

    /**
     * Only the first cube entry feeds both the active-survey query and the mapping.
     */
    private suspend fun loadSurveys(cubeData: Set<Request.CubeData>): List<Survey> {
        // Any failure is logged and yields no surveys, so advertisement loading still runs. This
        // includes an empty cubeData set, where first() throws NoSuchElementException.
        return try {
            val first = cubeData.first()
            val cards = getActiveSurveyUseCase.getActiveSurvey(first.a)
            cards.map { surveyDataUiMapper.mapSurvey(it, first.b, first.c, first.a, first.d) }
        } catch (e: Throwable) {
            Logger.error(LogScopes.careTimelineScope, TAG, "Surveys loading failed", e)
            emptyList()
        }
    }

    companion object {
        private const val TAG = "HomeAnnouncementViewModel"
        /**
         * Base for both web survey URLs; handleLoadedData replaces the {videoId} in
         * PATH_DAILY_DIARY.
         */
        private const val WEB_ENDPOINT_URL = "https://web.example/"
        private const val PATH_DAILY_DIARY = "home/survey/mobile/daily-diary/{videoId}/"
        private const val PATH_LIVESTREAMING = "home/survey/mobile/livestreaming/"
    }
}
