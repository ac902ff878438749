package com.symetec

/** What a device feature is started with. */
sealed class FountainConfigs {

    data class TrackerConfig(val isDevSettingsEnabled: Boolean) : FountainConfigs()

    data object FountainConfig : FountainConfigs()
}
