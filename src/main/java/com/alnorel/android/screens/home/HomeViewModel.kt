/*
 * Drives the home screen: it loads the user's info and personal devices, merges camera, care
 * thumbnail, tracker and fountain data into device preview models, and turns UI events into state
 * changes and one-off effects. refreshDevicesList fills the shared cameras list, then starts
 * background sources (a thumbnail ticker, the status queue, privacy mode, geofence sync, tracker
 * and fountain state streams), and each of them calls updateDevicesState when new data arrives.
 * updateDevicesState rebuilds the whole State from the cached fields, so each source only
 * overwrites its own field and re-renders. While a drag reorder runs, stateUpdatesEnabled is false
 * and setState drops updates. UiCreated starts the status queue collector and the subscription
 * check, UiStarted reloads the devices, and UiStopped cancels the per-session jobs.
 */
package com.alnorel.android.screens.home

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.CareState
import com.symetec.ConnectEffect
import dagger.Lazy
import com.symetec.DeviceKind
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.asFlow
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.network.entity.avs.AlexaState
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CubeCareThumbnails
import com.alnorel.android.core.network.entity.care.transformCareSetting
import com.alnorel.android.core.network.entity.user.UserDevicesOrder
import com.alnorel.android.core.repository.NewCubeRepository
import com.alnorel.android.extensions.moveElement
import com.alnorel.android.helpers.tickerFlow
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.model.CubeWifiNetworkQualitySignalMapper
import com.alnorel.android.model.types.Capability
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.repositories.NewCareRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.collectCapabilities
import com.alnorel.android.screens.findCameraWithHighestId
import com.alnorel.android.screens.findLatestTracker
import com.alnorel.android.screens.getPrimaryCamera
import com.alnorel.android.screens.getPrimaryLaserCamera
import com.alnorel.android.screens.getPrimaryTreatCamera
import com.alnorel.android.screens.hasCareEnabledCamera
import com.alnorel.android.screens.hasDailyDiaryCamera
import com.alnorel.android.screens.hasMotionZoneCamera
import com.alnorel.android.screens.toDeviceInfoShort
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatchContentStatus
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingDevice
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInitData
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.onboarding.domain.toTrackerType
import com.alnorel.android.screens.onboarding.ui.OnboardingDeviceArgument
import com.alnorel.android.screens.onboarding.ui.OnboardingDevicesInfo
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerUiModel
import com.alnorel.android.screens.onboarding.ui.describeActions
import com.alnorel.android.screens.onboarding.ui.toNavigationAction
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository
import com.alnorel.android.superapp.SuperappManager
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@Suppress("LargeClass")
class HomeViewModel(
    private val getHomeUserInfoUseCase: GetHomeUserInfoUseCase,
    private val getAllPersonalCamerasUseCase: AllPersonalCamerasUseCase,
    private val newCareRepository: NewCareRepository,
    private val petcQueueInfoUseCase: PetcQueueInfoUseCase,
    private val privacyModeInteractor: PetcPrivacyModeInteractor,
    private val mapper: DevicePreviewUiModelMapper,
    private val cubeWifiNetworkQualitySignalMapper: CubeWifiNetworkQualitySignalMapper,
    private val geofencesRepository: GeofencesRepository,
    private val newCubeRepository: NewCubeRepository,
    private val onboardingTrackerInteractor: OnboardingTrackerInteractor,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val remoteConfig: FirebaseRemoteConfig,
    private val localPreferences: SharedPreferences,
    private val superappManagerLazy: Lazy<SuperappManager>,
    private val mixpanelEventTracker: MixpanelEventTracker
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Filled by getOnboardingTracker; while it is null, the handlers that read it emit nothing.
     */
    private var onboardingArgs: OnboardingTrackerInitDataArguments? = null

    /**
     * Guards trackOnboardingShown so a displayed session is counted at most once per ViewModel.
     */
    private var isOnboardingShown = false
    /**
     * Set once EnableDevicesReordering has been emitted, so later re-renders don't emit it again.
     */
    private var reorderingTooltipShown = false
    /**
     * Stays false until getSubscriptions succeeds; it picks the target of the onboarding success
     * CTA.
     */
    private var isWebStoreEligible = false
    /**
     * Cleared after the first ShowAnnouncements effect, so announcements are offered once per
     * ViewModel.
     */
    private var announcementsPending = true

    /**
     * Each job is cancelled before it is replaced, so at most one collector per source feeds the
     * cached fields.
     */
    private var trackerUpdatesJob: Job? = null
    private var fountainUpdatesJob: Job? = null
    private var privacyModeJob: Job? = null
    private var onboardingFinishJob: Job? = null
    private var careThumbnailsJob: Job? = null

    /**
     * Stays null until the first load; names then fall back to an empty string and reordering
     * cannot be saved.
     */
    private var userInfo: HomeUserInfo? = null
    private var launchedFromNavigation = false
    private var onboardingTracker: OnboardingTrackerUiModel? = null
    /**
     * The shared device list that every other source is mapped against. Alexa and care changes
     * mutate its elements in place, then re-render.
     */
    private var cameras: List<PersonalCamera> = listOf()
    private var trackerStates: List<CareState.CareSnapshot.TrackerItem> = listOf()
    private var fountainStates: List<CareState.CareFilter.FountainListItem> = listOf()
    private var careThumbnails: List<CubeCareThumbnails> = listOf()
    /**
     * Cleared on DevicesReorderingStarted and set back when reordering finishes or the UI stops.
     */
    private var stateUpdatesEnabled = true

    /**
     * distinctUntilChanged skips repeated identical emissions. collectLatest drops an unfinished
     * re-render when a newer status arrives.
     */
    private fun initPrivacyModeStatusUpdateJob(cubeIds: Set<Long>): Job =
        viewModelScope.launch {
            privacyModeInteractor.init(cubeIds)
                .distinctUntilChanged()
                .collectLatest { updateDevicesState() }
        }

    /**
     * Failures are only logged, so callers such as the FountainClicked handler go on to their next
     * step even if initialization threw.
     */
    private suspend fun initializeFountainSuperappManager() {
        try {
            requireSuperappManager().safeInitialize(DeviceKind.FOUNTAIN)
        } catch (t: Throwable) {
            // Rethrowing cancellation lets the enclosing coroutine stop instead of being logged as
            // an initialization failure.
            if (t is CancellationException) throw t
            PlottLogger.errorLazy("HomeViewModel", t) { "Fail to initialize fountain" }
        }
    }

    /**
     * Initializes the tracker SDK, then hands it the device ids to work with. Any failure except
     * cancellation is logged and swallowed.
     */
    private suspend fun initializeTrackerSuperappManager(listDeviceIds: List<Long>) {
        try {
            requireSuperappManager().safeInitialize(DeviceKind.TRACKER)
            requireSuperappManager().trackAlnorelDevice.postIncoming(ConnectEffect.UiEffect.InitDeviceList(listDeviceIds))
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            PlottLogger.errorLazy(
                "HomeViewModel",
                t
            ) { "Fail to synchronize tracker token" }
        }
    }

    /**
     * Without any tracker device this returns before touching the superapp manager. Otherwise it
     * starts initialization on IO and, separately, subscribes to the tracker state stream.
     */
    private fun initializeTrackerUpdates() {
        val trackerIds = cameras.filter { it.cubeModel.deviceType == DeviceType.AlnorelTracker }
        if (trackerIds.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            initializeTrackerSuperappManager(trackerIds.map { it.cubeModel.id })
        }

        // The new subscription is launched right away and does not wait for the initialization
        // above; states that arrive before it finishes are still collected.
        trackerUpdatesJob?.cancel()
        trackerUpdatesJob = requireSuperappManager()
            .trackAlnorelDevice
            .state
            .onEach { trackerData ->
                PlottLogger.debugLazy("HomeViewModel") {
                    "New tracker state is received: ${trackerData?.toString() ?: "null"}"
                }
                // Null tracker states are logged but ignored, so the last known trackerStates stay
                // on screen.
                if (trackerData != null) {
                    trackerStates = trackerData.items
                    updateDevicesState()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun openAddDeviceScreen() {
        emitEffect(Effect.OpenAddDeviceScreen)
    }

    /**
     * A camera with Alexa on opens the controls dialog, using the mic flag or false when the state
     * is missing. An owned camera with Alexa off opens sign-in. Any other case throws. An unknown
     * cubeId does nothing.
     */
    private fun handleAlexaClicked(cubeId: Long) {
        findCameraByCubeId(cubeId)?.let { personalCamera ->
            if (personalCamera.isAlexaOn) {
                val isMicOn = personalCamera.alexaState?.isMicOn() ?: false
                emitEffect(
                    Effect.ShowAlexaControlsDialog(
                        cubeId = cubeId,
                        alexaMicOn = isMicOn,
                        isOwner = personalCamera.isOwnCamera
                    )
                )

            } else if (personalCamera.isOwnCamera) {
                emitEffect(Effect.ShowAlexaSignInScreen(cubeId = cubeId))

            } else {
                throw IllegalArgumentException("Trying to sign in to not own camera")
            }
        }
    }

    /**
     * Only the cached camera is changed, to Alexa off with mic off, and the list is re-rendered.
     */
    private fun handleAlexaLogout(cubeId: Long) {
        findCameraByCubeId(cubeId)?.let { camera ->
            camera.alexaState = AlexaState(alexaState = false, isMicOn = false)
            updateDevicesState()
        }
    }

    /**
     * Keeps the current Alexa on/off value, or false if there is no state, and replaces only the
     * mic flag.
     */
    private fun handleAlexaSettingsChanged(cubeId: Long, micOn: Boolean) {
        findCameraByCubeId(cubeId)?.let { camera ->
            camera.alexaState = AlexaState(
                alexaState = camera.alexaState?.isAlexaOn() ?: false,
                isMicOn = micOn
            )
            updateDevicesState()
        }
    }

    private fun openAllOnboardingTrackerActions() {
        onboardingArgs?.let { arguments ->
            emitEffect(Effect.OpenAllOnboardingTrackerActionsScreen(arguments))
        }
    }

    /**
     * Nothing is emitted unless the camera exists and has care settings.
     */
    private fun handleCareClicked(cubeId: Long) {
        val camera = findCameraByCubeId(cubeId)
        val careSettings = camera?.careSettings

        if (camera != null && careSettings != null) {
            emitEffect(
                Effect.ShowCareControls(
                    cubeId = cubeId, careSettings = careSettings, isOwnCamera = camera.isOwnCamera
                )
            )
        }
    }

    /**
     * A camera without care settings keeps null. Otherwise the settings are rebuilt for the chosen
     * mode.
     */
    private fun handleCareSettingsChanged(cubeId: Long, careMode: CareModeType) {
        findCameraByCubeId(cubeId)?.let { camera ->
            camera.careSettings = camera.careSettings?.let { it.transformCareSetting(careMode) }
            updateDevicesState()
        }
    }

    /**
     * Null positions or an unchanged position, for example 2 to 2, skip the server call and only
     * re-enable state updates.
     */
    private fun onDevicesReorderingFinished(startPosition: Int?, endPosition: Int?) {
        if (
            startPosition == null ||
            endPosition == null ||
            startPosition == endPosition
        ) {
            stateUpdatesEnabled = true
            return
        }
        // The order is saved for the user as the full list of device ids in their new order.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val reorderedDevices = cameras
                    .takeIf { it.isNotEmpty() }
                    ?.toMutableList()
                    ?.moveElement(from = startPosition, to = endPosition)
                val userId = userInfo?.userId
                if (reorderedDevices == null || userId == null) return@launch
                newCubeRepository.updateDevicesOrder(
                    userId = userId,
                    userDevicesOrder = UserDevicesOrder(
                        alnorelIds = reorderedDevices.map { it.cubeModel.id }
                    )
                )
                // The cached list is replaced only after updateDevicesOrder returns. If the
                // request throws, the old order stays and is re-rendered below.
                cameras = reorderedDevices
            }.onFailure { t ->
                PlottLogger.errorLazy("HomeViewModel", t) { "Failed to update devices order" }
            }
            // Updates are enabled again before the re-render, because setState would otherwise
            // drop it.
            stateUpdatesEnabled = true
            updateDevicesState()
        }
    }

    /**
     * Reports the page as SEEN, with the announcement's contentId as its name and the current time
     * in ISO-8601 form from Instant.toString. advertisementName only goes to analytics.
     */
    private fun onNewFeatureAnnouncementViewed(
        advertisementId: Long,
        advertisementName: String,
        announcement: AdvertisementUiModel,
        pageNumber: Int
    ) {
        emitEffect(
            Effect.SendNewFeatureAnnouncementViewedProcessedBatch(
                processedBatch = AdvertisementProcessedBatch(
                    id = advertisementId,
                    name = announcement.contentId,
                    status = AdvertisementProcessedBatchContentStatus.SEEN,
                    version = announcement.version,
                    date = Instant.now().toString()
                )
            )
        )
        mixpanelEventTracker.trackAnnouncementScrolled(
            announcementName = advertisementName,
            featureName = announcement.contentId,
            pageNumber = pageNumber
        )
    }

    /**
     * Dispatches each onboarding action to its target. Tracker actions use the last tracker info,
     * treat and laser actions their own camera, and the other camera actions the last setup camera
     * info. Missing info silently skips navigation.
     */
    private fun onOnboardingActionClicked(onboardingActionType: OnboardingActionType) {
        val trackerDeviceInfo = onboardingArgs?.info?.lastSetupTrackerInfo
        val careInfo = onboardingArgs?.info?.lastSetupCameraInfo
        val treatsCamInfo = onboardingArgs?.info?.lastSetupTreatsCamInfo
        val laserCamInfo = onboardingArgs?.info?.lastSetupLaserCamInfo
        when (onboardingActionType) {
            // Both setup actions are ignored here.
            OnboardingActionType.SETUP_DEVICE,
            OnboardingActionType.SETUP_TRACKER,
            -> {
                // Do nothing for setup device or tracker actions
            }

            OnboardingActionType.TOSS_TREAT -> navigateToOnboardingAction(
                cubeId = treatsCamInfo?.cubeId,
                userId = treatsCamInfo?.ownerUserId,
                isCubeOwner = treatsCamInfo?.isCubeOwner,
                actionType = onboardingActionType
            )

            OnboardingActionType.PLAY_WITH_LASER -> navigateToOnboardingAction(
                cubeId = laserCamInfo?.cubeId,
                userId = laserCamInfo?.ownerUserId,
                isCubeOwner = laserCamInfo?.isCubeOwner,
                actionType = onboardingActionType
            )

            OnboardingActionType.ADD_YOUR_PET -> emitEffect(Effect.OpenAddPetScreen)

            OnboardingActionType.CHECK_VIDEO_HISTORY -> openOnboardingDevicePreview()

            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> emitEffect(
                Effect.ShowOnboardingActionExplanationScreen(
                    onboardingActionType
                )
            )

            OnboardingActionType.DAILY_DIARY -> emitEffect(
                Effect.ShowOnboardingActionExplanationScreen(
                    onboardingActionType
                )
            )

            OnboardingActionType.SETUP_MOTION_ZONE -> emitEffect(
                Effect.ShowOnboardingSetupMotionZoneActionExplanationScreen(careInfo?.cubeModel)
            )

            OnboardingActionType.ADJUST_MOTION_SETTINGS -> navigateToOnboardingAction(
                cubeId = careInfo?.cubeId,
                userId = careInfo?.ownerUserId,
                isCubeOwner = careInfo?.isCubeOwner,
                actionType = onboardingActionType
            )

            OnboardingActionType.START_THREE_LIVE_STREAMS -> navigateToOnboardingAction(
                cubeId = careInfo?.cubeId,
                userId = careInfo?.ownerUserId,
                isCubeOwner = careInfo?.isCubeOwner,
                actionType = onboardingActionType
            )

            OnboardingActionType.SETUP_GEOFENCE -> navigateToOnboardingAction(
                cubeId = careInfo?.cubeId,
                userId = careInfo?.ownerUserId,
                isCubeOwner = careInfo?.isCubeOwner,
                actionType = onboardingActionType
            )

            // The three tracker actions open the tracker screen with their type converted by
            // toTrackerType.
            OnboardingActionType.TRACKER_WALK -> trackerDeviceInfo?.let { info ->
                emitEffect(
                    Effect.OpenTrackerDeviceScreen(
                        cubeId = info.cubeId,
                        trackerOnboardingActionType = onboardingActionType.toTrackerType()
                    )
                )
            }

            OnboardingActionType.TRACKER_LOST_DOG -> trackerDeviceInfo?.let { info ->
                emitEffect(
                    Effect.OpenTrackerDeviceScreen(
                        cubeId = info.cubeId,
                        trackerOnboardingActionType = onboardingActionType.toTrackerType()
                    )
                )
            }

            OnboardingActionType.TRACKER_HOME -> trackerDeviceInfo?.let { info ->
                emitEffect(
                    Effect.OpenTrackerDeviceScreen(
                        cubeId = info.cubeId,
                        trackerOnboardingActionType = onboardingActionType.toTrackerType()
                    )
                )
            }
        }
    }

    /**
     * Analytics is sent only when the tracker can describe its actions. The web store URI is used
     * when isWebStoreEligible is true, otherwise the in-app store.
     */
    private fun onOnboardingSuccessCtaClicked() {
        onboardingTracker?.onboardingTracker?.describeActions()?.let { rewardType ->
            mixpanelEventTracker.trackOnboardingRewardTapped(rewardType)
        }
        val screenToOpen = if (isWebStoreEligible) {
            Effect.OpenWebUri(UrlHelper.getCareOnboardingCompletedUri())
        } else {
            Effect.OpenStoreScreen
        }
        emitEffect(screenToOpen)
    }

    private fun onOnboardingFinished() {
        // Runs at most once. It needs no running finish job, the Devices state, and a tracker not
        // yet marked as finished.
        if (onboardingFinishJob?.isActive == true) return
        val devices = currentState() as? State.Devices ?: return
        if (devices.isOnboardingFinished) return
        onboardingFinishJob = viewModelScope.launch(Dispatchers.IO) {
            // The flag goes into the state before the success flag is persisted, so a second
            // OnboardingFinished is rejected by the check above. Any state other than Devices is
            // left unchanged.
            setState { (this as? State.Devices)?.copy(isOnboardingFinished = true) ?: this }
            onboardingTrackerInteractor.setSuccessDialogShown(true)
            onboardingTracker?.onboardingTracker?.describeActions()?.let {
                mixpanelEventTracker.trackOnboardingCompleted(it)
            }
            emitEffect(Effect.ShowOnboardingSuccessDialog(isWebStoreEligible))
        }
    }

    /**
     * Needs the last setup camera's cubeId. Without it the action does nothing.
     */
    private fun openOnboardingDevicePreview() {
        onboardingArgs?.info?.lastSetupCameraInfo?.cubeId?.let { cubeId ->
            emitEffect(Effect.OpenDevicePreviewScreen(cubeId = cubeId))
        }
    }
    /**
     * Opens the care bundle renew URL after UrlHelper parses it, but only if the camera and its
     * care data provide one.
     */
    private fun handleCareRestoreClicked(cubeId: Long) {
        findCameraByCubeId(cubeId)?.careData?.getCareBundleRenewUrl()?.let {
            val uri = UrlHelper.parseRestoreUri(it)
            emitEffect(Effect.OpenWebUri(uri))
        }
    }

    /**
     * Reuses the DAILY_DIARY navigation path for the last setup camera.
     */
    private fun onOpenCareEventsSettings() {
        onboardingArgs?.info?.lastSetupCameraInfo?.let { info ->
            navigateToOnboardingAction(
                cubeId = info.cubeId,
                userId = info.ownerUserId,
                isCubeOwner = info.isCubeOwner,
                actionType = OnboardingActionType.DAILY_DIARY
            )
        }
    }

    private fun handleCareBundlePaymentUpdate(cubeId: Long) {
        findCameraByCubeId(cubeId)?.careData?.getCareBundlePaymentUpdateUrl()?.let { updateUrl ->
            emitEffect(Effect.ShowUpdateCareBundlePaymentDetailsScreen(url = updateUrl))
        }
    }

    /**
     * Persists the hidden state first, then sends analytics, and only then tells the UI to hide
     * the tracker.
     */
    private fun onSkipOnboardingClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            onboardingTrackerInteractor.hideOnboarding()
            onboardingTracker?.onboardingTracker?.describeActions()?.let { trackerType ->
                mixpanelEventTracker.trackOnboardingSkipped(trackerType)
            }
            emitEffect(Effect.HideOnboardingTracker)
        }
    }

    private fun onUiStarted() {
        refreshDevicesList()
    }

    /**
     * Re-enabling updates keeps a stop during a drag from leaving setState switched off. The
     * thumbnail, tracker and fountain jobs are cancelled, while the privacy job is left to
     * dispose() on the interactor.
     */
    private fun onUiStopped() {
        stateUpdatesEnabled = true
        fountainUpdatesJob?.cancel()
        trackerUpdatesJob?.cancel()
        careThumbnailsJob?.cancel()
        petcQueueInfoUseCase.pause()
        petcQueueInfoUseCase.dispose()
        privacyModeInteractor.dispose()
    }

    /**
     * A non-null navigation action marks the screen as opened by navigation, which stops
     * trackOnboardingShown from counting the session.
     */
    private fun onUiReady(navigationAction: NavigationAction.Home?) {
        launchedFromNavigation = navigationAction != null
        setState { State.Loading }
        // Each emission from the status queue re-renders from the cached fields. The queue is
        // filled later by updateDeviceServices.
        viewModelScope.launch(Dispatchers.IO) {
            petcQueueInfoUseCase.executeObservable().asFlow()
                .collect { updateDevicesState() }
        }
        getSubscriptions()
    }

    /**
     * Nothing happens unless all three values are known and the action maps to a destination.
     */
    private fun navigateToOnboardingAction(
        cubeId: Long?,
        userId: Long?,
        isCubeOwner: Boolean?,
        actionType: OnboardingActionType
    ) {
        if (cubeId == null || userId == null || isCubeOwner == null) return

        actionType.toNavigationAction(userId, isCubeOwner)?.let { destination ->
            emitEffect(Effect.TriggerNavigation(cubeId, destination))
        }
    }

    /**
     * Only devices whose care data reports care enabled are sent, as id and name pairs. Errors are
     * logged and never reach the screen state.
     */
    private fun synchronizeGeofencesData() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val careEnabledDevices = cameras.filter { it.careData?.isCareEnabled() == true }.map {
                    GeofencesRepository.SynchronizeGeofencesRequest.Device(
                        it.cubeModel.id,
                        it.cubeModel.name,
                    )
                }
                geofencesRepository.synchronizeGeofences(
                    GeofencesRepository.SynchronizeGeofencesRequest(careEnabledDevices, true)
                )
            }.onFailure { t ->
                PlottLogger.errorLazy("HomeViewModel", t) { "Fail to synchronize geofences data" }
            }
        }
    }

    /**
     * Runs only when the tracker is loaded and reports that its session limit is not reached; null
     * counts as not allowed.
     */
    private fun trackOnboardingShown() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!isOnboardingShown && !launchedFromNavigation && onboardingTracker?.onboardingTracker?.isSessionLimitReached == false) {
                onboardingTrackerInteractor.incrementDisplayedSessions()
                isOnboardingShown = true
            }
        }
    }

    /**
     * An empty list shows NoDevices. Otherwise cameras, thumbnails, tracker and fountain states
     * are merged into one preview per device.
     */
    private fun updateDevicesState() {
        if (cameras.isEmpty()) {
            setState { toNoDevicesState() }
            showAnnouncementsIfPending(emptyList())
        } else {
            val sessionUiModels = mapper.mapDevices(
                cameras,
                careThumbnails,
                trackerStates,
                fountainStates
            )
            // This call comes before the state update, so the reorder effect is emitted with the
            // first list of two or more items.
            showReorderingTooltip(sessionUiModels.size)
            setState { toDevicesState(sessionUiModels) }
            showAnnouncementsIfPending(sessionUiModels)
        }
    }

    private fun toNoDevicesState(): State {
        return State.NoDevices(userName = userInfo?.userName ?: "")
    }

    private fun toDevicesState(devices: List<DevicePreviewUiModel>): State {
        return State.Devices(
            userName = userInfo?.userName ?: "",
            devices = devices,
            onboardingTrackerUiModel = onboardingTracker
        )
    }

    /**
     * Status ids are devices flagged to use the queue, for example {1, 2, 3}. Privacy ids are the
     * subset with PRIVACY_MODE, for example {2}.
     */
    private fun updateDeviceServices() {
        val cameraIdsForStatus =
            cameras.filter { it.cubeModel.shouldUsePetcForStatus }.map { it.cubeModel.id }
        val cameraIdsForPrivacy = cameras
            .filter { it.cubeModel.shouldUsePetcForStatus }
            .filter { it.cubeModel.capabilities.contains(Capability.PRIVACY_MODE) }
            .map { it.cubeModel.id }

        // Clearing first means the queue watches only the current devices after a reload.
        petcQueueInfoUseCase.clear()

        // With no status devices the queue is paused and the list is rendered here, instead of
        // waiting for an emission from the collector started in onUiReady.
        if (cameraIdsForStatus.isEmpty()) {
            petcQueueInfoUseCase.pause()
            updateDevicesState()
        } else {
            cameraIdsForStatus.forEach(petcQueueInfoUseCase::addCubeId)
            petcQueueInfoUseCase.resume()
        }

        privacyModeJob?.cancel()

        // An empty set becomes null, so no privacy job starts and privacyModeJob stays null.
        privacyModeJob = cameraIdsForPrivacy
            .toSet()
            .ifEmpty { null }
            ?.let { privacyCubeIds -> initPrivacyModeStatusUpdateJob(privacyCubeIds) }
    }

    /**
     * With fewer than two devices nothing is emitted. With three devices and the preference still
     * false, reordering is enabled with showTooltip true.
     */
    private fun showReorderingTooltip(devicesAmount: Int) {
        if (devicesAmount < 2 || reorderingTooltipShown) return
        val shouldShowTooltip = !localPreferences.getBoolean(
            PREFERENCES_WAS_REORDERING_TOOLTIP_SHOWN,
            false
        )
        emitEffect(Effect.EnableDevicesReordering(showTooltip = shouldShowTooltip))
        reorderingTooltipShown = true
    }

    /**
     * Collects the primary, tracker, laser and treat devices. The one with the highest id among
     * those present counts as the last set up. Returns null when none are found.
     */
    private fun createOnboardingDevicesInfo(cameras: List<PersonalCamera>): OnboardingDevicesInfo? {
        val mainCamera = cameras.getPrimaryCamera()
        val trackerInfo = cameras.findLatestTracker()
        val laserCamInfo = cameras.getPrimaryLaserCamera()
        val treatsCamInfo = cameras.getPrimaryTreatCamera()

        val lastSetupCamera = listOfNotNull(
            trackerInfo,
            mainCamera,
            laserCamInfo,
            treatsCamInfo
        ).findCameraWithHighestId() ?: return null

        return OnboardingDevicesInfo(
            lastSetupCamera.toDeviceInfoShort(),
            mainCamera?.toDeviceInfoShort(),
            trackerInfo?.toDeviceInfoShort(),
            laserCamInfo?.toDeviceInfoShort(),
            treatsCamInfo?.toDeviceInfoShort()
        )
    }

    /**
     * Starts a job that re-fetches thumbnails on every tickerFlow emission, with both durations
     * set to 30 seconds, and then re-renders.
     */
    private suspend fun fetchCareThumbnailPeriodically() {
        // failed periodic fetches are dropped
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

        // Cancels the previous ticker so that a repeated reload doesn't run two fetch loops.
        careThumbnailsJob?.takeIf { it.isActive }?.cancel()

        // An exception from a fetch goes to the empty handler and ends this job. No more fetches
        // run until this method is called again.
        careThumbnailsJob = tickerFlow(30.toDuration(DurationUnit.SECONDS), 30.toDuration(DurationUnit.SECONDS))
            .map { fetchCareThumbnails() }
            .onEach { careThumbnails = it }
            .onEach { updateDevicesState() }
            .launchIn(viewModelScope + exceptionHandler)
    }

    private fun findCameraByCubeId(cubeId: Long) = cameras.find { it.cubeModel.id == cubeId }

    /**
     * Only cubes with the CARE capability are asked for. The list passed on may be empty.
     */
    private suspend fun fetchCareThumbnails(): List<CubeCareThumbnails> {
        val careCubeIds =
            cameras.filter { it.cubeModel.capabilities.contains(Capability.CARE) }
                .map { it.cubeModel.id }

        return newCareRepository.getCareThumbnails(careCubeIds)
    }

    /**
     * Unlike trackers, fountains are set up even when there are none, so the service receives the
     * cancel-notifications message.
     */
    private fun getFountainsInfo() {
        val fountainIds =
            cameras.filter { it.cubeModel.deviceType == DeviceType.AlnorelFountain }.map { it.cubeModel.id }

        viewModelScope.launch(Dispatchers.IO) {
            initializeFountainSuperappManager()
            fountainStatesUpdateOrRegister(fountainIds)
        }

        // The subscription starts right away, in parallel with the initialization launched above.
        fountainUpdatesJob?.cancel()
        fountainUpdatesJob = requireSuperappManager()
            .fountainAlnorelDevice
            .state
            .onEach { data ->
                PlottLogger.infoLazy("HomeViewModel") {
                    "New fountain state is received: ${data?.toString() ?: "null"}"
                }
                // Null fountain states are ignored and the previous fountainStates are kept.
                if (data != null) {
                    fountainStates = data.items
                    updateDevicesState()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A non-empty list registers those fountains. An empty list asks the service to cancel
     * scheduled notifications.
     */
    private fun fountainStatesUpdateOrRegister(fountainIds: List<Long>) {
        if (fountainIds.isNotEmpty()) {
            requireSuperappManager().fountainAlnorelDevice.postIncoming(ConnectEffect.ServiceEffect.InitDevices(fountainIds))
        } else {
            requireSuperappManager().fountainAlnorelDevice.postIncoming(ConnectEffect.ServiceEffect.CancelScheduledNotifications)
        }
    }

    /**
     * Loads the user, the cameras and the first thumbnails one after another. An empty list
     * renders NoDevices, and otherwise every background source is started.
     */
    private fun refreshDevicesList() {
        setState { State.Loading }
        // Covers throwables that escape runCatching. Failures inside it are mapped to State.Error
        // by onFailure below.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            setState { State.Error(throwable) }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            runCatching {
                userInfo = getHomeUserInfoUseCase.getHomeUserInfo()
                cameras = getAllPersonalCamerasUseCase.getPersonalCameras().await()
                careThumbnails = fetchCareThumbnails()
                if (cameras.isEmpty()) {
                    updateDevicesState()
                } else {
                    // The onboarding tracker is loaded before any source can re-render, so the
                    // first Devices state can include it.
                    getOnboardingTracker()
                    fetchCareThumbnailPeriodically()
                    updateDeviceServices()
                    synchronizeGeofencesData()
                    initializeTrackerUpdates()
                    getFountainsInfo()
                }
            }.onFailure { error ->
                setState { State.Error(error) }
            }
        }
    }

    /**
     * The first render passes its device list, or an empty one when there are no devices. Later
     * calls do nothing.
     */
    private fun showAnnouncementsIfPending(devices: List<DevicePreviewUiModel>) {
        if (announcementsPending) {
            emitEffect(Effect.ShowAnnouncements(devices))
            announcementsPending = false
        }
    }

    /**
     * Returns early and keeps the previous tracker and args when no device info exists or the init
     * data can't be created. The log line shows the value before this reload.
     */
    private suspend fun getOnboardingTracker() {
        PlottLogger.debugLazy("HomeViewModel") { "Onboarding Tracker loaded - $onboardingTracker" }
        val createdOnboardingDevicesInfo = createOnboardingDevicesInfo(cameras) ?: return
        // The camera part is built only when last setup camera info exists, from flags aggregated
        // over all cameras.
        val onboardingCamera = if (createdOnboardingDevicesInfo.lastSetupCameraInfo != null) {
            OnboardingDevice.Camera(
                isPetAdded = userInfo?.isPetAdded ?: false,
                isCareEnabled = cameras.hasCareEnabledCamera(),
                isDailyDiaryEnabled = cameras.hasDailyDiaryCamera(),
                isMotionZoneSupported = cameras.hasMotionZoneCamera(),
                capabilities = cameras.collectCapabilities()
            )
        } else null
        val onboardingTrackerDevice = if (createdOnboardingDevicesInfo.lastSetupTrackerInfo != null)
            OnboardingDevice.Tracker
        else
            null
        val onboardingTrackerInitData =
            OnboardingTrackerInitData.createOrNull(
                camera = onboardingCamera,
                tracker = onboardingTrackerDevice
            ) ?: return
        val tracker = onboardingTrackerInteractor.getOnboardingTracker(onboardingTrackerInitData)
        onboardingTracker = OnboardingTrackerUiModel(tracker, createdOnboardingDevicesInfo)

        onboardingArgs = OnboardingTrackerInitDataArguments(
            info = createdOnboardingDevicesInfo,
            camera = onboardingCamera?.let { OnboardingDeviceArgument.fromDeviceCamera(it) },
            tracker =
            if (onboardingTrackerDevice != null)
                OnboardingDeviceArgument.Tracker
            else
                null
        )

        // Counting happens only after onboardingTracker is set, because trackOnboardingShown reads
        // its session limit.
        trackOnboardingShown()
    }

    /**
     * Eligible only when the subscriptions have no emergency fund and the remote config flag
     * "isUS" is true. A failure leaves the previous value.
     */
    private fun getSubscriptions() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val subscriptions = subscriptionsRepository.getSubscriptions()
                val isUS = remoteConfig.getBoolean("isUS")
                isWebStoreEligible = !subscriptions.hasEmergencyFund() && isUS
            }.onFailure { t ->
                PlottLogger.errorLazy("HomeViewModel", t) { "An error occurred during a loading of subscriptions" }
            }
        }
    }

    /**
     * The dagger Lazy creates the manager on the first get() and returns that same instance
     * afterwards.
     */
    private fun requireSuperappManager() = superappManagerLazy.get()

    override fun initialState() = State.Loading

    /**
     * While reordering, updates are dropped and not queued. The re-render after reordering
     * rebuilds the state from the cached fields.
     */
    override fun setState(reduce: State.() -> State) {
        if (stateUpdatesEnabled) {
            super.setState(reduce)
        } else PlottLogger.debugLazy("HomeViewModel") { "Ignoring setState since it's temporarily disabled." }
    }

    /**
     * Routes each UI event to its handler. Most handlers emit one effect or re-render from the
     * cached fields.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun handleEvent(event: Event) {
        when (event) {
            Event.AddDeviceButtonClicked -> openAddDeviceScreen()
            Event.AllOnboardingTrackerActionsClicked -> openAllOnboardingTrackerActions()
            is Event.AlexaClicked -> handleAlexaClicked(event.cubeId)
            is Event.AlexaLogoutPerformed -> handleAlexaLogout(event.cubeId)
            is Event.AlexaSettingsChanged -> handleAlexaSettingsChanged(event.cubeId, event.isMicOn)
            is Event.CareBundleCompleteSetupClicked -> handleCareBundlePaymentUpdate(event.cubeId)
            is Event.CareClicked -> handleCareClicked(event.cubeId)
            is Event.CareSettingsChanged -> handleCareSettingsChanged(event.cubeId, event.careMode)
            Event.OpenCareEventsSettingsScreen -> onOpenCareEventsSettings()
            is Event.CubePreviewResultReceived -> Unit // nothing to do
            // Freezes rendering so that background updates don't replace the list the user is
            // dragging.
            Event.DevicesReorderingStarted -> stateUpdatesEnabled = false
            is Event.DevicesReorderingFinished -> onDevicesReorderingFinished(
                startPosition = event.startPosition,
                endPosition = event.endPosition
            )
            // Persisting the flag makes later EnableDevicesReordering effects, from this or a new
            // ViewModel, carry showTooltip false.
            Event.DevicesReorderingTooltipShown -> with(localPreferences.edit()) {
                putBoolean(PREFERENCES_WAS_REORDERING_TOOLTIP_SHOWN, true)
                apply()
            }
            Event.OnboardingFinished -> onOnboardingFinished()
            is Event.OnboardingActionClicked -> onOnboardingActionClicked(event.actionType)
            Event.OnboardingSuccessCtaClicked -> onOnboardingSuccessCtaClicked()
            Event.OpenStoreScreen -> emitEffect(Effect.OpenStoreScreen)
            is Event.RestoreClicked -> handleCareRestoreClicked(event.cubeId)
            Event.SkipOnboardingClicked -> onSkipOnboardingClicked()
            is Event.PlayClicked -> emitEffect(Effect.OpenDevicePreviewScreen(event.cubeId))
            is Event.TrackerClicked -> {
                // The screen opens after initialization for this one device, even if
                // initialization failed and was only logged.
                viewModelScope.launch(Dispatchers.IO) {
                    initializeTrackerSuperappManager(listOf(event.cubeId))
                    emitEffect(Effect.OpenTrackerDeviceScreen(cubeId = event.cubeId))
                }
            }
            is Event.FountainClicked -> {
                // Like trackers, the fountain screen opens whether or not initialization
                // succeeded.
                viewModelScope.launch(Dispatchers.IO) {
                    initializeFountainSuperappManager()
                    emitEffect(
                        Effect.OpenFountainDeviceScreen(
                            deviceId = event.deviceId,
                            maintenanceItemType = event.maintenanceItemType
                        )
                    )
                }
            }
            Event.UiStarted -> onUiStarted()
            Event.UiStopped -> onUiStopped()
            is Event.UiCreated -> onUiReady(event.navigationAction)
            is Event.OnNewFeatureAnnouncementShown -> {
                mixpanelEventTracker.trackAnnouncementShown(announcementName = event.announcementName)
            }
            is Event.OnNewFeatureAnnouncementTapped -> {
                mixpanelEventTracker.trackAnnouncementTapped(
                    announcementName = event.announcementName,
                    featureName = event.featureName
                )
            }
            is Event.OnNewFeatureAnnouncementSkipped -> {
                mixpanelEventTracker.trackAnnouncementSkipped(
                    announcementName = event.announcementName,
                    featureName = event.featureName
                )
            }
            is Event.OnNewFeatureAnnouncementViewed -> onNewFeatureAnnouncementViewed(
                advertisementId = event.advertisementId,
                advertisementName = event.advertisementName,
                announcement = event.announcement,
                pageNumber = event.pageNumber
            )
        }
    }

    /**
     * Releases the status queue and disposes both interactors when the ViewModel is destroyed,
     * after onUiStopped has already paused it.
     */
    override fun onCleared() {
        super.onCleared()
        petcQueueInfoUseCase.release()
        petcQueueInfoUseCase.dispose()
        privacyModeInteractor.dispose()
    }

    companion object {
        private const val PREFERENCES_WAS_REORDERING_TOOLTIP_SHOWN =
            "PREFERENCES_WAS_REORDERING_TOOLTIP_SHOWN"
    }
}
