/*
 * Backs the onboarding actions screen, turning UI events into state updates and one-off effects.
 * On UI start it loads the tracker on the IO context from the init arguments, keeps it in a field,
 * reports the page view once, and publishes the tracker's available actions as state. Each clicked
 * action becomes an effect: either navigation built from the last set-up device that matches the
 * action, or an explanation, pet or tracker screen. A daily diary completion reads the stored
 * tracker, so it has no effect until the first load has finished.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.symetec.ServiceDefaults
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTracker
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.onboarding.domain.toTrackerType
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments
import com.alnorel.android.screens.onboarding.ui.describeActions
import com.alnorel.android.screens.onboarding.ui.toNavigationAction

class OnboardingTrackerActionsViewModel(
    private val initDataArguments: OnboardingTrackerInitDataArguments,
    private val interactor: OnboardingTrackerInteractor,
    private val mixpanelEventTracker: MixpanelEventTracker
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Written from the loading coroutine and read on diary completion; it stays null until a load
     * succeeds.
     */
    private var tracker: OnboardingTracker? = null
    /**
     * Set only by sendAnalyticsOnce, so the page-view event fires at most once per view model,
     * even across reloads.
     */
    private var analyticsSent: Boolean = false

    override fun initialState(): State {
        return State()
    }

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.UiStarted -> onUiStarted()
            is Event.ActionClicked -> onActionClicked(event.actionType)
            Event.OpenCareEventsSettingsScreen -> openCareEventsSettings()
            Event.DailyDiaryOnboardingActionCompleted -> onDailyDiaryActionCompleted()
        }
    }

    private fun emitNavigation(
        cubeId: Long?,
        userId: Long?,
        isCubeOwner: Boolean?,
        actionType: OnboardingActionType
    ) {
        // All three values must be non-null; if any is missing, for example when no laser camera
        // was set up, the click emits nothing. A null navigation action from toNavigationAction
        // also ends the method silently.
        if (cubeId != null && userId != null && isCubeOwner != null) {
            val triggerNavigationAction = actionType.toNavigationAction(
                userId,
                isCubeOwner
            ) ?: return
            emitEffect(
                Effect.TriggerNavigation(
                    cubeId,
                    triggerNavigationAction
                )
            )
        }
    }

    /**
     * True only on the reload after a diary completion; sendAnalyticsOnce would also block a
     * repeat, so this flag skips the call itself.
     */
    private fun loadTrackerData(skipAnalytics: Boolean = false) {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // When the arguments yield no init data, the coroutine returns without changing the
            // tracker or the state.
            val initData = initDataArguments.toInitData() ?: return@launch
            val tracker = interactor.getOnboardingTracker(initData)
            // The qualified name is needed because the local val shadows the field.
            this@OnboardingTrackerActionsViewModel.tracker = tracker
            if (skipAnalytics.not()) sendAnalyticsOnce(tracker)
            // Builds a fresh State rather than copying, since actions is its only field.
            reduceState {
                State(tracker.availableActions)
            }
        }
    }

    private fun onActionClicked(actionType: OnboardingActionType) {
        // Each of these may be null; every branch below guards its device through safe calls or
        // let.
        val mainDevice = initDataArguments.info.lastSetupCameraInfo
        val cameraDevice = initDataArguments.info.lastSetupTreatsCamInfo
        val laserDevice = initDataArguments.info.lastSetupLaserCamInfo
        val trackerDevice = initDataArguments.info.lastSetupTrackerInfo

        when (actionType) {
            OnboardingActionType.TOSS_TREAT -> {
                emitNavigation(
                    cameraDevice?.cubeId,
                    cameraDevice?.ownerUserId,
                    cameraDevice?.isCubeOwner,
                    actionType
                )
            }
            OnboardingActionType.PLAY_WITH_LASER -> {
                emitNavigation(
                    laserDevice?.cubeId,
                    laserDevice?.ownerUserId,
                    laserDevice?.isCubeOwner,
                    actionType
                )
            }
            OnboardingActionType.ADD_YOUR_PET -> {
                emitEffect(Effect.OpenAddPetScreen)
            }
            OnboardingActionType.TRACKER_WALK,
            OnboardingActionType.TRACKER_HOME,
            OnboardingActionType.TRACKER_LOST_DOG -> {
                trackerDevice?.let {
                    emitEffect(Effect.OpenTrackerDeviceScreen(it.cubeId, actionType.toTrackerType()))
                }
            }
            OnboardingActionType.SETUP_DEVICE,
            OnboardingActionType.SETUP_TRACKER -> {
            }
            OnboardingActionType.DAILY_DIARY -> {
                emitEffect(Effect.ShowOnboardingActionExplanationScreen(actionType))
            }
            OnboardingActionType.SETUP_MOTION_ZONE -> {
                emitEffect(Effect.ShowOnboardingSetupMotionZoneActionExplanationScreen(mainDevice?.cubeModel))
            }
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> {
                emitEffect(Effect.ShowOnboardingActionExplanationScreen(actionType))
            }
            // These actions all navigate through the main camera rather than the treat or laser
            // devices.
            OnboardingActionType.CHECK_VIDEO_HISTORY,
            OnboardingActionType.ADJUST_MOTION_SETTINGS,
            OnboardingActionType.START_THREE_LIVE_STREAMS,
            OnboardingActionType.SETUP_GEOFENCE -> {
                emitNavigation(
                    mainDevice?.cubeId,
                    mainDevice?.ownerUserId,
                    mainDevice?.isCubeOwner,
                    actionType
                )
            }
        }
    }

    private fun onDailyDiaryActionCompleted() {
        tracker?.let {
            // The +1 counts the diary completion reported by this event. Example: with 5 available
            // and 4 completed, 4 + 1 == 5 finishes the activity; with 3 completed, the data is
            // reloaded to refresh the list.
            if (it.countCompletedActions + 1 == it.countAvailableActions) {
                emitEffect(Effect.FinishActivity)
            } else {
                loadTrackerData(true)
            }
        }
    }

    private fun onUiStarted() {
        loadTrackerData()
    }

    private fun openCareEventsSettings() {
        // If no camera has been set up, let returns null and no effect is emitted.
        initDataArguments.info.lastSetupCameraInfo?.let { device ->
            Effect.OpenCareEventsSettingsScreen(
                device.cubeId,
                device.isCubeOwner
            )
        }?.also { emitEffect(it) }
    }

    /**
     * Loads run on IO coroutines and can overlap, so the check and the set of analyticsSent must
     * happen under one lock to avoid a double event.
     */
    @Synchronized
    private fun sendAnalyticsOnce(tracker: OnboardingTracker) {
        if (analyticsSent) return
        mixpanelEventTracker.trackOnboardingPageViewed(tracker.describeActions())
        analyticsSent = true
    }
}
