/*
 * Builds the onboarding tracker shown to the user from stored tracker data and per-action records,
 * and updates the stored tracker flags. getOnboardingTracker loads or creates the tracker data,
 * maps each initializing device type to its action types, and fetches each action's stored record
 * or creates and stores a default one. The other public methods each read the stored tracker data,
 * change one field through copy and save it back. setOnboardingTrackerInitializedRx exposes the
 * device-initialization update to RxJava callers.
 */
package com.alnorel.android.screens.onboarding.domain

import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class OnboardingTrackerInteractor(
    private val onboardingTrackerRepository: OnboardingTrackerRepository
) {

    /**
     * Creates and saves default tracker data when none is stored, so later calls to
     * hideOnboarding, incrementDisplayedSessions and setSuccessDialogShown find a record instead
     * of returning early.
     */
    private suspend fun loadTrackerData(): OnboardingTrackerData {
        return onboardingTrackerRepository.getTrackerData() ?: OnboardingTrackerData().also { data ->
            onboardingTrackerRepository.saveTrackerData(data)
        }
    }

    /**
     * Gives a newly created action its starting state, and every branch takes availability from
     * isRequirementMet. SETUP_DEVICE and SETUP_TRACKER start completed, and ADD_YOUR_PET starts
     * completed only when the camera reports a pet, so a null camera gives false.
     */
    private fun createOnboardingAction(
        onboardingInitData: OnboardingTrackerInitData,
        onboardingActionType: OnboardingActionType
    ) = when (onboardingActionType) {
        OnboardingActionType.TOSS_TREAT,
        OnboardingActionType.PLAY_WITH_LASER,
        OnboardingActionType.ADJUST_MOTION_SETTINGS,
        OnboardingActionType.CHECK_VIDEO_HISTORY,
        OnboardingActionType.INTERACT_WITH_SMART_ALERTS,
        OnboardingActionType.DAILY_DIARY,
        OnboardingActionType.SETUP_MOTION_ZONE,
        OnboardingActionType.SETUP_GEOFENCE,
        OnboardingActionType.TRACKER_WALK,
        OnboardingActionType.TRACKER_LOST_DOG,
        OnboardingActionType.TRACKER_HOME -> BasicOnboardingAction(
            isCompleted = false,
            isAvailable = onboardingActionType.isRequirementMet(onboardingInitData),
            type = onboardingActionType
        )

        OnboardingActionType.SETUP_DEVICE,
        OnboardingActionType.SETUP_TRACKER -> BasicOnboardingAction(
            isCompleted = true,
            isAvailable = onboardingActionType.isRequirementMet(onboardingInitData),
            type = onboardingActionType
        )

        OnboardingActionType.ADD_YOUR_PET -> BasicOnboardingAction(
            isCompleted = onboardingInitData.camera?.isPetAdded ?: false,
            isAvailable = onboardingActionType.isRequirementMet(onboardingInitData),
            type = onboardingActionType
        )

        // The only action with its own subtype, holding a started-stream counter that starts at
        // zero.
        OnboardingActionType.START_THREE_LIVE_STREAMS -> StartThreeLiveStreamsOnboardingAction(
            isCompleted = false,
            isAvailable = onboardingActionType.isRequirementMet(onboardingInitData),
            type = onboardingActionType,
            startedLiveStreamsCount = 0
        )
    }

    private suspend fun initOnboardingAction(
        onboardingInitData: OnboardingTrackerInitData,
        onboardingActionType: OnboardingActionType
    ): OnboardingAction {
        // Stores the initial record first, so the next getOnboardingTracker call fetches it
        // instead of creating it again.
        onboardingTrackerRepository.initAction(onboardingInitData, onboardingActionType)
        return createOnboardingAction(
            onboardingInitData = onboardingInitData,
            onboardingActionType = onboardingActionType
        )
    }

    /**
     * Types are resolved per device type in initializedBy order, and each action comes from the
     * repository or, if absent, is created by initOnboardingAction.
     */
    suspend fun getOnboardingTracker(initData: OnboardingTrackerInitData): OnboardingTracker {
        val trackerData = loadTrackerData()
        val types = trackerData.initializedBy.map {
            val from = OnboardingActionType.forDeviceType(it)
            from
        }
        // Actions not stored yet are initialized on the fly
        val actions = types.map {
            it.map { type ->
                onboardingTrackerRepository.fetchAction(initData = initData, actionType = type)
                    ?: initOnboardingAction(initData, type)
            }
        }.flatten().distinct()
        // Completion needs both the initialized flag and no pending action, so a tracker with
        // every action done but not initialized stays incomplete.
        val isTrackerCompleted = trackerData.isInitialized && actions.hasNoPendingActions()
        if (!isTrackerCompleted) {
            // Clears the stored success-dialog flag whenever the tracker is incomplete.
            setSuccessDialogShown(isShown = false)
        }
        return OnboardingTracker(
            isCompleted = isTrackerCompleted,
            isHidden = trackerData.isHidden,
            displayedSessions = trackerData.displayedSessions,
            isSuccessDialogShown = trackerData.isSuccessDialogShown,
            isInitialized = trackerData.isInitialized,
            actions = actions
        )
    }

    suspend fun hideOnboarding() {
        // Does nothing when no tracker data is stored.
        val trackerData = onboardingTrackerRepository.getTrackerData() ?: return
        onboardingTrackerRepository.saveTrackerData(trackerData.copy(isHidden = true))
    }

    suspend fun incrementDisplayedSessions() {
        val trackerData = onboardingTrackerRepository.getTrackerData() ?: return
        // Adds one per call, so 3 displayed sessions become 4.
        onboardingTrackerRepository.saveTrackerData(
            trackerData.copy(displayedSessions = trackerData.displayedSessions + 1)
        )
    }

    suspend fun setOnboardingTrackerInitialized(onboardingDeviceType: OnboardingDeviceType) {
        // Unlike the other setters, this starts from default data when none is stored, so the
        // first device initialization is always saved.
        val trackerData = onboardingTrackerRepository.getTrackerData() ?: OnboardingTrackerData()
        onboardingTrackerRepository.saveTrackerData(trackerData.withDeviceInitialized(onboardingDeviceType))
    }

    /**
     * Runs the suspend update inside rxCompletable, which completes when it returns and reports a
     * thrown exception as an error.
     */
    fun setOnboardingTrackerInitializedRx(onboardingDeviceType: OnboardingDeviceType): Completable =
        rxCompletable {
            setOnboardingTrackerInitialized(onboardingDeviceType)
        }

    suspend fun setSuccessDialogShown(isShown: Boolean) {
        val trackerData = onboardingTrackerRepository.getTrackerData() ?: return
        onboardingTrackerRepository.saveTrackerData(
            trackerData.copy(isSuccessDialogShown = isShown)
        )
    }
}
