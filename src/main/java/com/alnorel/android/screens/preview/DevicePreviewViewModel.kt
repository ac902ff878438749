/*
 * Drives the preview screen for one camera by turning UI lifecycle and interaction events into
 * state reductions and one-off effects. When the UI resumes, the camera is loaded by id on the IO
 * dispatcher and kept in selectedCamera together with its care thumbnails. It is then rendered,
 * its care subscription and Alexa state are evaluated, the remote video-player config is saved,
 * and status polling starts. A status stream that starts when the UI is created re-renders the
 * selected camera each time a new status arrives. Private timeline layout flags combine with state
 * flags to decide whether the timeline item-type selector is shown, and stopping the UI pauses and
 * disposes the polling.
 */
package com.alnorel.android.screens.preview

import android.content.SharedPreferences
import android.util.Log
import androidx.core.util.Pair
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.symetec.PlottLogger
import com.alnorel.android.common.old.ChainedException
import com.alnorel.android.common.old.IOUtils
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareStatusName
import com.alnorel.android.core.network.entity.care.CubeCareThumbnails
import com.alnorel.android.core.network.entity.care.transformCareSetting
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.remoteconfig.VideoPlayerConfig
import com.alnorel.android.model.types.Capability
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.NewCareRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.GameContext
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase
import com.alnorel.android.screens.preview.timeline.SubscriptionBannerData
import com.alnorel.android.screens.preview.timeline.TimelineAlexaUiState
import com.alnorel.android.screens.rx.SingleUseCase2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

