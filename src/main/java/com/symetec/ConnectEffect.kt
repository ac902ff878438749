/*
 * Declares effects as a closed hierarchy with two sealed branches, ServiceEffect and UiEffect, so
 * a when over either branch can be checked for completeness by the compiler. Each effect carries
 * just the data its handler needs, from a Context or FragmentManager to device ids or an Intent.
 * Several UiEffect classes print a name in toString that differs from the class name.
 */
package com.symetec

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager

sealed class ConnectEffect {
    sealed class ServiceEffect : ConnectEffect() {
        data class OpenSetup(val context: Context) : ServiceEffect()

        /**
         * maintenanceItemType is nullable, so a device page can be requested without naming a
         * maintenance item.
         */
        data class OpenDevicePage(val context: Context, val deviceId: Long, val maintenanceItemType: MaintenanceItemType?) : ServiceEffect()

        data class PrepareSetupActivityIntent(val context: Context) : ServiceEffect()

        data class InitDevices(val deviceIds: List<Long>) : ServiceEffect()

        data object CancelScheduledNotifications : ServiceEffect()

        data object Logout : ServiceEffect()
    }

    sealed class UiEffect : ConnectEffect() {
        /**
         * info is nullable; with no info the text reads FirmwareUpdate(info=null).
         */
        data class FirmwareUpdate(val info: Info?) : UiEffect() {
            data class Info(val downloadLink: String, val softwareVersion: String, val mandatory: Boolean) {
                override fun toString(): String {
                    return "Info(downloadLink=$downloadLink, softwareVersion=$softwareVersion, mandatory=$mandatory)"
                }
            }

            override fun toString(): String {
                return "FirmwareUpdate(info=$info)"
            }
        }

        data class InitDeviceList(val devices: List<Long>) : UiEffect() {
            /**
             * The companion is empty; it only gives a target for companion extension functions.
             */
            companion object {}

            /**
             * Prints InitDevices rather than InitDeviceList, the same name as
             * ServiceEffect.InitDevices, so log lines alone do not show which branch emitted it.
             */
            override fun toString(): String {
                return "InitDevices(devices=$devices)"
            }
        }

        /**
         * devices starts null and can be set only inside this class.
         */
        class DisposeDevices protected constructor() : UiEffect() {
            var devices: List<Long>? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DisposeDevices) return false
                // Equality compares only the devices lists, so two instances holding equal lists,
                // or both holding null, are equal.
                return devices == other.devices
            }

            override fun hashCode(): Int = devices!!.hashCode()

            override fun toString(): String {
                return "DisposeDevices(devices=$devices)"
            }
        }

        /**
         * Equality and hashCode rest on the Intent's own, which Intent does not override, so two
         * effects match only when they hold the same Intent instance.
         */
        data class NavigationIntent(val intent: Intent) : UiEffect() {
            override fun toString(): String {
                return "NavigationIntent(intent=$intent)"
            }
        }

        data class PrepareWalksListActivityIntent(val context: Context, val alnorelId: Long) : UiEffect() {
            override fun toString(): String {
                return "PrepareWalksListActivityIntent(context=$context, alnorelId=$alnorelId)"
            }
        }

        data class PrepareHomeActivityIntent(val context: Context, val alnorelId: Long) : UiEffect() {
            override fun toString(): String {
                return "PrepareHomeActivityIntent(context=$context, alnorelId=$alnorelId)"
            }
        }

        /**
         * The generated equals and hashCode include fragmentManager and relation, not just the id
         * and name.
         */
        data class DisconnectTracker(
            val fragmentManager: FragmentManager,
            val alnorelId: Long,
            val deviceName: String,
            val relation: DeviceRelation
        ) : UiEffect() {
            override fun toString(): String {
                return "DisconnectTracker(" +
                        "fragmentManager=$fragmentManager, " +
                        "alnorelId=$alnorelId, " +
                        "deviceName=$deviceName, " +
                        "relation=$relation" +
                        ")"
            }
        }

        data class SubscriptionFinished(val isUpdated: Boolean) : UiEffect() {
            override fun toString(): String {
                return "SubscriptionFinished(isUpdated=$isUpdated)"
            }
        }

        /**
         * Prints OpenSetup, the class name of ServiceEffect.OpenSetup, although this type is
         * OpenSetupScreen and also carries selectedPetId.
         */
        data class OpenSetupScreen(val context: Context, val selectedPetId: Long) : UiEffect() {
            override fun toString(): String {
                return "OpenSetup(context=$context, selectedPetId=$selectedPetId)"
            }
        }

        /**
         * trackerOnboardingActionType defaults to null, so callers opening a plain dashboard can
         * omit it.
         */
        data class OpenDashboard(val context: Context, val alnorelId: Long, val trackerOnboardingActionType: TrackerOnboardingActionType? = null) : UiEffect() {
            override fun toString(): String {
                return "OpenDashboard(context=$context, " +
                        "alnorelId=$alnorelId, " +
                        "trackerOnboardingActionType=$trackerOnboardingActionType" +
                        ")"
            }
        }

        data class OpenWalkInfo(
            val context: Context,
            val activityResult: ActivityResultLauncher<Intent>,
            val trackerId: Long,
            val walkId: Long,
            val petName: String,
            val petAvatarUrl: String?,
            val measurementUnitApiValue: Int,
            val sourceId: WalkSourceType
        ) : UiEffect() {
            override fun toString(): String {
                return "OpenWalkInfo(context=$context, " +
                        "activityResult=$activityResult, " +
                        "trackerId=$trackerId, " +
                        "walkId=$walkId, " +
                        "petName=$petName, " +
                        "petAvatarUrl=$petAvatarUrl, " +
                        "measurementUnitApiValue=$measurementUnitApiValue, " +
                        "sourceId=$sourceId" +
                        ")"
            }
        }

        /**
         * Prints Logout, which is also what the data object ServiceEffect.Logout prints, so the
         * two read alike in logs.
         */
        data object LogoutRequest : UiEffect() {
            override fun toString(): String {
                return "Logout"
            }
        }

        /**
         * These two keep the generated toString; though their fields match in shape, they are
         * never equal, as data class equality requires the same class.
         */
        data class FamilyMemberDeleted(val alnorelId: Long) : UiEffect()
        data class FriendMemberDeleted(val alnorelId: Long) : UiEffect()
    }
}
