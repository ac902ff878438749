/*
 * Gathers the messages in a two-level sealed hierarchy, so a when over UiEvent or SideEffect can
 * be exhaustive and the compiler flags every such when once a subclass is added. Messages that
 * open a screen or flow carry the Context to start it from, and many others carry the alnorelId of
 * the device they concern. As data classes they compare by value, Context and Intent included,
 * while data objects stand for messages with no payload.
 */
package com.symetec

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultRegistry

/**
 * Messages a device feature sends out to the app: [UiEvent] from the tracker, [SideEffect] from the
 * fountain. The app answers with a [ConnectEffect].
 */
sealed class Navigation {

    sealed class UiEvent : Navigation() {

        /** Reply to [ConnectEffect.UiEffect.PrepareHomeActivityIntent]. */
        data class HomeActivityIntentEvent(val intent: Intent) : UiEvent()

        /** Reply to [ConnectEffect.UiEffect.PrepareWalksListActivityIntent]. */
        data class WalksListActivityIntentEvent(val intent: Intent?) : UiEvent()

        data class CloseDeviceFlowEvent(val context: Context) : UiEvent()

        data class DisconnectCompletedEvent(val alnorelId: Long) : UiEvent()

        data object LogoutCompletedEvent : UiEvent()

        data class OpenAlnorelHelpEvent(val context: Context, val type: AlnorelHelpType) : UiEvent() {
            /**
             * Each value names a help topic to open; a when over this enum must gain a branch for
             * every value added.
             */
            enum class AlnorelHelpType {
                CONTACT_US,
                SETUP_NOT_BLINKING,
                SETUP_DEVICE_NOT_FOUND,
                SETUP_NO_GREEN_LIGHT,
                WIFI_ZONE_PIN_LOCATION_HOW_TO,
                WIFI_ZONE_FAQ,
                ACTIVITY_FAQ,
                GOAL_SCORE_FAQ,
                FIRMWARE_UPDATE,
                UPDATE_FREQUENCY_FAQ,
                COLLAR_ATTACHMENT_FAQ,
                WALK_MODE_FAQ,
            }
        }

        data class FirmwareUpdateCompletedEvent(val alnorelId: Long, val softwareVersion: String) : UiEvent()

        data class CheckFirmwareUpdateEvent(val alnorelId: Long) : UiEvent()

        data class DeleteFamilyMemberEvent(val alnorelId: Long) : UiEvent()

        data class DeleteFriendMemberEvent(val alnorelId: Long, val friendId: Int) : UiEvent()

        data class OnboardingActionCompletedEvent(val trackerOnboardingActionType: TrackerOnboardingActionType) : UiEvent()

        data class OnboardingUpsellShownEvent(val trackerOnboardingActionType: TrackerOnboardingActionType) : UiEvent()

        data object SetupCompletedEvent : UiEvent()

        data class RequestNavigationIntentEvent(val context: Context, val alnorelId: Long) : UiEvent()

        data class OpenTrackerSubscriptionFlowEvent(val context: Context, val mode: TrackerSubscriptionMode) : UiEvent() {
            /**
             * Picks the subscription screen's mode: EfUpsellMode has no data, OverviewMode names
             * an existing subscription by id, and CreateMode names the device and the place the
             * flow was started from.
             */
            sealed class TrackerSubscriptionMode {
                data object EfUpsellMode : TrackerSubscriptionMode()

                data class OverviewMode(val subscriptionId: Long) : TrackerSubscriptionMode()

                /**
                 * isUpsellFlow defaults to false, so a caller that leaves it out still gets a
                 * valid mode; the source is SETUP or HOME.
                 */
                data class CreateMode(
                    val alnorelId: Long,
                    val source: CreateSource,
                    val isUpsellFlow: Boolean = false,
                ) : TrackerSubscriptionMode() {
                    enum class CreateSource { SETUP, HOME }
                }
            }
        }

        data class OpenSharingFlowEvent(val context: Context, val alnorelId: Long) : UiEvent()

        data object NpsSurveyShownEvent : UiEvent()

        data class NpsSurveySkippedEvent(val alnorelId: Long) : UiEvent()

        /**
         * Carries the caller's ActivityResultRegistry as well as the Context, so the receiver can
         * register for the survey screen's result against that registry.
         */
        data class OpenNpsSurveyFlowEvent(
            val context: Context,
            val activityResultRegistry: ActivityResultRegistry,
            val alnorelId: Long,
        ) : UiEvent()
    }

    sealed class SideEffect : Navigation() {

        data class SetupActivityIntentEffect(val intent: Intent) : SideEffect()

        data object LogoutCompletedEffect : SideEffect()

        data class OpenMainScreenEffect(val context: Context, val attributionSurveyUri: Uri?) : SideEffect()

        data class ShowFountainNotificationEffect(
            val context: Context,
            val deviceId: Long,
            val title: String,
            val message: String,
            val notificationType: FountainNotificationType,
        ) : SideEffect()

        data class OpenStoreScreenEffect(val context: Context) : SideEffect()
    }
}
