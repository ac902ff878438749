/*
 * Drives the announcement area of a screen from events: a load request fetches active surveys and
 * banner advertisements for the requested cubes and places, keeps them in mutable fields, and
 * derives a State from the first in-app survey and the first advertisement entry. Web surveys
 * never enter the state; the first eligible one is sent as an OpenWebSurvey effect and dropped
 * from the list. Survey start and finish events change the stored surveys and rebuild the state
 * from currentRequest, so a LoadAnnouncements event must come first or requireNotNull throws.
 * Result, cancellation and batch events only send data on the IO dispatcher and leave the state
 * alone.
 */
package com.alnorel.android.screens.announcement

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.feedback.Meta
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase
import com.alnorel.android.screens.announcement.AnnouncementContainer.Request
import com.alnorel.android.screens.announcement.AnnouncementContainer.Request.CubeData
import com.alnorel.android.screens.announcement.AnnouncementContainer.Request.Metadata
import com.alnorel.android.screens.announcement.AnnouncementContainer.Request.Metadata.CARE_VIDEO_CLOSED
import com.alnorel.android.screens.announcement.AnnouncementContainer.Request.Metadata.STREAM_FINISHED
import com.alnorel.android.screens.announcement.AnnouncementContainer.Request.VideoType
import com.alnorel.android.screens.announcement.AnnouncementContainer.Request.VideoType.DAILY_DIARY
import com.alnorel.android.screens.announcement.AnnouncementContract.Effect
import com.alnorel.android.screens.announcement.AnnouncementContract.Effect.OnHomeBottomSheetAdvertisementsReady
import com.alnorel.android.screens.announcement.AnnouncementContract.Event
import com.alnorel.android.screens.announcement.AnnouncementContract.Event.HideAnnouncements
import com.alnorel.android.screens.announcement.AnnouncementContract.Event.LoadAnnouncements
import com.alnorel.android.screens.announcement.AnnouncementContract.Event.SendProcessedBatch
import com.alnorel.android.screens.announcement.AnnouncementContract.Event.SurveyFinished
import com.alnorel.android.screens.announcement.AnnouncementContract.Event.SurveyResult
import com.alnorel.android.screens.announcement.AnnouncementContract.Event.SurveyStarted
import com.alnorel.android.screens.announcement.AnnouncementContract.Event.WebSurveyCancelled
import com.alnorel.android.screens.announcement.AnnouncementContract.State
import com.alnorel.android.screens.announcement.AnnouncementContract.State.Advertisement
import com.alnorel.android.screens.announcement.AnnouncementContract.State.Both
import com.alnorel.android.screens.announcement.AnnouncementContract.State.Default
import com.alnorel.android.screens.announcement.AnnouncementContract.State.InAppSurvey
import com.alnorel.android.screens.announcement.ads.data.AdvertisementData
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementInteractor
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementDataUiModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModelMapper
import com.alnorel.android.screens.announcement.startupannouncement.domain.GetStartupAnnouncementsUseCase
import com.alnorel.android.screens.announcement.survey.Survey
import com.alnorel.android.screens.announcement.survey.Survey.WebSurvey.Rule
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper
import com.alnorel.android.screens.newsetup.DeviceType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnnouncementViewModel(
   private val advertisementInteractor: AdvertisementInteractor,
   private val startupAnnouncementsUseCase: GetStartupAnnouncementsUseCase,
   private val activeSurveyUseCase: GetActiveSurveyUseCase,
   private val surveyDataUiMapper: SurveyDataUiMapper,
   private val advertisementUiModelMapper: AdvertisementUiModelMapper,
   private val surveyResultsRepository: SurveyResultsRepository,
   private val surveyMixpanelEventTracker: SurveyMixpanelEventTracker,
): BaseViewModel<Event, State, Effect>() {

   /**
    * Last request received. It is compared against the next request to decide between a full
    * reload and a refresh, and survey events rebuild the state from it.
    */
   private var currentRequest: Request? = null
   /**
    * Holds in-app and web surveys together in load order. Order matters because only the first
    * in-app survey is shown and web surveys are tried first to last.
    */
   private val surveys = mutableListOf<Survey>()
   /**
    * Last advertisements loaded for HOME or PREVIEW; bottom sheet advertisements are sent as an
    * effect and never stored here.
    */
   private var advertisements: AdvertisementDataUiModel? = null
   /**
    * Card type of the most recently opened web survey, read when that survey is cancelled.
    */
   private var webSurveyCardType: CardModel.Type? = null

   override fun initialState(): State = Default

   override fun handleEvent(event: Event) {
      when (event) {
         is LoadAnnouncements -> loadAnnouncements(loadingRequest = event)
         // Only the displayed state is reset; surveys, advertisements and currentRequest stay, so
         // an identical LoadAnnouncements afterwards rebuilds the state without reloading.
         HideAnnouncements -> setState { Default }
         is SendProcessedBatch -> sendProcessedBatch(event.processedBatch)
         is SurveyResult -> trackSurveyResult(event)
         is SurveyFinished -> onSurveyFinished(event)
         WebSurveyCancelled -> onWebSurveyCancelled()
         SurveyStarted -> onSurveyStarted()
      }
   }

   private fun findInAppSurvey(): Survey.InAppSurvey? =
      surveys.filterIsInstance<Survey.InAppSurvey>().firstOrNull()

   /**
    * Recomputes the state from the stored data and then tries to open a web survey, so each call
    * can also emit an OpenWebSurvey effect.
    */
   private fun updateSurveyAndAdState(request: Request) {
      val webSurveys = surveys.filterIsInstance<Survey.WebSurvey>()
      val inAppSurvey = findInAppSurvey()
      val advertisement = advertisements?.advertisements?.firstOrNull()

      // The branches are tried in order, so the single-item cases are reached only when the other
      // item is null. For example, a survey with no advertisement skips the first two branches and
      // the third, and lands on InAppSurvey.
      when {
         // Nothing to show, hide advertisement
         inAppSurvey == null && advertisement == null -> setState {
            Default
         }
         // Show advertisement with survey widget
         inAppSurvey != null && advertisement != null -> setState {
            Both(
               adsData = advertisement,
               surveyData = inAppSurvey,
            )
         }
         // Show advertisement
         advertisement != null -> setState {
            Advertisement(
               data = advertisement,
            )
         }
         // Show survey widget
         inAppSurvey != null -> setState {
            InAppSurvey(
               data = inAppSurvey,
            )
         }
      }

      showFirstEligibleWebSurvey(webSurveys, request)
   }

   /**
    * A return at any of the three checks leaves the survey in the list and webSurveyCardType
    * unchanged, so a later refresh can try it again.
    */
   private fun showFirstEligibleWebSurvey(webSurveys: List<Survey.WebSurvey>, request: Request) {
      val suitableSurvey = webSurveys.firstOrNull {
         isWebSurveyEligible(
            rule = it.rule,
            requestMetadata = request.metadata,
            cardModelType = it.type,
            videoDataType = request.videoData?.type
         )
      } ?: return

      // The URL needs a cube id, so a request with no cubes opens nothing.
      val firstCube = request.cubes.firstOrNull() ?: return

      val url: Uri = suitableSurvey.resolveUrl(
         cubeId = firstCube.id,
         videoId = request.videoData?.id
      ) ?: return

      emitEffect(
         effect = Effect.OpenWebSurvey(url)
      )
      // Removal comes after the effect is emitted, so a later refresh cannot open the same survey
      // twice.
      webSurveyCardType = suitableSurvey.type
      surveys.remove(suitableSurvey)
   }

   /**
    * A survey qualifies only when both its rule and its video type match the request.
    */
   private fun isWebSurveyEligible(
      rule: Rule?,
      requestMetadata: Metadata?,
      cardModelType: CardModel.Type,
      videoDataType: VideoType?
   ): Boolean {
      val matchedRule = matchesRule(
         rule = rule,
         requestMetadata = requestMetadata
      )
      val matchedVideoType = matchesVideoType(
         cardModelType = cardModelType,
         videoDataType = videoDataType,
      )

      return matchedRule && matchedVideoType
   }

   /**
    * A survey with no rule is always eligible, even when the request has no metadata; AFTER_CALL
    * needs STREAM_FINISHED, so a request carrying CARE_VIDEO_CLOSED gives false.
    */
   private fun matchesRule(rule: Rule?, requestMetadata: Metadata?): Boolean {
      return when (rule) {
         Rule.AFTER_CARE_VIDEO -> requestMetadata == CARE_VIDEO_CLOSED
         Rule.AFTER_CALL -> requestMetadata == STREAM_FINISHED
         null -> true
      }
   }

   /**
    * Only daily diary feedback cards are restricted. They need a DAILY_DIARY video, so a request
    * without videoData makes them ineligible.
    */
   private fun matchesVideoType(cardModelType: CardModel.Type, videoDataType: VideoType?) =
      when (cardModelType) {
         CardModel.Type.DAILY_DIARY_FEEDBACK -> videoDataType == DAILY_DIARY
         else -> true
      }

   /**
    * Asks the interactor only for banner advertisements with the screen activation or random pick
    * rules at the matching data place. A null result from the interactor gives null; otherwise
    * every message is mapped with the single type returned alongside the data.
    */
   private suspend fun loadAdvertisements(
      cubeIds: Set<Long>,
      supportedPlace: Request.Place
   ): AdvertisementDataUiModel? {
      val dataPlace = when (supportedPlace) {
         Request.Place.HOME -> AdvertisementData.DataPlace.HOME_SCREEN
         Request.Place.PREVIEW -> AdvertisementData.DataPlace.CAMERA_SCREEN
         Request.Place.HOME_BOTTOM_SHEET -> AdvertisementData.DataPlace.HOME_SCREEN_BOTTOM_SHEET
      }
      val displayMethods = setOf(AdvertisementData.DataDisplayMethod.BANNER)
      val ruleTypes = setOf(AdvertisementData.RuleType.SCREEN_ACTIVATION, AdvertisementData.RuleType.PICK_RANDOM)
      return advertisementInteractor
         .getAdvertisements(cubeIds, dataPlace, displayMethods, ruleTypes)
         ?.let { (type, advertisementData) ->
            AdvertisementDataUiModel(
               advertisementData.id,
               advertisementData.name,
               advertisementData.messages.map {
                  advertisementUiModelMapper.mapToUiModel(it, type)
               }
            )
         }
   }

   /**
    * Metadata and video data take no part in the comparison. A request that differs only in them,
    * such as one sent after a care video closes, reuses the loaded data but re-checks web surveys
    * against the new metadata.
    */
   private fun loadAnnouncements(loadingRequest: LoadAnnouncements) {
      val request = loadingRequest.request
      val previousRequest = currentRequest
      // An overlapping request only refreshes the state from the already loaded data
      val sameRequest = (
         previousRequest != null && (
            previousRequest.cubes == request.cubes &&
               previousRequest.supportedPlaces == request.supportedPlaces &&
               previousRequest.supportsSurveys == request.supportsSurveys
            )
         )
      // Stored before branching, so both paths and later survey events work from the newest
      // request.
      currentRequest = request

      if (sameRequest) {
         updateSurveyAndAdState(request)
         return
      } else {
         // A different request clears the shown announcements before anything new is loaded.
         setState { Default }
      }

      // Logs any failure that escapes the launched coroutine and falls back to Default; survey
      // loading catches its own errors and returns an empty list.
      val errorHandler = CoroutineExceptionHandler { _, ex ->
         PlottLogger.errorLazy(TAG, ex) { "Announcements loading failed" }
         setState { Default }
      }

      viewModelScope.launch(errorHandler) {
         val needToLoadStartupAnnouncements = request.supportedPlaces.contains(Request.Place.HOME)
         val hasPreview = request.supportedPlaces.contains(Request.Place.PREVIEW)
         // Surveys load only when the request supports them and includes PREVIEW; otherwise the
         // previous request's surveys are dropped.
         if (!(request.supportsSurveys && hasPreview)) {
            surveys.clear()
         } else {
            // The list is cleared only after loading returns, so it keeps the previous surveys
            // while the IO call is pending.
            val loadedSurveys = withContext(Dispatchers.IO) { loadSurveys(request.cubes) }
            surveys.clear()
            surveys.addAll(loadedSurveys)
         }

         // Places are handled one after another in the set's iteration order inside the same
         // coroutine.
         request.supportedPlaces.forEach { place ->
            when (place) {
               Request.Place.HOME_BOTTOM_SHEET -> withContext(Dispatchers.IO) {
                  loadAdvertisements(
                     cubeIds = request.cubes.mapTo(LinkedHashSet()) { it.id },
                     supportedPlace = place,
                  )
               }?.let { emitEffect(OnHomeBottomSheetAdvertisementsReady(it)) }

               // HOME and PREVIEW share one field; when both are requested, the later one
               // overwrites the earlier result and the state is rebuilt after each.
               Request.Place.HOME,
               Request.Place.PREVIEW -> {
                  advertisements = withContext(Dispatchers.IO) {
                     loadAdvertisements(
                        cubeIds = request.cubes.mapTo(LinkedHashSet()) { it.id },
                        supportedPlace = place,
                     )
                  }

                  updateSurveyAndAdState(request)
               }
            }
         }

         // Runs after all advertisements are handled, and collecting the flow keeps this coroutine
         // active until the flow completes.
         if (needToLoadStartupAnnouncements) {
            withContext(Dispatchers.IO) { loadStartupAnnouncement() }
         }
      }
   }

   /**
    * Every value the flow emits becomes a ShowStartupAnnouncement effect; collectLatest cancels an
    * unfinished emission when a newer value arrives.
    */
   private suspend fun loadStartupAnnouncement() {
      startupAnnouncementsUseCase.getStartUpAnnouncements()
         .collectLatest {
            emitEffect(Effect.ShowStartupAnnouncement(it))
         }
   }

   /**
    * Only the first cube is used. An empty set makes first() throw, which the catch turns into an
    * empty list, and a card whose device type name is unknown is left out.
    */
   private suspend fun loadSurveys(cubes: Set<CubeData>): List<Survey> {
      return try {
         val cube = cubes.first()
         val surveys = activeSurveyUseCase.getActiveSurveys(cube.id)
            .mapNotNull { cardIModel ->
               val deviceTypeName = cardIModel.meta?.deviceTypeName ?: cube.deviceTypeName
               val deviceType = DeviceType.fromSupportName(deviceTypeName) ?: return@mapNotNull null

               surveyDataUiMapper.createSurvey(
                  cardModel = cardIModel,
                  cubeId = cube.id,
                  deviceName = cube.deviceName,
                  deviceType = deviceType,
                  mixpanelDeviceType = cube.mixpanelDeviceType
               )
            }
         surveys
      } catch (t: Throwable) {
         PlottLogger.errorLazy(TAG, t) { SURVEYS_FAILURE_MESSAGE }
         emptyList()
      }
   }

   /**
    * With a thank you screen the survey keeps its slot with showFinishItem set; otherwise it is
    * removed, so the next in-app survey, the advertisement or Default is shown. Without an in-app
    * survey the state is only refreshed.
    */
   private fun onSurveyFinished(event: SurveyFinished) {
      findInAppSurvey()?.let { inAppSurvey ->
         if (event.showThankYouScreen) {
            // The survey is replaced in the same position, so the widget
            // shows the finish item instead of being removed.
            surveys[surveys.indexOf(inAppSurvey)] = inAppSurvey.copy(
               showFinishItem = true,
            )
         } else {
            surveys.remove(inAppSurvey)
         }
      }

      // Throws IllegalArgumentException if no LoadAnnouncements event has set currentRequest.
      updateSurveyAndAdState(
         request = requireNotNull(currentRequest)
      )
   }

   private fun onSurveyStarted() {
      findInAppSurvey()?.let { inAppSurvey ->
         surveys[surveys.indexOf(inAppSurvey)] = inAppSurvey.copy(
         )
      }

      // The refresh also re-runs web survey selection, which may open one.
      updateSurveyAndAdState(
         request = requireNotNull(currentRequest)
      )
   }

   /**
    * Only a cancelled daily diary feedback survey sends a result, with no answer, feedback or
    * meta; the cube id is null when the request has no cubes.
    */
   private fun onWebSurveyCancelled() {
      val cardType = webSurveyCardType
      if (cardType != CardModel.Type.DAILY_DIARY_FEEDBACK) {
         return
      }

      viewModelScope.launch(Dispatchers.IO) {
         val cubeId = currentRequest?.cubes?.firstOrNull()?.id
         val results = SurveyResults(
            type = SurveyResults.typeFromCardModel(cardType),
            alnorel = cubeId,
            answer = null,
            feedback = null,
            meta = null
         )

         surveyResultsRepository.sendSurveyResults(results)
      }
   }

   /**
    * Failures while saving are logged and not reported back, so the caller gets no signal.
    */
   private fun sendProcessedBatch(batch: AdvertisementProcessedBatch) {
      viewModelScope.launch(Dispatchers.IO) {
         try {
            advertisementInteractor.saveProcessedBatch(batch)
         } catch (t: Throwable) {
            PlottLogger.errorLazy(TAG, t) { PROCESSED_BATCH_LOADING_FAILURE_MESSAGE }
         }
      }
   }

   /**
    * The three sends run in order in one coroutine, so an exception in one skips the rest and only
    * reaches the logging handler. A positive result is sent as answer 1, any other as 0; the
    * tracking event goes only when both category and action type are set.
    */
   private fun trackSurveyResult(surveyEvent: SurveyResult) {
      val coroutineContext = Dispatchers.IO + CoroutineExceptionHandler { _, t ->
         PlottLogger.errorLazy(TAG, t) { "Cannot track survey result" }
      }
      viewModelScope.launch(coroutineContext) {
         // Send results
         val results = SurveyResults(
            type = surveyEvent.surveyResultType,
            alnorel = surveyEvent.cubeId,
            answer = if (surveyEvent.isSurveyResultPositive) 1 else 0,
            feedback = null,
            meta = Meta(
               finalState = surveyEvent.finalState,
               answerUnit = Meta.AnswerUnit.THUMBS
            )
         )
         surveyResultsRepository.sendSurveyResults(results)
         PlottLogger.info(TAG) { "Survey result sent!" }

         // Send action
         if (surveyEvent.trackingActionCategory != null && surveyEvent.trackingActionType != null) {
            val event = TrackingEvent(
               actionName = TrackingEvent.actionNameFromActionType(surveyEvent.trackingActionType),
               category = surveyEvent.trackingActionCategory,
               value = null
            )
            surveyResultsRepository.sendTrackingEvent(event)
            PlottLogger.info(TAG) { "Action tracked!" }
         }

         surveyEvent.mixpanelSurveyEvent?.let {
            surveyMixpanelEventTracker.trackSurveyEvent(it)
            PlottLogger.info(TAG) { "Mixpanel event sent!" }
         }
      }
   }

   companion object {
      private const val TAG = "AnnouncementViewModel"
      private const val SURVEYS_FAILURE_MESSAGE = "Surveys loading failed"
      private const val PROCESSED_BATCH_LOADING_FAILURE_MESSAGE = "An error occurred during a processed batch loading"
   }
}
