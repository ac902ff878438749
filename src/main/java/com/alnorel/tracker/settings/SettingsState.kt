/*
 * Models the settings screen as UI states: loading, empty, or loaded with the pet and device
 * details and four optional groups of setting items. Every item exposes a SettingType. The
 * specialised items fix their own type and carry the one value their row shows. SimpleItem takes
 * its type from the caller and carries nothing else.
 */
package com.alnorel.tracker.settings

import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.FrequencyConfigType
import com.symetec.LiveDurationType
import com.symetec.MeasurementUnit

sealed interface SettingsState : BaseViewModel.UiState {

    object Loading : SettingsState
    object Empty : SettingsState

    /**
     * The four group lists are nullable, so code that renders them must handle null as well as an
     * empty list.
     */
    data class LoadedSettings(
        val deviceId: String,
        val alnorelId: Long,
        val petName: String,
        val petAvatar: String?,
        val measurementUnit: MeasurementUnit,
        val generalSettings: List<SettingItem>?,
        val trackerSettings: List<SettingItem>?,
        val accountSettings: List<SettingItem>?,
        val otherSettings: List<SettingItem>?,
    ) : SettingsState {

        sealed interface SettingItem {

            val type: SettingType

            data class MeasurementItem(
                val measurementUnit: MeasurementUnit,
            ) : SettingItem {
                override val type: SettingType = SettingType.MEASUREMENT
            }

            data class FrequencyConfigItem(
                val frequencyConfigType: FrequencyConfigType,
            ) : SettingItem {
                override val type: SettingType = SettingType.FREQUENCY_CONFIG
            }

            data class LostModeItem(
                val lostModeDuration: LiveDurationType,
            ) : SettingItem {
                override val type: SettingType = SettingType.LOST_MODE
            }

            data class PetItem(
                val petName: String,
            ) : SettingItem {
                override val type: SettingType = SettingType.PET
            }

            /**
             * Unlike the other items, the type here is a constructor argument, so this one class
             * covers every entry that needs nothing but its type.
             */
            data class SimpleItem(
                override val type: SettingType,
            ) : SettingItem

            enum class SettingType {
                NOTIFICATIONS,
                PERMISSIONS,
                MEASUREMENT,
                VIRTUAL_FENCES,
                WIFI_ZONES,
                FREQUENCY_CONFIG,
                LOST_MODE,
                PET,
                SUBSCRIPTION,
                SHARING,
                DEVELOPER_SETTINGS,
                SUPPORT,
                UNBIND,
            }
        }
    }
}
