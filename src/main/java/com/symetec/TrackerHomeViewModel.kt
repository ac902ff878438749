/*
 * Drives the tracker home screen by turning UI events into state updates and one-shot effects
 * around a single HomeData state built from the home repository's device stream. A PostBasicData
 * event starts the work: it waits for the first repository state, builds HomeData, loads the day's
 * activity and may start a firmware check that runs at most once. It then cancels and restarts the
 * refresh collectors kept in refreshJobs, which cover repository states, local fence events,
 * measurements and the bluetooth connection. Walk-mode toggling and lost-mode polling are held in
 * their own job fields. Most handlers read the current HomeData, return early when the state is
 * not HomeData yet, and write a copy through the small HomeData reducers at the end of the file.
 */
package com.symetec

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.symetec.HomeUiState.HomeData
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.toKotlinDuration
import no.nordicsemi.android.ble.ktx.state.ConnectionState

/**
 * The state parameter is HomeUiState, but almost every handler acts only once it is HomeData. The
 * first HomeData is produced by updateHomeDataState, so events that arrive before the first
 * PostBasicData refresh are mostly dropped.
 */
class TrackerHomeViewModel(
    private val homeRepository: HomeRepository,
    private val healthRepository: HealthRepository,
    private val userDataProvider: UserApi,
    private val settingsRepository: SettingsRepository,
    private val notificationFactory: TrackerHomeNotificationFactory,
    private val trackerDeviceSession: TrackerConnectionManager,
    private val localEventsDispatcher: LocalEventsDispatcher,
    private val trackerDeviceDataStore: TrackerDeviceDataSource,
    private val locationProviderClient: LocationProvider,
    private val notificationsRepository: MeasurementController,
    private val firmwareUpdateRepository: TrackerRepository,
    private val walkModeSwitchInteractor: WalkModeSwitchInteractor
) : BaseViewModel<TrackerHomeEvent, HomeUiState, TrackerHomeEffect>() {

    // Separate jobs for independent operations
    private var statusPollJob: Job? = null
    /**
     * Holds the running start or stop coroutine for walk mode. toggleWalkMode ignores new requests
     * while this job exists and is not completed. It is not part of refreshJobs, so a refresh
     * never cancels it.
     */
    private var walkModeJob: Job? = null

    // Firmware check guard
    private var firmwareCheckStarted = false

    // Collectors started by a refresh, replaced on the next refresh
    private val refreshJobs = CopyOnWriteArrayList<Job>()

    /**
     * Becomes true the first time a device state with a location is turned into HomeData. After
     * that, the initial framing of tracker plus user position is not repeated for the life of this
     * view model.
     */
    private var cameraCentered = false

    /**
     * Returns null unless the current state is HomeData. This is why handlers that use "?: return"
     * silently skip events that arrive before the first device state.
     */
    private fun getHomeState(): HomeData? {
        return currentState() as? HomeData
    }

    override fun initialState(): HomeUiState = HomeUiState.Initial

    /**
     * Routes each event to a repository call, a state reducer or a helper. No branch returns a
     * value; any missing HomeData ends the branch early.
     */
    override fun handleEvent(event: TrackerHomeEvent) {
        when (event) {
            is TrackerHomeEvent.PostBasicData -> {
                handleDeviceRefresh(event)
            }

            is TrackerHomeEvent.SwitchBuzzer -> {
                homeRepository.setPowerEnabled(event.enable)
            }

            is TrackerHomeEvent.SwitchLed -> {
                homeRepository.setWalkModeEnabled(event.enable)
            }

            is TrackerHomeEvent.SwitchWalkMode -> {
                toggleWalkMode(event.enable)
            }

            is TrackerHomeEvent.SwitchLostMode -> {
                // Besides switching the mode, this restarts the lost-mode status poll. That
                // cancels any earlier poll, so at most one long-starting check is pending.
                homeRepository.setLiveModeEnabled(event.enable)
                startWalkModeStatusPolling()
            }

            is TrackerHomeEvent.SwitchNotifications -> {
                val state = getHomeState() ?: return
                // Only the stored isNotificationEnabled flag changes here; no repository is
                // called.
                setState { state.setCameraFollowState(event) }
            }

            is TrackerHomeEvent.MapTypeChanged -> setMapType(event.mapType)

            TrackerHomeEvent.ShowUserLocation -> moveCameraToLastLocation()

            TrackerHomeEvent.ShowTrackerLocation -> moveCameraToDevice()

            // The next page is requested from the measurement controller, not fetched here. The
            // result reaches the state through the observeMeasurements collector started in
            // handleDeviceState. For example, a state at page 2 requests page 3. Without a
            // notifications state, nothing is requested.
            TrackerHomeEvent.LoadMoreNotifications -> {
                val state = getHomeState() ?: return
                val notificationsState = state.activityNotifications ?: return
                notificationsRepository.setPage(notificationsState.page + 1)
            }

            is TrackerHomeEvent.DailyProgressUpdateRequest -> {
                val state = getHomeState() ?: return
                // History is requested only when the tracker allows activity. The request runs on
                // the IO dispatcher, and a failed result becomes null.
                if (state.deviceStatus.featuresAvailability.activity) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val history = healthRepository.getDailyProgress(
                            state.deviceStatus.imei,
                            event.weekStartDate
                        ).getOrNull()
                        // Merge the loaded history into the current activity state
                        setState {
                            // The reducer reads its own receiver instead of the state captured
                            // before the request, because other updates may have run while the
                            // request was in flight.
                            val current = this as? HomeData
                            // The maps are merged with +, so days in the new history replace
                            // earlier entries with the same key and other days are kept. A failed
                            // load merges an empty map. If activityHealth is null it stays null,
                            // and a non-HomeData state is returned unchanged.
                            val previousHistory = current?.activityHealth?.dayProgress ?: emptyMap()
                            current?.copy(
                                activityHealth = current.activityHealth?.copy(
                                    dayProgress = previousHistory + (history ?: emptyMap())
                                )
                            ) ?: this
                        }
                    }
                }
            }

            is TrackerHomeEvent.ActivityPeriodTypeChanged -> {
                val state = getHomeState() ?: return
                // Choosing the period that is already shown does nothing.
                if (event.activityPeriod == state.activityHealth?.period) return
                // The new period always starts from today: DAY keeps today, and WEEK and MONTH
                // move back within the current week or month.
                var newDate = LocalDate.now()
                when (event.activityPeriod) {
                    ActivityPeriod.DAY -> Unit
                    ActivityPeriod.WEEK -> {
                        val firstDayInWeek =
                            WeekFields.of(event.locale).dayOfWeek() // first day of week in Locale
                        // Setting the locale's day-of-week field to 1 moves to the first day of
                        // the current week. A Wednesday moves back to Monday in a locale whose
                        // weeks start on Monday, or to the preceding Sunday where weeks start on
                        // Sunday.
                        newDate = newDate.with(firstDayInWeek, 1)
                    }

                    ActivityPeriod.MONTH -> newDate = newDate.with(TemporalAdjusters.firstDayOfMonth())
                }
                // The unit comes from the current device status, while the locale comes from the
                // event.
                loadSubscriptionStatus(
                    imei = state.deviceStatus.imei,
                    date = newDate,
                    period = event.activityPeriod,
                    measurementUnit = state.deviceStatus.measurementUnit,
                    locale = event.locale
                )
            }

            is TrackerHomeEvent.ActivityPeriodSelected -> {
                val state = getHomeState() ?: return
                val activity = state.activityHealth ?: return
                // Selecting the date that is already shown does nothing. Otherwise the current
                // period is kept and only the date changes.
                if (event.selectedDate == activity.selectedDate) return
                loadSubscriptionStatus(
                    imei = state.deviceStatus.imei,
                    date = event.selectedDate,
                    period = activity.period,
                    measurementUnit = state.deviceStatus.measurementUnit,
                    locale = event.locale
                )
            }

            is TrackerHomeEvent.ActivityGoalUpdated -> {
                val state = getHomeState() ?: return
                val activity = state.activityHealth ?: return
                // The same date and period are requested again so the totals are reloaded after
                // the goal has changed.
                loadSubscriptionStatus(
                    imei = state.deviceStatus.imei,
                    date = activity.selectedDate,
                    period = activity.period,
                    measurementUnit = state.deviceStatus.measurementUnit,
                    locale = event.locale
                )
            }

            TrackerHomeEvent.NotificationActionClicked -> {
                val state = getHomeState() ?: return
                PlottLogger.debugLazy(TAG) { notificationActionMessage(state) }
                // The effect depends on the notice type. Other notice types emit no effect but
                // still rebuild the notification below.
                when (val notification = state.notification) {
                    is Notice.FirmwareUpdateAvailable -> {
                        emitEffect(
                            TrackerHomeEffect.OpenFirmwareUpdate(
                                notification.firmwareUpdateUri,
                                state.deviceStatus.imei,
                                state.deviceStatus.alnorelId
                            )
                        )
                    }

                    is Notice.WalkModeLocationAccessIsLimited -> {
                        emitEffect(TrackerHomeEffect.ShowWalkModeLimited)
                    }

                    is Notice.NpsSurveyAvailable -> {
                        emitEffect(TrackerHomeEffect.NpsSurvey(state.deviceStatus.deviceId))
                    }

                    else -> {}
                }
                // This uses the same snapshot as the first when. The NPS and firmware helpers call
                // setState themselves, and every other notice is rebuilt here through setState.
                when (state.notification) {
                    is Notice.NpsSurveyAvailable -> state.handleNotificationClosed()
                    is Notice.FirmwareUpdateAvailable -> state.handleNotificationOpened()
                    else -> setState { state.refreshNotificationState() }
                }
            }

            TrackerHomeEvent.NotificationCloseClicked -> {
                val state = getHomeState() ?: return
                PlottLogger.debugLazy(TAG) { notificationClosedMessage(state) }
                // A closed NPS notice emits a closed effect and clears the survey flag. A closed
                // firmware notice takes the same path as an opened one and clears
                // firmwareUpdateUri. Any other notice is rebuilt with the after-close reducer.
                when (state.notification) {
                    is Notice.NpsSurveyAvailable -> {
                        emitEffect(TrackerHomeEffect.NpsSurveyClosed(state.deviceStatus.deviceId))
                        state.handleNotificationClosed()
                    }
                    is Notice.FirmwareUpdateAvailable -> state.handleNotificationOpened()
                    else -> setState { state.refreshNotificationAfterClose() }
                }
            }
        }
    }

    /**
     * distinctUntilChanged drops repeats of the same connection state, so each real change writes
     * one update. The returned job is added to refreshJobs by the caller, so the next refresh
     * cancels this collector.
     */
    private fun loadDeviceByImei(imei: String): Job {
        return trackerDeviceSession.getTrackerDevice(imei)
            .connectionStateFlow()
            .distinctUntilChanged()
            .onEach { connectionState ->
                val state = getHomeState() ?: return@onEach
                setState { state.setBluetoothConnectionState(connectionState) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Shows activity for a date and period and loads its data. With no HomeData, or when the
     * activity feature is off, nothing changes. A date before the subscription's first available
     * history date sets the ended state with the upgrade banner and makes no request. Otherwise
     * the active state with blocking loading is set first, and the total and the week history are
     * then loaded together. Results are applied only if the selection still matches, so a slower,
     * older request cannot overwrite a newer date or period.
     */
    private fun loadSubscriptionStatus(
        imei: String,
        date: LocalDate,
        period: ActivityPeriod,
        measurementUnit: MeasurementUnit,
        locale: Locale
    ) {
        val state = getHomeState() ?: return

        // Activity is loaded only when the tracker permissions allow it
        if (!state.deviceStatus.featuresAvailability.activity) return

        val subscriptionStart = state.deviceStatus.subscription?.firstAvailableHistoryDate
        // A null start date means there is no lower limit. A date equal to the start date is not
        // "before", so it loads normally.
        val isBefore = subscriptionStart != null && date.isBefore(subscriptionStart)

        if (isBefore) {
            setState { state.setSubscriptionEndedState(date, period) }
            return
        }

        // showBlockingLoading stays true until setActivityState or the ended state clears it.
        setState { state.setSubscriptionActiveState(date, period) }

        viewModelScope.launch(Dispatchers.IO) {
            // Load range health and activity history concurrently
            val healthAsync = async { healthRepository.getPeriodTotal(imei, date, period, measurementUnit) }
            // History always starts at the first day of the week containing the date for the given
            // locale, whatever the period. For MONTH, this is the week containing the first day of
            // the month.
            val historyAsync = async { healthRepository.getDailyProgress(imei, date.with(WeekFields.of(locale).dayOfWeek(), 1)).getOrNull() }

            val health = healthAsync.await()
            // A failed history load counts as an empty map. A failed total becomes
            // PeriodTotal.NoData below.
            val history = historyAsync.await() ?: emptyMap()

            val latestState = getHomeState()
            val currentActivity = latestState?.activityHealth
            // The result is accepted when there is no activity yet, or when the activity's date
            // and period still equal this request's. If the user switched from WEEK to MONTH while
            // the WEEK request ran, the WEEK result is dropped.
            if (latestState != null &&
                (currentActivity == null || (currentActivity.selectedDate == date && currentActivity.period == period))
            ) {
                val rangeHealth = health.getOrNull() ?: PeriodTotal.NoData
                val previousHistory = currentActivity?.dayProgress ?: emptyMap()
                // New history is merged into the days already known, and showUpgradeBanner is
                // cleared because this path only runs for dates inside the subscription.
                val activity = currentActivity?.copy(
                    periodTotal = rangeHealth,
                    dayProgress = previousHistory + history,
                    showUpgradeBanner = false
                ) ?: HomeData.ActivityHealth(
                    selectedDate = date,
                    period = period,
                    periodTotal = rangeHealth,
                    dayProgress = previousHistory + history,
                    showUpgradeBanner = false
                )
                // The update writes onto latestState, read after the awaits, so changes made
                // during the requests are kept.
                setState { latestState.setActivityState(activity) }
            }
        }
    }

    /**
     * When the notification feature is off, no measurement is submitted and no collector starts.
     * Otherwise a measurement is submitted, and then the measurement stream is collected into
     * activityNotifications until the next refresh cancels it.
     */
    private suspend fun handleDeviceState(deviceState: HomeState) {
        if (!deviceState.device.featuresAvailability.notifications) {
            return
        }
        notificationsRepository.submitMeasurement(
            deviceState.device.deviceId,
            deviceState.device.imei,
            deviceState.device.status.measurementUnit
        )
        refreshJobs += notificationsRepository.observeMeasurements()
            .onEach { updateActivityNotifications(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Starts two collectors on the shared local event stream, one for each event type. Both are
     * kept in refreshJobs, so a refresh replaces them instead of adding duplicates.
     */
    private fun listenLocalEvents() {
        PlottLogger.debugLazy(TAG) { listenLocalEventsStartedMessage() }
        refreshJobs += localEventsDispatcher.events
            .filterIsInstance<LocalEventsDispatcher.Event.FencesChanged>()
            .onEach {
                PlottLogger.debugLazy(TAG) { "listenLocalEvents(): define virtual fences after fence update" }
                // Any fence change makes the repository define the virtual fences again.
                homeRepository.startVirtualFences()
            }
            .launchIn(viewModelScope)
        refreshJobs += localEventsDispatcher.events
            .filterIsInstance<LocalEventsDispatcher.Event.FenceSaved>()
            .onEach { action ->
                PlottLogger.debugLazy(TAG) { "listenLocalEvents(): virtual fence created, show notification" }
                // The notification is built from the state at the moment the event arrives, with
                // the saved-fence action passed to the factory.
                val state = getHomeState() ?: return@onEach
                setState {
                    state.copy(
                        notification = notificationFactory.create(
                            state = state,
                            device = state.deviceStatus,
                            fenceAction = action
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    // Waits for the live location timeout and reports it if live location is still starting
    private fun startWalkModeStatusPolling() {
        // Cancelling the previous poll keeps a single pending check, even when lost mode is
        // toggled quickly.
        statusPollJob?.cancel()

        // Suspends until the repository emits a state with a non-null lostMode. It then waits for
        // the lost-mode duration taken from the current HomeData, and ends if there is no HomeData
        // at that point.
        statusPollJob = viewModelScope.launch {
            val timeout = homeRepository.state
                .filterNotNull()
                .mapNotNull { it.lostMode }
                .first()
            delay(getHomeState()?.deviceStatus?.lostModeDuration ?: return@launch)

            // State is read again after the wait, because the status may have changed during the
            // delay.
            val state = getHomeState() ?: return@launch

            val info = state.deviceStatus.lostModeStartingStatus ?: return@launch

            // The long-starting effect is shown only when the status is still STARTING and has not
            // been confirmed. Marking it confirmed through updateStatus means later polls for the
            // same start do not show it again.
            if (state.deviceStatus.lostModeStatus == LiveLocationDuration.STARTING && !info.longStartingConfirmed) {
                emitEffect(
                    TrackerHomeEffect.ShowLostModeLongStarting(
                        state.petInfo.name,
                        state.petInfo.avatarUrl
                    )
                )
                homeRepository.updateStatus(info.copy(longStartingConfirmed = true))
            }
        }
    }

    /**
     * The guard passes when there is no job or the job has completed. A request that matches the
     * current walk-mode state does nothing. Without HomeData the comparison is null, so a job
     * starts, but the start or stop function then returns at once.
     */
    private fun toggleWalkMode(enable: Boolean) {
        // Only process if not currently toggling walk mode
        if (walkModeJob?.isCompleted != false) {
            val state = getHomeState()
            val walkModeState = state?.deviceStatus?.walkModeState
            if (walkModeState?.isEnabled == enable) return

            // The IO dispatcher is used because start and stop call the walk-mode interactor.
            walkModeJob = viewModelScope.launch(Dispatchers.IO) {
                if (enable) {
                    startWalkModeSuspend()
                } else {
                    stopWalkModeSuspend()
                }
            }
        }
    }

    /**
     * Sets Enabling before the call so the UI shows progress. After the call, the state is read
     * again because the device stream may have replaced it meanwhile.
     */
    private suspend fun startWalkModeSuspend() {
        val state = getHomeState() ?: return

        setState { state.setWalkModeTogglingStarted() }

        val walkStatusResult = walkModeSwitchInteractor.startWalk(state.deviceStatus.imei)
        // On failure the walk-mode state returns to Disabled first, and then the error is mapped
        // to a notification or an effect.
        walkStatusResult.exceptionOrNull()?.let { exception ->
            getHomeState()?.let { current ->
                setState { current.setWalkModeTogglingFailed() }
            }
            handleWalkModeError(exception)
        }
        if (walkStatusResult.isSuccess) {
            val walkModeStatus = walkStatusResult.getOrThrow()
            // On success the status becomes Enabled with its route, and the walk-started
            // notification is set in the same copy.
            getHomeState()?.let { current ->
                val notification = notificationFactory.create(
                    state = current,
                    device = current.deviceStatus,
                    isWalkModeStarted = true
                )
                setState { current.setWalkModeStarted(toWalkModeState(walkModeStatus), notification) }
            }
            PlottLogger.infoLazy(TAG) { walkModeStartedMessage() }
        }
    }

    /**
     * Maps a start failure by exception type. BindingErrors.Timeout sets a notice built with
     * isFirmwareEnabled = true, and LocationErrors sets a notice built with isOutdatedFirmware =
     * true. Any other exception shows a domain error effect and is reported under TAG. The two
     * notice cases do nothing when there is no HomeData.
     */
    private fun handleWalkModeError(exception: Throwable) {
        when (exception) {
            is BindingErrors.Timeout -> {
                val current = getHomeState()
                if (current != null) {
                    val notification = notificationFactory.create(
                        state = current,
                        device = current.deviceStatus,
                        isFirmwareEnabled = true
                    )
                    setState { current.setWalkModeErrorNotification(notification) }
                }
            }

            is LocationErrors -> {
                val current = getHomeState()
                if (current != null) {
                    val notification = notificationFactory.create(
                        state = current,
                        device = current.deviceStatus,
                        isOutdatedFirmware = true
                    )
                    setState { current.setWalkModeInfoNotification(notification) }
                }
            }

            else -> {
                val domainError = DomainErrors.DomainError(exception)
                emitEffect(TrackerHomeEffect.ShowDomainError(domainError))
                ErrorReporter.report(
                    domainError,
                    TAG,
                    "Error on starting walk mode"
                )
            }
        }
    }

    /**
     * Only an Enabled walk can be stopped, because its id is needed for the disable call.
     * isDisabling is set before the call and stays set until success or failure.
     */
    private suspend fun stopWalkModeSuspend() {
        val state = getHomeState() ?: return
        val walkMode = state.deviceStatus.walkModeState as? HomeData.WalkModeState.Enabled ?: return

        setState { state.setWalkModeStopping(walkMode) }

        val result = walkModeSwitchInteractor.disableWalkMode(
            imei = state.deviceStatus.imei,
            walkId = walkMode.id
        )

        // On failure, clearErrorState resets isDisabling, so the walk stays Enabled and can be
        // stopped again, and a domain error effect is shown.
        result.exceptionOrNull()?.let { throwable ->
            clearErrorState()
            val domainError = DomainErrors.DomainError(throwable)
            emitEffect(TrackerHomeEffect.ShowDomainError(domainError))
            PlottLogger.errorLazy(TAG, throwable) { stopWalkModeErrorMessage() }
        }

        if (result.isSuccess) {
            PlottLogger.debugLazy(TAG) { walkModeStoppedMessage() }

            // The state is read again after the call, so only the walk-mode field is replaced in
            // the newest HomeData.
            getHomeState()?.let { s ->
                setState { s.setWalkModeStopped() }
            }
        }
    }

    /**
     * Rebuilds the whole HomeData from one repository state. Device fields come from the tracker,
     * while activity data, notification lists, the notification flags and the firmware URI are
     * carried over from the previous HomeData. The camera update is chosen from the previous and
     * new lost-mode status. Activity is reloaded when the measurement unit or subscription has
     * changed.
     */
    private fun updateHomeDataState(deviceState: HomeState, locale: Locale) {
        val tracker = deviceState.device

        val previousState = getHomeState()

        val lng = tracker.lastLocation
        // Without a tracker location there is no camera update at all, and cameraCentered stays
        // false until a location arrives.
        val cameraUpdate = if (lng != null) {

            val previousLiveLocation = previousState?.deviceStatus?.lostModeStatus

            // On the first located update, the bounds include both the tracker and the user's last
            // position when one is known. Otherwise only the tracker point is used, at zoom 17.5
            // with no animation.
            if (!cameraCentered) {
                val lastLocation = locationProviderClient.getLastLocation()
                val bounds = lastLocation?.let {
                    LatLngBounds.builder()
                        .include(lng)
                        .include(LatLng(it.latitude, it.longitude))
                        .build()
                }
                // This is set even when bounds is null, so the initial framing happens once.
                cameraCentered = true
                HomeData.LocationCameraUpdate(
                    latLng = lng,
                    bounds = bounds,
                    zoom = 17.5f,
                    animate = false
                )
            } else if (previousLiveLocation == LiveLocationDuration.OFF &&
                tracker.status.liveState != LiveLocationDuration.OFF
            ) {
                HomeData.LocationCameraUpdate(
                    latLng = lng,
                    zoom = 20f,
                    animate = true
                )
            } else if (deviceState.walkMode != null) {
                HomeData.LocationCameraUpdate(
                    latLng = lng,
                    animate = true
                )
            } else {
                null
            }
        } else null

        PlottLogger.infoLazy(TAG) { cameraUpdateMessage(cameraUpdate) }
        // The arguments are positional, so their order must match the DeviceStatus constructor.
        // The bluetooth flag is read from the session at build time and later updated by the
        // connection collector. A null lost-mode duration becomes zero.
        val deviceStatus = HomeData.DeviceStatus(
            tracker.deviceId,
            tracker.name,
            tracker.alnorelId,
            tracker.imei,
            tracker.bindDateTime.toLocalDateTime(),
            lng,
            tracker.lastLocationResolution,
            deviceState.address,
            tracker.lastLocationTime,
            tracker.status.batteryLevel,
            tracker.status.isCharging,
            trackerDeviceSession.getTrackerDevice(tracker.imei).isConnected,
            tracker.status.lteSignal,
            tracker.status.isInWifiZone,
            tracker.status.wifiZoneName,
            tracker.status.liveState,
            (tracker.status.lostModeDuration ?: java.time.Duration.ZERO).toKotlinDuration(),
            tracker.status.lostModeStartTime,
            deviceState.lostMode,
            LightStatus.valueOf(tracker.status.walkModeState.name),
            SoundStatus.valueOf(tracker.status.powerState.name),
            toWalkModeState(deviceState.walkMode),
            tracker.status.measurementUnit,
            tracker.subscription,
            deviceState.fences,
            tracker.relation,
            tracker.featuresAvailability,
            tracker.historySegmentConfig
        )
        // The notice is chosen from the previous state and the new device status. On the first
        // build the factory receives a null state.
        val deviceStatusNotification = notificationFactory.create(
            state = previousState,
            device = deviceStatus
        )

        val mapType = settingsRepository.getMapType()
        val newState = HomeData(
            mapType = mapType,
            petInfo = tracker.pet,
            deviceStatus = deviceStatus,
            locationCameraUpdate = cameraUpdate,
            activityNotifications = previousState?.activityNotifications,
            activityHealth = previousState?.activityHealth,
            showBlockingLoading = false,
            notification = deviceStatusNotification,
            isNotificationEnabled = previousState?.isNotificationEnabled ?: true,
            isNpsSurveyAvailable = previousState?.isNpsSurveyAvailable ?: false,
            firmwareUpdateUri = previousState?.firmwareUpdateUri
        )

        // The new state must be set before loadSubscriptionStatus, because that function reads the
        // current HomeData and its feature flags.
        setState { newState }

        if (previousState != null) {
            val previousActivityState = previousState.activityHealth
            if (previousActivityState != null) {
                // For example, switching from metric to imperial units reloads the totals for the
                // same date and period. Any subscription change also triggers a reload, which may
                // show or hide the upgrade banner.
                val isUnitChanged = previousState.deviceStatus.measurementUnit != tracker.status.measurementUnit
                val isPlanSame = previousState.deviceStatus.subscription == tracker.subscription
                if (isUnitChanged || !isPlanSame) {
                    loadSubscriptionStatus(
                        imei = tracker.imei,
                        date = previousActivityState.selectedDate,
                        period = previousActivityState.period,
                        measurementUnit = tracker.status.measurementUnit,
                        locale = locale
                    )
                }
            }
        }
    }

    /**
     * Every non-null repository state rebuilds HomeData with the locale captured from the refresh
     * event. The collector is replaced on the next refresh.
     */
    private fun observeLocale(locale: Locale) {
        refreshJobs += homeRepository.state
            .filterNotNull()
            .onEach { data -> updateHomeDataState(data, locale) }
            .launchIn(viewModelScope)
    }

    /**
     * Runs the refresh on the Default dispatcher. The first non-null repository state is applied
     * at once, so HomeData exists before the day's activity is requested. Today is loaded with the
     * DAY period.
     */
    private fun handleDeviceRefresh(event: TrackerHomeEvent.PostBasicData) {
        viewModelScope.launch(Dispatchers.Default) {
            val data = homeRepository.state.filterNotNull().first()

            // 1. Sync state
            updateHomeDataState(data, event.locale)

            loadSubscriptionStatus(
                imei = data.device.imei,
                date = LocalDate.now(),
                period = ActivityPeriod.DAY,
                measurementUnit = data.device.status.measurementUnit,
                locale = event.locale
            )

            // The flag is set inside checkForFirmwareUpdate, so only the first refresh of this
            // view model starts a check.
            if (!firmwareCheckStarted) {
                checkForFirmwareUpdate(event.imei, event.deviceId, event.ignoreForceFirmwareUpdate)
            }

            // 2. Start background data loading
            refreshJobs.forEach { it.cancel() }
            refreshJobs.clear()
            observeLocale(event.locale)
            listenLocalEvents()
            startWalkModeStatusPolling()
            handleDeviceState(data)
            refreshJobs += loadDeviceByImei(event.imei)
            // The survey lookup job is not stored in refreshJobs, so a later refresh does not
            // cancel it.
            loadDeviceData(event.deviceId)
        }
    }

    /**
     * Returns the launched job, but the caller in handleDeviceRefresh ignores it.
     */
    private fun loadDeviceData(deviceId: Long): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // A failed lookup and an empty list are treated the same: nothing is shown. Only the
            // first pending survey is used.
            val action = runCatching {
                userDataProvider.getSurveys(deviceId)
            }.getOrNull()?.firstOrNull() ?: return@launch

            // The state is read after the lookup, and the copy below is built from this snapshot.
            val state = getHomeState() ?: return@launch

            setState {
                // The NPS flag is set before the notification is rebuilt, so the factory sees the
                // survey as available.
                val handled = state.copy(isNpsSurveyAvailable = true)
                handled.copy(
                    notification = notificationFactory.create(
                        state = handled,
                        device = handled.deviceStatus
                    )
                )
            }
        }
    }

    /**
     * The flag is set before launching, so a second refresh while this check waits for a
     * connection does not start another check. The check waits for the first Ready connection
     * state, and stops if the flow ends without one or if there is no update info.
     */
    private fun checkForFirmwareUpdate(imei: String, deviceId: Long, skipForcedUpdate: Boolean) {
        firmwareCheckStarted = true
        viewModelScope.launch(Dispatchers.Default) {
            trackerDeviceSession.getTrackerDevice(imei)
                .connectionStateFlow()
                .filterIsInstance<ConnectionState.Ready>()
                .firstOrNull() ?: return@launch

            PlottLogger.debugLazy(TAG) { "checkForFirmwareUpdate(): Device is connected, checking for firmware update." }

            val firmwareResult = firmwareUpdateRepository.getUpdateInfo(imei, deviceId) ?: return@launch

            val state = getHomeState() ?: return@launch

            // Forced update is allowed only for paid subscriptions
            val isPaid = state.deviceStatus.subscription?.status == SubscriptionStatus.ACTIVE

            // For example, with skipForcedUpdate false, a first firmware update and an ACTIVE
            // subscription, the update screen opens. With the same values and no subscription,
            // only the notice is shown.
            val forceUpdateNeeded = !skipForcedUpdate &&
                (trackerDeviceDataStore.isFirstFirmwareUpdate(deviceId) || firmwareResult.isMandatory)
            if (forceUpdateNeeded && isPaid) {
                PlottLogger.debugLazy(TAG) { "checkForFirmwareUpdate(): Forcing firmware update." }
                emitEffect(
                    TrackerHomeEffect.OpenFirmwareUpdate(
                        firmwareResult.resultUri,
                        imei,
                        deviceId
                    )
                )
                // Recording that the first update has happened means a later check forces the
                // update only when it is mandatory.
                trackerDeviceDataStore.saveFirstFirmwareUpdate(deviceId, false)
            } else {
                PlottLogger.debugLazy(TAG) { "checkForFirmwareUpdate(): Showing firmware update notification." }
                // The notice is built from a copy that already has the URI, so the factory sees
                // the update. The copy is made from the state read after the connection wait.
                setState {
                    state.copy(
                        firmwareUpdateUri = firmwareResult.resultUri,
                        notification = notificationFactory.create(
                            state = state.copy(firmwareUpdateUri = firmwareResult.resultUri),
                            device = state.deviceStatus
                        )
                    )
                }
            }
        }
    }

    /**
     * A null status means no walk is running and maps to Disabled. Otherwise route points are
     * mapped to map coordinates, and isDisabling always starts as false.
     */
    private fun toWalkModeState(walkModeStatus: WalkModeStatus?): HomeData.WalkModeState {
        return if (walkModeStatus != null) {
            HomeData.WalkModeState.Enabled(
                id = walkModeStatus.id,
                startTime = walkModeStatus.startTime,
                route = walkModeStatus.route.map { it.latLng },
                distance = walkModeStatus.distance,
                isDisabling = false
            )
        } else {
            HomeData.WalkModeState.Disabled
        }
    }

    private fun updateActivityNotifications(activityNotifications: NotificationsState) {
        val state = getHomeState() ?: return
        setState { state.setActivityNotifications(activityNotifications) }
    }

    private fun HomeData.handleNotificationClosed() {
        // isNpsSurveyAvailable is cleared on a copy before rebuilding, so the factory sees the survey as
        // handled and does not offer it again.
        val dup = copy(isNpsSurveyAvailable = false)
        setState { dup.refreshNotificationAfterClose() }
    }

    /**
     * firmwareUpdateUri is cleared on a copy before the rebuild, so the factory receives no update
     * URI.
     */
    private fun HomeData.handleNotificationOpened() {
        val dup = copy(firmwareUpdateUri = null)
        setState { dup.refreshNotificationState() }
    }

    /**
     * The factory receives a copy with notification = null, so the rebuild does not start from the
     * notice being replaced. The result becomes the new notification.
     */
    private fun HomeData.refreshNotificationAfterClose(): HomeData {
        return copy(
            notification = notificationFactory.create(
                state = copy(notification = null),
                device = deviceStatus
            )
        )
    }

    /**
     * The rebuild works the same way, passing a copy with notification = null to the factory.
     */
    private fun HomeData.refreshNotificationState(): HomeData {
        return copy(
            notification = notificationFactory.create(
                state = copy(notification = null),
                device = deviceStatus
            )
        )
    }

    private fun clearErrorState() {
        setState { clearErrorStateReducer() }
    }

    /**
     * Nothing happens when the device has no known location. Otherwise the camera animates to it
     * without changing the zoom.
     */
    private fun moveCameraToDevice() {
        val state = getHomeState() ?: return
        val deviceLocation = state.deviceStatus.location ?: return
        setState { state.setCameraPosition(deviceLocation) }
    }

    /**
     * Uses the provider's last known user location; if there is none, the camera stays where it
     * is.
     */
    private fun moveCameraToLastLocation() {
        val state = getHomeState() ?: return
        val lastLocation = locationProviderClient.getLastLocation() ?: return
        setState { state.setCameraToLocation(lastLocation) }
    }

    private fun listenLocalEventsStartedMessage(): String {
        return "listenLocalEvents(): started"
    }

    /**
     * The map type is stored in settings only when HomeData exists, and the stored value is read
     * again on every rebuild in updateHomeDataState.
     */
    private fun setMapType(mapType: MapType) {
        val state = getHomeState() ?: return

        settingsRepository.setMapType(mapType)

        setState { state.setMapTypeState(mapType) }
    }

    /**
     * Ignores its receiver and reads the current HomeData instead. Only an Enabled walk is
     * changed, by clearing isDisabling; any other state is returned as it is.
     */
    private fun HomeUiState.clearErrorStateReducer(): HomeUiState {
        val state = getHomeState() ?: return this
        val walkState = state.deviceStatus.walkModeState as? HomeData.WalkModeState.Enabled ?: return this
        return state.copy(
            deviceStatus = state.deviceStatus.copy(
                walkModeState = walkState.copy(isDisabling = false)
            )
        )
    }

    private fun cameraUpdateMessage(update: HomeData.LocationCameraUpdate?): String {
        return "updateHomeDataState: cameraUpdate=$update"
    }

    private fun walkModeStartedMessage(): String {
        return "Walk mode started."
    }

    /**
     * Logs the simple class name of the notice, or null when there is none.
     */
    private fun notificationActionMessage(state: HomeData): String {
        return "Notification ${state.notification?.javaClass?.simpleName} action is triggered."
    }

    private fun notificationClosedMessage(state: HomeData): String {
        return "Notification ${state.notification?.javaClass?.simpleName} is closed."
    }

    private fun walkModeStoppedMessage(): String {
        return "Walk mode stopped"
    }

    private fun stopWalkModeErrorMessage(): String {
        return "Error on stopping walk mode"
    }

    /**
     * Disposes the measurement controller when the view model is cleared. The coroutines in
     * viewModelScope are cancelled by the lifecycle library.
     */
    override fun onCleared() {
        super.onCleared()
        notificationsRepository.dispose()
    }

    private companion object {
        /**
         * Used as the tag for every log call and error report in this class.
         */
        private const val TAG = "TrackerMapViewModel"
    }
}

private fun HomeData.setWalkModeErrorNotification(
    notification: Notice?
) = copy(notification = notification)

private fun HomeData.setWalkModeInfoNotification(
    notification: Notice?
) = copy(notification = notification)

/**
 * Stores the event's enable flag as isNotificationEnabled.
 */
private fun HomeData.setCameraFollowState(
    event: TrackerHomeEvent.SwitchNotifications
) = copy(isNotificationEnabled = event.enable)

private fun HomeData.setActivityNotifications(
    activityNotifications: NotificationsState
) = copy(activityNotifications = activityNotifications)

/**
 * Replaces any walk-mode state, including Enabling or a disabling Enabled state, with Disabled.
 */
private fun HomeData.setWalkModeStopped() = copy(
    deviceStatus = deviceStatus.copy(
        walkModeState = HomeData.WalkModeState.Disabled
    )
)

private fun HomeData.setMapTypeState(mapType: MapType) = copy(mapType = mapType)

/**
 * Clears showBlockingLoading together with the new activity, ending the loading that
 * setSubscriptionActiveState started.
 */
private fun HomeData.setActivityState(activity: HomeData.ActivityHealth) =
    copy(activityHealth = activity, showBlockingLoading = false)

/**
 * Builds a new LatLng from the coordinates. Null bounds and zoom mean only the centre moves.
 */
private fun HomeData.setCameraPosition(
    location: LatLng
) = copy(
    locationCameraUpdate = HomeData.LocationCameraUpdate(
        latLng = LatLng(location.latitude, location.longitude),
        bounds = null,
        zoom = null,
        animate = true
    )
)

private fun HomeData.setCameraToLocation(
    deviceLocation: DeviceLocation
) = copy(
    locationCameraUpdate = HomeData.LocationCameraUpdate(
        latLng = LatLng(
            deviceLocation.latitude,
            deviceLocation.longitude
        ),
        bounds = null,
        zoom = null,
        animate = true
    )
)

/**
 * Enabling is shown while the start request runs. setWalkModeStarted or setWalkModeTogglingFailed
 * replaces it afterwards.
 */
private fun HomeData.setWalkModeTogglingStarted() = copy(
    deviceStatus = deviceStatus.copy(
        walkModeState = HomeData.WalkModeState.Enabling
    )
)

private fun HomeData.setWalkModeTogglingFailed() = copy(
    deviceStatus = deviceStatus.copy(
        walkModeState = HomeData.WalkModeState.Disabled
    )
)

private fun HomeData.setWalkModeStarted(
    walkModeState: HomeData.WalkModeState,
    notification: Notice?
) = copy(
    deviceStatus = deviceStatus.copy(
        walkModeState = walkModeState
    ),
    notification = notification
)

/**
 * Keeps the walk's id and route and only sets isDisabling, so the stop request can still use the
 * id.
 */
private fun HomeData.setWalkModeStopping(
    walkMode: HomeData.WalkModeState.Enabled
) = copy(
    deviceStatus = deviceStatus.copy(
        walkModeState = walkMode.copy(
            isDisabling = true
        )
    )
)

/**
 * Only Ready counts as connected; every other connection state sets the flag to false.
 */
private fun HomeData.setBluetoothConnectionState(
    connectionState: ConnectionState
) = copy(
    deviceStatus = deviceStatus.copy(
        isBluetoothConnected = connectionState is ConnectionState.Ready
    )
)

/**
 * Shows the upgrade banner with no totals and ends loading. Existing dayProgress is kept, and a
 * new activity starts with null progress.
 */
private fun HomeData.setSubscriptionEndedState(
    date: LocalDate,
    period: ActivityPeriod
) = copy(
    activityHealth = activityHealth?.copy(
        selectedDate = date,
        period = period,
        periodTotal = PeriodTotal.NoData,
        showUpgradeBanner = true
    ) ?: HomeData.ActivityHealth(
        selectedDate = date,
        period = period,
        periodTotal = PeriodTotal.NoData,
        dayProgress = null,
        showUpgradeBanner = true
    ),
    showBlockingLoading = false
)

/**
 * Only the date and period change, so earlier totals, progress and banner flag stay visible while
 * loading. showBlockingLoading is set to true.
 */
private fun HomeData.setSubscriptionActiveState(
    date: LocalDate,
    period: ActivityPeriod
) = copy(
    activityHealth = activityHealth?.copy(
        selectedDate = date,
        period = period,
    ) ?: HomeData.ActivityHealth(
        selectedDate = date,
        period = period,
        periodTotal = PeriodTotal.NoData,
        dayProgress = null,
        showUpgradeBanner = false
    ),
    showBlockingLoading = true
)
