/*
 * Defines the closed set of home-screen UI events as BaseViewModel.UiEvent values, so a when over
 * Event can cover every case without an else branch. Events with no payload are data objects: each
 * is a single instance, and its toString is its own name. Events with a payload are plain classes
 * whose hand-written equals, hashCode and toString compare, hash and print every constructor field
 * in declaration order, matching what a data class would generate but without copy or componentN.
 * A field added to one of these classes must also be added to all three overrides, or events that
 * look equal will compare unequal or print incompletely.
 */
package com.alnorel.android.screens.home

import com.symetec.MaintenanceItemType
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType

sealed class Event : BaseViewModel.UiEvent {
    /**
     * The navigation action may be null, and two UiCreated(null) events are equal; non-null
     * actions are compared with NavigationAction.Home's own equals.
     */
    class UiCreated(val navigationAction: NavigationAction.Home?) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UiCreated) return false
            return navigationAction == other.navigationAction
        }

        /**
         * A null action hashes to 0, which keeps hashCode consistent with equals treating two
         * nulls as equal.
         */
        override fun hashCode(): Int = navigationAction?.hashCode() ?: 0

        override fun toString(): String = "UiCreated(navigationAction=$navigationAction)"
    }

    /**
     * A data object has exactly one instance, so equality is identity and printing yields
     * "UiStarted".
     */
    data object UiStarted : Event()

    data object UiStopped : Event()

    /**
     * Two AlexaClicked events are equal only when their cubeIds match; CareClicked, PlayClicked,
     * TrackerClicked and the other single-cubeId events follow the same pattern.
     */
    class AlexaClicked(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The !is check makes events of different subclasses unequal even when they carry the
            // same cubeId, for example AlexaClicked(5) and CareClicked(5).
            if (other !is AlexaClicked) return false
            return cubeId == other.cubeId
        }

        /**
         * Long.hashCode folds the high 32 bits into the low 32 bits, (value xor (value ushr
         * 32)).toInt(), so cubeId 7 hashes to 7.
         */
        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "AlexaClicked(cubeId=$cubeId)"
    }

    class AlexaSettingsChanged(
        val cubeId: Long,
        val isMicOn: Boolean
    ) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlexaSettingsChanged) return false
            if (cubeId != other.cubeId) return false
            return isMicOn == other.isMicOn
        }

        /**
         * Fields are combined in declaration order with multiplier 31, and Boolean hashes are 1231
         * for true and 1237 for false; cubeId 7 with the mic on gives 31 * 7 + 1231 = 1448.
         */
        override fun hashCode(): Int {
            var result = cubeId.hashCode()
            result = 31 * result + isMicOn.hashCode()
            return result
        }

        override fun toString(): String = "AlexaSettingsChanged(cubeId=$cubeId, isMicOn=$isMicOn)"
    }

    class AlexaLogoutPerformed(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlexaLogoutPerformed) return false
            return cubeId == other.cubeId
        }

        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "AlexaLogoutPerformed(cubeId=$cubeId)"
    }

    class CareClicked(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CareClicked) return false
            return cubeId == other.cubeId
        }

        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "CareClicked(cubeId=$cubeId)"
    }

    /**
     * careMode equality is delegated to CareModeType's equals, so the event is equal only for the
     * same cube and the same mode.
     */
    class CareSettingsChanged(
        val cubeId: Long,
        val careMode: CareModeType
    ) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CareSettingsChanged) return false
            if (cubeId != other.cubeId) return false
            return careMode == other.careMode
        }

        override fun hashCode(): Int {
            var result = cubeId.hashCode()
            result = 31 * result + careMode.hashCode()
            return result
        }

        override fun toString(): String = "CareSettingsChanged(cubeId=$cubeId, careMode=$careMode)"
    }

    class PlayClicked(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayClicked) return false
            return cubeId == other.cubeId
        }

        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "PlayClicked(cubeId=$cubeId)"
    }

    class CubePreviewResultReceived(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CubePreviewResultReceived) return false
            return cubeId == other.cubeId
        }

        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "CubePreviewResultReceived(cubeId=$cubeId)"
    }

    /**
     * This event is keyed by deviceId, not cubeId, and maintenanceItemType defaults to null when
     * the click has no maintenance item.
     */
    class FountainClicked(
        val deviceId: Long,
        val maintenanceItemType: MaintenanceItemType? = null
    ) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FountainClicked) return false
            if (deviceId != other.deviceId) return false
            return maintenanceItemType == other.maintenanceItemType
        }

        override fun hashCode(): Int {
            var result = deviceId.hashCode()
            // A null item type contributes 0, so FountainClicked(3) hashes to 31 * 3 + 0 = 93.
            result = 31 * result + (maintenanceItemType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "FountainClicked(deviceId=$deviceId, maintenanceItemType=$maintenanceItemType)"
    }

    class TrackerClicked(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrackerClicked) return false
            return cubeId == other.cubeId
        }

        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "TrackerClicked(cubeId=$cubeId)"
    }

    data object OpenStoreScreen : Event()

    data object DevicesReorderingStarted : Event()

    /**
     * Either position may be null, and equality compares the nullable Ints directly, so null
     * equals only null.
     */
    class DevicesReorderingFinished(
        val startPosition: Int?,
        val endPosition: Int?
    ) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DevicesReorderingFinished) return false
            if (startPosition != other.startPosition) return false
            return endPosition == other.endPosition
        }

        override fun hashCode(): Int {
            // Nulls are hashed as 0; start 2 and end 5 give 31 * 2 + 5 = 67. This means (null, 5)
            // and (0, 5) share hash 5, but equals still tells them apart.
            var result = startPosition ?: 0
            result = 31 * result + (endPosition ?: 0)
            return result
        }

        override fun toString(): String =
            "DevicesReorderingFinished(startPosition=$startPosition, endPosition=$endPosition)"
    }

    data object DevicesReorderingTooltipShown : Event()

    data object AddDeviceButtonClicked : Event()

    data object OpenCareEventsSettingsScreen : Event()

    data object OnboardingFinished : Event()

    data object SkipOnboardingClicked : Event()

    /**
     * Equality follows OnboardingActionType's equals.
     */
    class OnboardingActionClicked(val actionType: OnboardingActionType) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnboardingActionClicked) return false
            return actionType == other.actionType
        }

        override fun hashCode(): Int = actionType.hashCode()

        override fun toString(): String = "OnboardingActionClicked(actionType=$actionType)"
    }

    data object AllOnboardingTrackerActionsClicked : Event()

    data object OnboardingSuccessCtaClicked : Event()

    class RestoreClicked(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RestoreClicked) return false
            return cubeId == other.cubeId
        }

        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "RestoreClicked(cubeId=$cubeId)"
    }

    class CareBundleCompleteSetupClicked(val cubeId: Long) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CareBundleCompleteSetupClicked) return false
            return cubeId == other.cubeId
        }

        override fun hashCode(): Int = cubeId.hashCode()

        override fun toString(): String = "CareBundleCompleteSetupClicked(cubeId=$cubeId)"
    }

    /**
     * The String comparison checks content and is case-sensitive.
     */
    class OnNewFeatureAnnouncementShown(val announcementName: String) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNewFeatureAnnouncementShown) return false
            return announcementName == other.announcementName
        }

        override fun hashCode(): Int = announcementName.hashCode()

        override fun toString(): String = "OnNewFeatureAnnouncementShown(announcementName=$announcementName)"
    }

    class OnNewFeatureAnnouncementTapped(
        val announcementName: String,
        val featureName: String
    ) : Event() {
        /**
         * announcementName is checked first, and a mismatch returns false before featureName is
         * looked at.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNewFeatureAnnouncementTapped) return false
            if (announcementName != other.announcementName) return false
            return featureName == other.featureName
        }

        override fun hashCode(): Int {
            // Order matters: swapping the two names generally changes the hash, and equals
            // compares each field with its counterpart only, so the swapped pair is unequal.
            var result = announcementName.hashCode()
            result = 31 * result + featureName.hashCode()
            return result
        }

        override fun toString(): String =
            "OnNewFeatureAnnouncementTapped(announcementName=$announcementName, featureName=$featureName)"
    }

    /**
     * Four fields take part in equality, and announcement is compared with AdvertisementUiModel's
     * own equals, so the result depends on how that type defines equality.
     */
    class OnNewFeatureAnnouncementViewed(
        val advertisementId: Long,
        val advertisementName: String,
        val announcement: AdvertisementUiModel,
        val pageNumber: Int
    ) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNewFeatureAnnouncementViewed) return false
            if (advertisementId != other.advertisementId) return false
            if (advertisementName != other.advertisementName) return false
            if (announcement != other.announcement) return false
            return pageNumber == other.pageNumber
        }

        override fun hashCode(): Int {
            var result = advertisementId.hashCode()
            result = 31 * result + advertisementName.hashCode()
            result = 31 * result + announcement.hashCode()
            // An Int is its own hash, so pageNumber is added as-is; for example, a prior result of
            // 100 and page 2 give 31 * 100 + 2 = 3102.
            result = 31 * result + pageNumber
            return result
        }

        override fun toString(): String =
            "OnNewFeatureAnnouncementViewed(advertisementId=$advertisementId, advertisementName=$advertisementName" +
                ", announcement=$announcement, pageNumber=$pageNumber)"
    }

    /**
     * Same fields as OnNewFeatureAnnouncementTapped, but a separate class, so a Tapped and a
     * Skipped event carrying the same names are never equal.
     */
    class OnNewFeatureAnnouncementSkipped(
        val announcementName: String,
        val featureName: String
    ) : Event() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNewFeatureAnnouncementSkipped) return false
            if (announcementName != other.announcementName) return false
            return featureName == other.featureName
        }

        override fun hashCode(): Int {
            var result = announcementName.hashCode()
            result = 31 * result + featureName.hashCode()
            return result
        }

        override fun toString(): String =
            "OnNewFeatureAnnouncementSkipped(announcementName=$announcementName, featureName=$featureName)"
    }
}