class DevicePreviewViewModel(
    private val loadUserWithCubeUseCase: LoadUserWithCubeUseCase,
    private val allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
    private val petcQueueInfoUseCase: PetcQueueInfoUseCase,
    private val petcPrivacyModeInteractor: PetcPrivacyModeInteractor,
    private val newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository,
    private val careRepository: CareRepository,
    private val newCareRepository: NewCareRepository,
    private val devicePreviewUiModelMapper: DevicePreviewUiModelMapper,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
    private val metricsConsumer: MetricsConsumer,
    private val errorHandler: ErrorHandler
) : BaseViewModel<DevicePreviewEvent, DevicePreviewState, DevicePreviewEffect>() {

    /**
     * The camera being previewed. It is reset to null at the start of every load and set again
     * only after the camera is found, so status updates and click handlers ignore input while a
     * load is in progress.
     */
    private var selectedCamera: PersonalCamera? = null
    /**
     * Thumbnails cached by loadCubeData and read by updateCameraState each time it rebuilds the UI
     * model. This means status and privacy updates reuse them without fetching again.
     */
    private var careThumbnails: CubeCareThumbnails? = null
    /**
     * Tracks the top-navigation visibility reported by the timeline, starting as visible. The
     * visibility handlers use it to ignore repeated reports of the same state.
     */
    private var isTimelineTopNavigationVisible = true
    /**
     * Starts as collapsed. It is read when the top navigation disappears to decide whether the
     * container must be expanded first.
     */
    private var isTimelineContainerCollapsed: Boolean = true

    override fun initialState() = DevicePreviewState()

    /**
     * This returns the pending flag that updateCameraState copies from the camera into
     * shouldIndicateNewSettings, so it is false until a camera has been rendered.
     */
    fun isTimelineAvailable(): Boolean = currentState.shouldIndicateNewSettings

    /**
     * Routes each screen event to its handler. Events that carry a cube id pass it through
     * unchanged.
     */
    override fun handleEvent(event: DevicePreviewEvent) {
        when (event) {
            is DevicePreviewEvent.UiCreated -> onUiCreated()
            is DevicePreviewEvent.UiResumed -> onUiResumed(event.cubeId)
            is DevicePreviewEvent.UiStopped -> onUiStopped()
            is DevicePreviewEvent.OnTimelineTopNavigationVisible -> onTimelineTopNavigationVisible()
            is DevicePreviewEvent.OnTimelineTopNavigationGone -> onTimelineTopNavigationGone()
            is DevicePreviewEvent.OnTimelineContainerCollapsed -> onTimelineContainerCollapsed()
            is DevicePreviewEvent.OnTimelineContainerExpanded -> onTimelineContainerExpanded()
            is DevicePreviewEvent.OnSelectionEnabled -> onSelectionEnabled()
            is DevicePreviewEvent.OnSelectionDisabled -> onSelectionDisabled()
            is DevicePreviewEvent.ShowCareControlsBottomSheet -> showCareControlsBottomSheet()
            is DevicePreviewEvent.OnCareSettingsChange -> applyCareSettings(event.careModeType)
            is DevicePreviewEvent.OnPlayLiveStreamClick -> onPlayLiveStreamClick(event.cubeId)
            is DevicePreviewEvent.OnPrivacyModeClick -> togglePrivacyMode(event.cubeId)
            is DevicePreviewEvent.OnPlayActivityClosed -> onPlayActivityClosed()
            is DevicePreviewEvent.OnFullScreenVideoActivityClosed -> onFullScreenVideoClosed(event.videoId, event.isDailyDiary)
            is DevicePreviewEvent.OnCameraSettingsClick -> onCameraSettingsClick(event.cubeId)
            is DevicePreviewEvent.OnShowAutoSuggestion -> showAutoSuggestionIfNeeded(event.isNavigationActionAvailable)
            is DevicePreviewEvent.OnDeviceDisconnected -> onDeviceDisconnected(event.cubeId)
        }
    }

    /**
     * A disconnect closes the screen only when it is for the camera being previewed. If no camera
     * is loaded yet, the event is dropped.
     */
    private fun onDeviceDisconnected(disconnectedDeviceId: Long) {
        val deviceId = selectedCamera?.cubeModel?.id ?: return
        if (disconnectedDeviceId == deviceId) {
            emitEffect(DevicePreviewEffect.FinishActivity)
        }
    }

    /**
     * The cube model may be null here if the video closes before a camera has loaded.
     */
    private fun onFullScreenVideoClosed(videoId: Long, isDailyDiary: Boolean) {
        emitEffect(
            DevicePreviewEffect.UpdateAnnouncements(
                isAfterStreaming = false,
                cubeModel = selectedCamera?.cubeModel,
                videoId = videoId,
                isDailyDiary = isDailyDiary
            )
        )
    }

    /**
     * Both use cases own subscriptions that outlive individual events, so they are torn down only
     * when the view model itself goes away.
     */
    override fun onCleared() {
        super.onCleared()
        allPersonalCamerasUseCase.dispose()
        petcQueueInfoUseCase.release()
        petcQueueInfoUseCase.dispose()
    }

    /**
     * Emits the care auto-suggestion only when care data exists, it has a suggestion URL, it says
     * the suggestion should be shown, and the screen has no pending navigation action. A missing
     * camera or missing care data is only logged.
     */
    private fun showAutoSuggestionIfNeeded(isNavigationActionAvailable: Boolean) {
        val personalCamera = selectedCamera

        if (personalCamera?.careData != null) {
            val careTrialUrl = selectedCamera?.careData?.getAutoSuggestionUrl()

            if (careTrialUrl != null &&
                selectedCamera?.careData?.shouldShowAutoSuggestion() == true &&
                !isNavigationActionAvailable
            ) {
                emitEffect(DevicePreviewEffect.ShowCareAutoSuggestion(careTrialUrl))
            }
        } else {
            PlottLogger.instance.debugLazy(TAG) { "showAutoSuggestionIfNeed: Personal Camera not found" }
        }
    }

    /**
     * Unlike expansion, collapsing is also forwarded to the view as an effect.
     */
    private fun onTimelineContainerCollapsed() {
        isTimelineContainerCollapsed = true
        emitEffect(DevicePreviewEffect.OnTimelineContainerCollapsed)
    }

    private fun onTimelineContainerExpanded() {
        isTimelineContainerCollapsed = false
    }

    /**
     * Runs once per transition from visible to gone, because repeated reports return at the first
     * check. A collapsed container is expanded before the navigation flag is cleared. The state is
     * reduced only when the selector is currently shown, which avoids a needless state copy.
     */
    private fun onTimelineTopNavigationGone() {
        if (!isTimelineTopNavigationVisible) {
            return
        }

        if (isTimelineContainerCollapsed) {
            emitEffect(DevicePreviewEffect.ExpandTimelineContainer)
        }

        isTimelineTopNavigationVisible = false

        if (!currentState.isTimelineItemTypeSelectorVisible) {
            return
        }

        reduceState {
            copy(isTimelineItemTypeSelectorVisible = false)
        }
    }

    /**
     * The flag is recorded even when care or daily diary is disabled. In that case the selector
     * keeps its current visibility. Otherwise the selector is shown unless selection mode is
     * active.
     */
    private fun onTimelineTopNavigationVisible() {
        if (isTimelineTopNavigationVisible) {
            return
        }

        isTimelineTopNavigationVisible = true

        if (!isCareAndDailyDiaryEnabled()) {
            return
        }

        val isTimelineItemTypeSelectorVisible = !currentState.isSelectionEnabled

        reduceState {
            copy(isTimelineItemTypeSelectorVisible = isTimelineItemTypeSelectorVisible)
        }
    }

    /**
     * The status stream is subscribed here once per view model, while camera loading happens on
     * every resume.
     */
    private fun onUiCreated() {
        showLoadingState()
        observeCubeStatus()
    }

    private fun onUiResumed(cubeId: Long) {
        loadCubeData(cubeId)
    }

    private fun onUiStopped() {
        releasePollingResources()
    }

    /**
     * Called on stop. It pauses and clears the status queue, then disposes it and the privacy
     * interactor. resumeCameraStatusPolling re-adds the cube id and resumes polling after the next
     * successful load.
     */
    private fun releasePollingResources() {
        petcQueueInfoUseCase.pause()
        petcQueueInfoUseCase.clear()
        petcQueueInfoUseCase.dispose()
        petcPrivacyModeInteractor.dispose()
    }

    /**
     * Polls through the queue use case only for cameras flagged shouldUsePetcForStatus. Privacy
     * mode is observed only when the camera also has the PRIVACY_MODE capability. Cameras without
     * the flag get no polling here, so they keep the OFFLINE status set during loading until the
     * status stream reports otherwise.
     */
    private fun resumeCameraStatusPolling() {
        val personalCameraCubeModel = selectedCamera?.cubeModel ?: return

        if (personalCameraCubeModel.shouldUsePetcForStatus) {
            val cameraModel = selectedCamera?.cubeModel ?: return
            petcQueueInfoUseCase.addCubeId(cameraModel.id)
            petcQueueInfoUseCase.resume()
            val capabilities = cameraModel.capabilities
            if (capabilities.contains(Capability.PRIVACY_MODE)) {
                viewModelScope.launch(Dispatchers.IO) {
                    // distinctUntilChanged drops repeated emissions, and collectLatest cancels
                    // handling of an older value when a newer one arrives.
                    petcPrivacyModeInteractor.init(setOf(cameraModel.id)).distinctUntilChanged()
                        .collectLatest { cube ->
                            selectedCamera?.apply {
                                // Re-renders only when the privacy status actually differs from
                                // the currently selected camera's, so unchanged updates cause no
                                // state reduction.
                                if (this.cubeModel.privacyModeStatus != cube.privacyModeStatus) {
                                    cameraModel.privacyModeStatus = cube.privacyModeStatus
                                    updateCameraState(this)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * All three conditions must hold. For example, a free legacy plan never qualifies, even when a
     * repeat trial is suggested and an upgrade history exists.
     */
    private fun isRepeatTrialEligible(careData: CareData): Boolean =
        careData.isSuggestRepeatTrial() &&
                careData.getUpgradeVideoHistory() != null &&
                !careData.isFreeLegacyPlan()

    /**
     * Does nothing until a camera with care settings is loaded.
     */
    private fun showCareControlsBottomSheet() {
        val personalCamera = selectedCamera ?: return
        val careSettings = personalCamera.careSettings ?: return
        emitEffect(
            DevicePreviewEffect.ShowCareControlsBottomSheet(
                personalCamera.cubeModel.id,
                careSettings,
                personalCamera.isOwnCamera
            )
        )
    }

    private fun showLoadingState() {
        reduceState {
            copy(isLoading = true)
        }
    }

    private fun updateDeviceResource(cubeModel: CubeModel) {
        metricsConsumer.updateDeviceResource(
            cubeModel.softVersion,
            cubeModel.owner.id,
            cubeModel.id,
            cubeModel.prodVersion,
            cubeModel.deviceIdentifier
        )
    }

    /**
     * Every render clears the loading flag. The mapper combines the camera with whatever
     * thumbnails are cached, which may be null for cameras without the CARE capability.
     */
    private fun updateCameraState(personalCamera: PersonalCamera) {
        val camera = devicePreviewUiModelMapper.buildCameraFromCareThumbnails(personalCamera, careThumbnails)
        reduceState {
            copy(
                isLoading = false,
                devicePreviewUiModel = camera,
                shouldIndicateNewSettings = personalCamera.isPending
            )
        }
    }

    /**
     * Derives care-related state and effects from the camera's care data in a fixed order:
     * selector visibility, device metrics, subscription restore or reminder banners, at most one
     * care effect, the subscription banner, and finally an announcements update.
     */
    private fun handleCareData(personalCamera: PersonalCamera) {
        val careData = personalCamera.careData
        val cubeModel = personalCamera.cubeModel
        val cubeId = cubeModel.id
        // The status name counts only while the care bundle is active. An inactive bundle yields
        // null here, and neither restore nor reminder is then shown.
        val subscriptionStatus = careData?.getSubscriptionStatusName()?.takeIf { careData.isCareBundleActive() }
        val isSubscriptionCanceledOrUnpaid = subscriptionStatus == CareStatusName.CANCELED
            || subscriptionStatus == CareStatusName.UNPAID
        val careBundleRenewUrl = careData?.getCareBundleRenewUrl()
        // For example, with care and daily diary both enabled, the top navigation visible and
        // selection off, the selector is shown. If any of these is false, it is hidden.
        val isTimelineItemTypeSelectorVisible = isCareAndDailyDiaryEnabled() && isTimelineTopNavigationVisible && !currentState.isSelectionEnabled

        reduceState {
            copy(isTimelineItemTypeSelectorVisible = isTimelineItemTypeSelectorVisible)
        }
        updateDeviceResource(cubeModel)

        // CANCELED or UNPAID shows the restore banner and PAST_DUE shows the reminder. Both carry
        // the renew URL, and any other status leaves the banner flags as they are.
        when {
            isSubscriptionCanceledOrUnpaid -> {
                reduceState {
                    copy(
                        isCareBundleRestoreVisible = true,
                        careBundleRenewUrl = careBundleRenewUrl
                    )
                }
            }
            subscriptionStatus == CareStatusName.PAST_DUE -> {
                reduceState {
                    copy(
                        isCareBundleReminderVisible = true,
                        careBundleRenewUrl = careBundleRenewUrl
                    )
                }
            }
        }
        when {
            careData?.configuration != null && isRepeatTrialEligible(careData) -> {
                emitEffect(
                    DevicePreviewEffect.ShowRepeatTrial(
                        cubeId,
                        requireNotNull(careData.getSubscriptionId()),
                        personalCamera.isOwnCamera,
                        requireNotNull(careData.getUpgradeVideoHistory())
                    )
                )
            }
            careData?.configuration != null && careData.isCareEnabled().not() -> {
                emitEffect(
                    DevicePreviewEffect.ShowZeroHistory(
                        cubeId,
                        requireNotNull(careData.getSubscriptionId()),
                        personalCamera.isOwnCamera,
                        careData.getUpgradeVideoHistory()
                    )
                )
            }
            careData?.areCareVideosAvailable() == true -> {
                emitEffect(
                    DevicePreviewEffect.ShowCareVideos(
                        cubeId,
                        requireNotNull(careData.getSubscriptionId()),
                        personalCamera.isOwnCamera
                    )
                )
            }
        }
        // The banner is only ever switched on here. When no banner data can be built, an earlier
        // visible banner is not hidden.
        createSubscriptionBannerData(personalCamera.isOwnCamera, careData)?.let { bannerData ->
            reduceState {
                copy(
                    isSubscriptionBannerVisible = true,
                    subscriptionBannerData = bannerData
                )
            }
        }
        emitEffect(
            DevicePreviewEffect.UpdateAnnouncements(
                isAfterStreaming = false,
                cubeModel = personalCamera.cubeModel
            )
        )
    }

    /**
     * Builds a banner only for the user's own camera whose care data has a non-blank status
     * message and action. Because a null careData makes the message check false, null care data
     * always yields null even though the earlier checks let it through. It also returns null when
     * the subscription or its status is missing.
     */
    private fun createSubscriptionBannerData(isOwnCamera: Boolean, careData: CareData?): SubscriptionBannerData? {
        return if (
            isOwnCamera &&
            (careData == null || careData.isAllowed) &&
            (careData == null || careData.isCareAvailable()) &&
            careData?.getSubscriptionStatusMessage().isNullOrBlank().not() &&
            careData?.getSubscriptionStatusAction().isNullOrBlank().not()
        ) {
            val subscription = careData?.subscription
            val subscriptionStatus = subscription?.status ?: return null

            SubscriptionBannerData(
                subscriptionId = subscription.id,
                careStatusName = subscriptionStatus.name,
                careStatusMessage = subscriptionStatus.message,
                careStatusAction = subscriptionStatus.action
            )
        } else {
            null
        }
    }

    /**
     * Returns null without a network call for cameras lacking the CARE capability. Otherwise it
     * requests thumbnails for this single cube and picks the entry whose cube id matches, which is
     * null if none does.
     */
    private suspend fun loadCareThumbnails(personalCamera: PersonalCamera): CubeCareThumbnails? {
        val cubeModel = personalCamera.cubeModel
        if (!cubeModel.capabilities.contains(Capability.CARE)) {
            return null
        }

        val cubeCareThumbnailsList = newCareRepository.getCareThumbnails(listOf(cubeModel.id))
        return cubeCareThumbnailsList.firstOrNull { it.cubeId == personalCamera.cubeModel.id }
    }

    private fun handleAlexaState(personalCamera: PersonalCamera) {
        // If the camera has no Alexa state, the returns inside the arguments exit the method, and
        // no Alexa effect is emitted.
        val alexaUiState = TimelineAlexaUiState(
            isVisible = personalCamera.hasAlexa(),
            isMicOn = personalCamera.alexaState?.isMicOn() ?: return,
            isAvailable =
            personalCamera.cubeStatusType == CubeStatusType.ONLINE &&
                    !personalCamera.isUpdating &&
                    personalCamera.isOwnCamera,
            isConnected = personalCamera.alexaState?.isAlexaOn() ?: return
        )

        emitEffect(DevicePreviewEffect.HandleAlexa(alexaUiState))
    }

    /**
     * Logs the missing camera as an error with a synthetic exception for its stack trace, then
     * closes the screen.
     */
    private fun onCubeDataNotFound(cubeId: Long) {
        val error = "Personal camera data was not found, cubeId = $cubeId"
        PlottLogger.instance.errorWithThrowable(TAG, IllegalArgumentException(error), error)
        emitEffect(DevicePreviewEffect.FinishActivity)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun saveVideoPlayerConfig() {
        // Any failure while parsing the remote JSON, as well as a null result, exits without
        // touching the stored preferences.
        val videoPlayerConfig = runCatching {
            gson.fromJson(
                firebaseRemoteConfig.getString("videoPlayer"),
                VideoPlayerConfig::class.java
            )
        }.getOrNull() ?: return
        val editor = sharedPreferences.edit()
        // Reset all previously stored capability slots
        for (i in 0 until 6) {
            editor.putString(String.format("VIDEO_PLAYER_CONFIG_%s", i), null)
        }
        // Preferences without capabilities are dropped before indexing, so the slot indices stay
        // contiguous. Each value has the form filter type name, first capability and comma-joined
        // values, separated by colons. For example, valueSet [1, 2] gives a value ending ":1,2",
        // while a null valueSet ends in the text "null".
        videoPlayerConfig.preferences?.capabilityPreferences
            ?.filter { it.capabilities().isNotEmpty() }
            ?.forEachIndexed { index, preference ->
                val valueString = preference.valueSet?.joinToString(",")
                val formattedValue = "${preference.filterType().name}:${preference.capabilities()[0]}:$valueString"
                editor.putString(
                    String.format("VIDEO_PLAYER_CONFIG_%s", index),
                    formattedValue
                )
            }
        editor.apply()
    }

    /**
     * Only stops the loading indicator. The previously rendered model and a null selectedCamera
     * remain.
     */
    private fun showErrorState() {
        reduceState {
            copy(isLoading = false)
        }
    }

    /**
     * Returns false when no camera or care data is loaded. Both features must be enabled for the
     * timeline item-type selector to be allowed.
     */
    private fun isCareAndDailyDiaryEnabled(): Boolean {
        val isCareEnabled = selectedCamera?.careData?.isCareEnabled() ?: false
        val isDailyDiaryEnabled = selectedCamera?.careData?.isDailyDiaryEnabled() ?: false

        return isCareEnabled && isDailyDiaryEnabled
    }

    /**
     * Disposes any earlier request before setting the new user and cube, so only the latest click
     * delivers a result. On success it opens the play screen with the loaded cube and user, and on
     * error it shows the throwable's message.
     */
    private fun openPlayScreen(cubeId: Long, userId: Int) {
        loadUserWithCubeUseCase.dispose()
        loadUserWithCubeUseCase.setUserAndCube(userId, cubeId)
        loadUserWithCubeUseCase.execute2(object : SingleUseCase2.Subscriber<Pair<Cube, UserProfile>?> {
            public override fun onSuccess(result: Pair<Cube, UserProfile>?) {
                val cube = result!!.first
                val user = result.second

                PlottLogger.instance.infoLazy(TAG) { "Opening Play Screen for cube with id=${cube.id}..." }
                emitEffect(DevicePreviewEffect.OpenPlayScreen(cube, user))
            }

            public override fun onError(throwable: Throwable) {
                PlottLogger.instance.errorLazy(TAG, throwable) { "Fail to load cube/user to start play" }
                emitEffect(DevicePreviewEffect.ShowErrorMessage(throwable.message))
            }
        })
    }

    /**
     * Negative ids are only logged and ignored. Otherwise the previous selection and status queue
     * are cleared and the earlier camera request is disposed before the new load starts.
     */
    private fun loadCubeData(cubeId: Long) {
        if (cubeId < 0) {
            val exception = IllegalArgumentException("cubeId can't be less than 1: $cubeId")
            PlottLogger.instance.errorLazy(TAG, exception) { "loadCubeData: Incorrect cubeId" }
            return
        }

        showLoadingState()
        selectedCamera = null
        petcQueueInfoUseCase.clear()
        allPersonalCamerasUseCase.dispose()
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                allPersonalCamerasUseCase.setCubeId(cubeId)

                // If the list has no camera with this id, onCubeDataNotFound runs and the
                // coroutine ends without rendering.
                val personalCamera = allPersonalCamerasUseCase.getPersonalCameras()
                    .await()
                    .firstOrNull { it.cubeModel.id == cubeId }
                    ?: return@launch onCubeDataNotFound(cubeId)

                // The status is forced to OFFLINE until polling or the status stream reports a
                // real one, so the play button stays inactive for a freshly loaded camera.
                personalCamera.cubeStatusType = CubeStatusType.OFFLINE
                selectedCamera = personalCamera
                // The thumbnails must be cached before updateCameraState, because the mapper reads
                // the field rather than taking them as a parameter.
                careThumbnails = loadCareThumbnails(personalCamera)

                updateCameraState(personalCamera)
                handleCareData(personalCamera)
                handleAlexaState(personalCamera)
                saveVideoPlayerConfig()
                emitEffect(DevicePreviewEffect.DeviceLoaded)
                // Polling starts last, after the camera is selected and rendered, so incoming
                // statuses and privacy updates apply to a fully set-up camera.
                resumeCameraStatusPolling()
            }.onFailure { throwable ->
                onCubeLoadError(throwable)
            }
        }
    }

    /**
     * Collects for the lifetime of viewModelScope. Statuses arriving while no camera is selected
     * are logged and otherwise discarded.
     */
    private fun observeCubeStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            petcQueueInfoUseCase.executeObservable()
                .asFlow()
                .collect { cubeStatusBundleDto ->
                    val oldStatus = selectedCamera?.cubeModel?.cubeStatusType
                    Log.d(TAG, "Old status = $oldStatus")
                    Log.d(TAG, "New status - ${CubeStatusType.from(cubeStatusBundleDto)}")
                    selectedCamera?.apply {
                        // Each status re-renders the camera and re-evaluates Alexa availability,
                        // which depends on the camera being ONLINE.
                        cubeStatusType = CubeStatusType.from(cubeStatusBundleDto)
                        updateCameraState(this)
                        handleAlexaState(this)
                    }
                }
        }
    }

    /**
     * Clears the cached care videos for this cube and marks the settings indicator as seen before
     * the settings screen opens.
     */
    private fun onCameraSettingsClick(cubeId: Long) {
        careRepository.clearCareVideos(cubeId)
        newFeaturesIndicatorRepository.markIndicatorSeen(
            NewFeaturesIndicatorRepository.Type.CAMERA_PREVIEW_SETTINGS
        )
    }

    /**
     * Replaces the care settings with a version transformed for the chosen mode and re-renders. If
     * the camera has no care settings, they stay null.
     */
    private fun applyCareSettings(careModeType: CareModeType) {
        selectedCamera?.let { personalCamera ->
            personalCamera.careSettings = personalCamera.careSettings?.transformCareSetting(careModeType)
            updateCameraState(personalCamera)
        }
    }

    /**
     * Logs the raw throwable, maps it through the error handler, reports the mapped error wrapped
     * with context, and stops the loading indicator.
     */
    private fun onCubeLoadError(throwable: Throwable) {
        PlottLogger.instance.errorLazy(TAG, throwable) { "An error occurred during a cube data loading" }
        val throwable = errorHandler.handleError(throwable)
        IOUtils.reportIfNotNetworkException(ChainedException("Can not load cubes", throwable))
        showErrorState()
    }

    /**
     * After the play screen closes, the care trial wizard is shown when a subscription id exists
     * and the wizard is due. Otherwise announcements are refreshed as after streaming. A missing
     * camera or missing care data is logged as an error, but announcements are still refreshed.
     */
    private fun onPlayActivityClosed() {
        when {
            selectedCamera?.careData != null -> {
                val careId = selectedCamera?.careData?.getSubscriptionId()
                if (careId != null && selectedCamera?.careData?.shouldShowTrialWizard() == true) {
                    emitEffect(DevicePreviewEffect.ShowCareTrial(careId))
                } else {
                    emitEffect(
                        DevicePreviewEffect.UpdateAnnouncements(
                            isAfterStreaming = true,
                            cubeModel = selectedCamera?.cubeModel
                        )
                    )
                }
            }
            else -> {
                PlottLogger.instance.errorLazy(TAG, IllegalStateException("Personal Camera should not be null")) { "onPlayActivityClosed: PersonalCamera not found" }
                emitEffect(
                    DevicePreviewEffect.UpdateAnnouncements(
                        isAfterStreaming = true,
                        cubeModel = selectedCamera?.cubeModel
                    )
                )
            }
        }
    }

    /**
     * Live streaming is allowed only when the camera is ONLINE or BUSY, so any other status, such
     * as the OFFLINE set during loading, ignores the click. The device context is saved before the
     * play request starts.
     */
    private fun onPlayLiveStreamClick(cubeId: Long) {
        selectedCamera?.let {
            val status = it.cubeStatusType
            if (status != CubeStatusType.ONLINE && status != CubeStatusType.BUSY) {
                return
            }

            careRepository.clearCareVideos(cubeId)
            GameContext.saveDeviceContext(sharedPreferences, it.cubeModel)
            openPlayScreen(cubeId, it.cubeModel.owner.id)
        }
    }

    /**
     * Passes the cube id with a false second argument. Any resulting privacy status change arrives
     * through the privacy flow observed in resumeCameraStatusPolling.
     */
    private fun togglePrivacyMode(cubeId: Long) {
        petcPrivacyModeInteractor.togglePrivacyMode(cubeId, false)
    }

    /**
     * Leaving selection mode restores the selector when care and daily diary are enabled and the
     * top navigation is visible.
     */
    private fun onSelectionDisabled() {
        val isTimelineItemTypeSelectorVisible = isCareAndDailyDiaryEnabled() && isTimelineTopNavigationVisible
        reduceState {
            copy(
                isSelectionEnabled = false,
                isTimelineItemTypeSelectorVisible = isTimelineItemTypeSelectorVisible
            )
        }
    }

    /**
     * Selection mode always hides the selector, whatever the care or navigation state.
     */
    private fun onSelectionEnabled() {
        reduceState {
            copy(
                isSelectionEnabled = true,
                isTimelineItemTypeSelectorVisible = false
            )
        }
    }

    companion object {
        private const val TAG = "DevicePreviewViewModel"
    }
}
