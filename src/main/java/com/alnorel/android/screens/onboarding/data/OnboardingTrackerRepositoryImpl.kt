/*
 * Stores onboarding progress in a Preferences DataStore as Gson JSON strings, with one entry for
 * the overall tracker state and one entry per action type, keyed by preferenceKey. Most operations
 * follow the same path: read an action's stored DTO through getOnboardingActionDto, build a
 * replacement DTO, overwrite the entry with saveOnboardingAction, then call
 * trackOnboardingActionCompletionMixpanel with the before and after completion flags. Mixpanel
 * events carry a completed-actions list that is rebuilt by reading every action entry again, so
 * the save must finish before tracking for the new state to appear in it. Conversion to domain
 * types is left to OnboardingTrackerMapper.
 */
package com.alnorel.android.screens.onboarding.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.extensions.mapFirst
import com.alnorel.android.screens.onboarding.domain.OnboardingAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerData
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInitData
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerMapper
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository
import com.alnorel.android.screens.onboarding.ui.getAnalyticsName
import com.alnorel.android.screens.onboarding.data.keyDto as toKey

/**
 * Keeps no in-memory copy of the data, so every call reads or writes the DataStore directly.
 */
class OnboardingTrackerRepositoryImpl(
    private val onboardingTrackerMapper: OnboardingTrackerMapper,
    private val store: DataStore<Preferences>,
    private val gson: Gson,
    private val mixpanelEventTracker: MixpanelEventTracker
) : OnboardingTrackerRepository {

    /**
     * This key name must stay fixed, because renaming it would leave previously saved tracker
     * state unread.
     */
    private val onboardingTrackerDataKey = stringPreferencesKey("onboarding_tracker_data")

    override suspend fun getTrackerData(): OnboardingTrackerData? {
        // The JSON is decoded to OnboardingTrackerDataDto, and the mapper receives whatever
        // mapFirst yields for this key.
        return store.mapFirst(onboardingTrackerDataKey) {
            gson.fromJson(it, OnboardingTrackerDataDto::class.java)
        }.let { dto ->
            onboardingTrackerMapper.mapTrackerData(dto)
        }
    }

    override suspend fun fetchAction(
        initData: OnboardingTrackerInitData,
        actionType: OnboardingActionType
    ): OnboardingAction? {
        // Reads the current stored DTO, and the mapper combines it with initData into a domain
        // action.
        val actionDto = getOnboardingActionDto(actionType)
        return onboardingTrackerMapper.mapAction(initData, actionDto)
    }

    override suspend fun skipAction(actionType: OnboardingActionType) {
        val actionDto = getOnboardingActionDto(actionType)
        // A null DTO counts as not completed, so skipping an action that was never initialised
        // still fires a completion event.
        val wasActionCompleted = actionDto?.isCompleted ?: false
        // Any stored DTO is replaced with a basic completed one, so for START_THREE_LIVE_STREAMS
        // the started-streams count is not kept.
        saveOnboardingAction(
            actionType,
            BasicOnboardingActionDto(
                isCompleted = true,
                type = actionType.toKey()
            )
        )
        trackOnboardingActionCompletionMixpanel(wasActionCompleted, isCompleted = true)
    }

    override suspend fun completeAction(actionType: OnboardingActionType) {
        // actionType is not used and nothing is written; only the upsell-viewed event is sent with
        // the current completed-actions list.
        mixpanelEventTracker
            .trackOnboardingUpsellViewed(getMixpanelCompletedActions())
    }

    override suspend fun clearTrackerData() {
        // Only the START_THREE_LIVE_STREAMS entry is touched: its started-streams counter goes up
        // by one and completion is recomputed.
        val actionType = OnboardingActionType.START_THREE_LIVE_STREAMS
        val actionDto = getOnboardingActionDto(actionType)
        val wasActionCompleted = actionDto?.isCompleted ?: false
        (actionDto as? StartThreeLiveStreamsOnboardingActionDto)?.let {
            val newCount = it.startedLiveStreamsCount + 1
            // Начиная с 3 трансляции, считать задание завершенным
            val isActionCompleted = newCount >= 3

            // Example: a stored count of 2 gives newCount 3, so isCompleted becomes true and an
            // event fires if the entry was not yet completed; a count of 3 gives 4, which is still
            // completed, so no second event fires.
            saveOnboardingAction(
                actionType,
                StartThreeLiveStreamsOnboardingActionDto(
                    isCompleted = isActionCompleted,
                    type = actionType.toKey(),
                    startedLiveStreamsCount = newCount
                )
            )
            trackOnboardingActionCompletionMixpanel(wasActionCompleted, isActionCompleted)
        }
    }

    override suspend fun saveTrackerData(onboardingTrackerData: OnboardingTrackerData) {
        // Fields are passed by position, so their order must match OnboardingTrackerDataDto's
        // constructor; device types go through the mapper.
        OnboardingTrackerDataDto(
            onboardingTrackerData.isInitialized,
            onboardingTrackerData.isHidden,
            onboardingTrackerData.displayedSessions,
            onboardingTrackerData.isSuccessDialogShown,
            onboardingTrackerData.initializedBy.map { onboardingTrackerMapper.mapDeviceTypeDto(it) }
        ).let { dto ->
            saveOnboardingTrackerData(dto)
        }
    }

    override suspend fun initAction(
        initData: OnboardingTrackerInitData,
        actionType: OnboardingActionType
    ) {

        // SETUP_DEVICE and SETUP_TRACKER yield null, so nothing is stored for them. For the other
        // types, an existing entry is overwritten with fresh values, which resets its progress.
        createActionDto(initData, actionType)?.let {action ->
            saveOnboardingAction(actionType, action)
            // An action that is created already completed, as ADD_YOUR_PET can be, produces a
            // completion event straight away.
            trackOnboardingActionCompletionMixpanel(
                wasAlreadyCompleted = false,
                isCompleted = action.isCompleted
            )
        }
    }

    private fun createActionDto(
        initData: OnboardingTrackerInitData,
        actionType: OnboardingActionType
    ) = when (actionType) {
        OnboardingActionType.START_THREE_LIVE_STREAMS -> StartThreeLiveStreamsOnboardingActionDto(
            isCompleted = false,
            type = actionType.toKey(),
            startedLiveStreamsCount = 0
        )

        OnboardingActionType.SETUP_DEVICE,
        OnboardingActionType.SETUP_TRACKER -> {
            null
        }

        OnboardingActionType.PLAY_WITH_LASER,
        OnboardingActionType.ADJUST_MOTION_SETTINGS,
        OnboardingActionType.CHECK_VIDEO_HISTORY,
        OnboardingActionType.TRACKER_LOST_DOG,
        OnboardingActionType.TRACKER_HOME,
        OnboardingActionType.DAILY_DIARY,
        OnboardingActionType.INTERACT_WITH_SMART_ALERTS,
        OnboardingActionType.SETUP_GEOFENCE,
        OnboardingActionType.TRACKER_WALK,
        OnboardingActionType.TOSS_TREAT -> {
            BasicOnboardingActionDto(
                isCompleted = false,
                type = actionType.toKey(),
            )
        }

        OnboardingActionType.ADD_YOUR_PET -> {
            BasicOnboardingActionDto(
                isCompleted = initData.camera?.isPetAdded ?: false,
                type = actionType.toKey(),
            )
        }

        OnboardingActionType.SETUP_MOTION_ZONE -> {
            BasicOnboardingActionDto(
                isCompleted = false,
                type = actionType.toKey(),
            )
        }
    }

    private suspend fun trackOnboardingActionCompletionMixpanel(wasAlreadyCompleted: Boolean, isCompleted: Boolean) {
        // Events fire only on a false-to-true transition, so the same action is reported as
        // completed once.
        if (wasAlreadyCompleted) return
        if (!isCompleted) return

        mixpanelEventTracker
            .trackOnboardingStepCompleted(getMixpanelCompletedActions())
    }

    private suspend fun getMixpanelCompletedActions(): String {
        // Each enum entry is read from storage in turn, which means one DataStore read per action
        // type.
        return OnboardingActionType.entries
            .mapNotNull { getOnboardingActionDto(it) }
            .filter { it.isCompleted }
            .mapNotNull { action ->
                onboardingTrackerMapper.mapActionType(action.type)
            }
            .let { completedAction ->
                listOf(OnboardingActionType.SETUP_DEVICE) + completedAction
            }
            .map {
                // List.toString then gives bracketed, comma-separated text; for example, with only
                // TOSS_TREAT completed, the result is the SETUP_DEVICE and TOSS_TREAT analytics
                // names inside one pair of brackets.
                it.getAnalyticsName()
            }.toString()
    }

    /**
     * The when is exhaustive, so adding an enum entry requires adding a key here; changing any
     * string leaves data saved under the old key unread.
     */
    private fun OnboardingActionType.preferenceKey() = when (this) {
        OnboardingActionType.START_THREE_LIVE_STREAMS ->
            stringPreferencesKey("onboarding_action_start_three_live_streams")

        OnboardingActionType.SETUP_DEVICE ->
            stringPreferencesKey("onboarding_action_setup_device")

        OnboardingActionType.SETUP_TRACKER ->
            stringPreferencesKey("onboarding_action_setup_tracker")

        OnboardingActionType.PLAY_WITH_LASER ->
            stringPreferencesKey("onboarding_action_play_with_laser")

        OnboardingActionType.ADJUST_MOTION_SETTINGS ->
            stringPreferencesKey("onboarding_action_adjust_motion_settings")

        OnboardingActionType.TOSS_TREAT ->
            stringPreferencesKey("onboarding_action_toss_treat")

        OnboardingActionType.TRACKER_LOST_DOG ->
            stringPreferencesKey("onboarding_action_tracker_lost_dog")

        OnboardingActionType.TRACKER_HOME ->
            stringPreferencesKey("onboarding_action_tracker_home")

        OnboardingActionType.DAILY_DIARY ->
            stringPreferencesKey("onboarding_action_daily_diary")

        OnboardingActionType.INTERACT_WITH_SMART_ALERTS ->
            stringPreferencesKey("onboarding_action_interact_with_smart_alerts")

        OnboardingActionType.SETUP_GEOFENCE ->
            stringPreferencesKey("onboarding_action_setup_geofence")

        OnboardingActionType.TRACKER_WALK ->
            stringPreferencesKey("onboarding_action_tracker_walk")

        OnboardingActionType.ADD_YOUR_PET ->
            stringPreferencesKey("onboarding_action_add_your_pet")

        OnboardingActionType.SETUP_MOTION_ZONE ->
            stringPreferencesKey("onboarding_action_setup_motion_zone")

        OnboardingActionType.CHECK_VIDEO_HISTORY ->
            stringPreferencesKey("onboarding_action_check_video_history")
    }

    private suspend fun getOnboardingActionDto(
        actionType: OnboardingActionType
    ): OnboardingActionDto? {
        return actionType.preferenceKey().let { preferencesKey ->
            store.mapFirst(preferencesKey) {
                // Decoding targets the base OnboardingActionDto type; whether a subclass such as
                // StartThreeLiveStreamsOnboardingActionDto comes back depends on how this Gson
                // instance is configured.
                gson.fromJson(it, OnboardingActionDto::class.java)
            }
        }
    }

    private suspend fun saveOnboardingAction(
        actionType: OnboardingActionType,
        action: OnboardingActionDto
    ) {
        // The whole entry is replaced inside a single edit call, without merging with the previous
        // JSON.
        store.edit {
            actionType.preferenceKey().let { preferencesKey ->
                it[preferencesKey] = gson.toJson(action)
            }
        }
    }

    private suspend fun saveOnboardingTrackerData(onboardingTrackerData: OnboardingTrackerDataDto) {
        store.edit {
            // The full tracker DTO is written as one JSON string, replacing the previous value.
            it[onboardingTrackerDataKey] = gson.toJson(onboardingTrackerData)
        }
    }
}
