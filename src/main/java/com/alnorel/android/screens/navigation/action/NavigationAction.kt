/*
 * Defines the navigation requests that can be passed between Android components as Parcelable
 * values. Each variant writes its own fields to a Parcel by hand and rebuilds them in a matching
 * CREATOR. Home groups the variants that wrap a nested action, which is written as a parcelable
 * and read back with the wrapper's class loader. Optional enums are stored as an int presence
 * flag, followed by the constant's name only when present. Each CREATOR must read exactly the
 * values its writeToParcel wrote, in the same order, or every later read falls out of step.
 */
package com.alnorel.android.screens.navigation.action

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.play.model.PlayAction
import com.alnorel.android.screens.navigation.NavigationOrigin

sealed interface NavigationAction : Parcelable {

    object FountainSetupAction: NavigationAction {
        override fun describeContents() = 0
        /**
         * The singleton has no fields, so it writes a single int; createFromParcel consumes that
         * int, so writing and reading cover the same span of the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        /**
         * Equality by type and a fixed hash make any instance of this type compare equal to the
         * singleton and hash alike.
         */
        override fun equals(other: Any?) = other is FountainSetupAction
        override fun hashCode() = -1037647770
        override fun toString() = this::class.java.simpleName
        @JvmField
        val CREATOR = object : Parcelable.Creator<FountainSetupAction> {
            override fun createFromParcel(parcel: Parcel): FountainSetupAction {
                // The value is discarded and the existing object is returned, so no second
                // instance is ever built here.
                parcel.readInt()
                return FountainSetupAction
            }
            override fun newArray(size: Int): Array<FountainSetupAction?> = arrayOfNulls(size)
        }
    }

    sealed interface Home : Parcelable, NavigationAction {

        data class Tracker(val trackerAction: TrackerNavigationAction) : Home {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // writeParcelable records the concrete class along with the data, so
                // readParcelable in CREATOR recreates the right TrackerNavigationAction subtype;
                // the !! there throws if a null comes back.
                dest.writeParcelable(trackerAction, flags)
            }
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Tracker> {
                    override fun createFromParcel(parcel: Parcel) = Tracker(parcel.readParcelable(Tracker::class.java.classLoader)!!)
                    override fun newArray(size: Int): Array<Tracker?> = arrayOfNulls(size)
                }
            }
        }

        data class Fountain(
            val fountainAction: FountainNavigationAction,
        ) : Home {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(fountainAction, flags)
            }
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Fountain> {
                    override fun createFromParcel(parcel: Parcel): Fountain {
                        return Fountain(parcel.readParcelable(Fountain::class.java.classLoader)!!)
                    }
                    override fun newArray(size: Int): Array<Fountain?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class DevicePreview(val devicePreviewAction: DevicePreviewNavigationAction) : Home {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(devicePreviewAction, flags)
            }
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<DevicePreview> {
                    override fun createFromParcel(parcel: Parcel) = DevicePreview(parcel.readParcelable(DevicePreview::class.java.classLoader)!!)
                    override fun newArray(size: Int): Array<DevicePreview?> = arrayOfNulls(size)
                }
            }
        }
    }

    data class StartLiveStreamNavigationAction(
        val userId: Long,
        val playerType: PlayActivity.PlayerType? = null,
        val playAction: PlayAction? = null
    ) : NavigationAction {
        /**
         * The layout is userId as a long, then for each optional enum a flag of 0 when it is null
         * or 1 followed by its name. For example, a null playerType with a set playAction writes
         * the long, then 0, then 1 and the name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(userId)
            if (playerType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(playerType.name)
            }
            if (playAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(playAction.name)
            }
        }
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StartLiveStreamNavigationAction> {
                override fun createFromParcel(parcel: Parcel) = StartLiveStreamNavigationAction(
                    parcel.readLong(),
                    parcel.readInt().let {
                        // Any nonzero flag counts as present. valueOf throws
                        // IllegalArgumentException if the stored name matches no current constant.
                        when(it) {
                            0 -> null
                            else -> PlayActivity.PlayerType.valueOf(parcel.readString()!!)
                        }
                    },
                    parcel.readInt().let {
                        when(it) {
                            0 -> null
                            else -> PlayAction.valueOf(parcel.readString()!!)
                        }
                    },
                )
                override fun newArray(size: Int): Array<StartLiveStreamNavigationAction?> = arrayOfNulls(size)
            }
        }
    }


    data class FirmwareUpdateInfoScreen(val cubeId: Long, val softVersion: String, val exitIntent: Intent?) : NavigationAction {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(cubeId)
            dest.writeString(softVersion)
            // writeParcelable accepts null and readParcelable then returns null, so a missing
            // exitIntent round-trips as null. softVersion, by contrast, must read back non-null
            // because of the !! in CREATOR.
            dest.writeParcelable(exitIntent, flags)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FirmwareUpdateInfoScreen> {
                override fun createFromParcel(parcel: Parcel) = FirmwareUpdateInfoScreen(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readParcelable(FirmwareUpdateInfoScreen::class.java.classLoader)
                )
                override fun newArray(size: Int): Array<FirmwareUpdateInfoScreen?> = arrayOfNulls(size)
            }
        }
    }

    data class GeofenceSettingsAction(
        val userId: Long,
    ) : NavigationAction {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // userId is the only field, so the parcel holds just this one long.
            dest.writeLong(userId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GeofenceSettingsAction> {
                override fun createFromParcel(parcel: Parcel) = GeofenceSettingsAction(
                    parcel.readLong(),
                )
                override fun newArray(size: Int): Array<GeofenceSettingsAction?> = arrayOfNulls(size)
            }
        }
    }

    data class MotionAndSoundDetectionSettingsAction(
        val isCubeOwner: Boolean,
        val shouldOpenCareEventsScreen: Boolean = false,
        val areSmartAlertsEnabled: Boolean = true,
        val navigationOrigin: NavigationOrigin? = null
    ) : NavigationAction {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans are stored as 1 or 0 in declaration order, then navigationOrigin uses the
            // same flag-then-name layout as StartLiveStreamNavigationAction.
            dest.writeInt(if (isCubeOwner) 1 else 0)
            dest.writeInt(if (shouldOpenCareEventsScreen) 1 else 0)
            dest.writeInt(if (areSmartAlertsEnabled) 1 else 0)
            if (navigationOrigin == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(navigationOrigin.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MotionAndSoundDetectionSettingsAction> {
                override fun createFromParcel(parcel: Parcel): MotionAndSoundDetectionSettingsAction =
                    MotionAndSoundDetectionSettingsAction(
                        isCubeOwner = parcel.readInt() != 0,
                        shouldOpenCareEventsScreen = parcel.readInt() != 0,
                        areSmartAlertsEnabled = parcel.readInt() != 0,
                        navigationOrigin = if (parcel.readInt() == 0) null else NavigationOrigin.valueOf(parcel.readString()!!),
                    )
                override fun newArray(size: Int): Array<MotionAndSoundDetectionSettingsAction?> = arrayOfNulls(size)
            }
        }
    }
}
