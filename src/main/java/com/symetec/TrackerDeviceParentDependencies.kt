package com.symetec

/**
 * The parent dependencies of the tracker feature, with the tracker device the app started.
 */
interface TrackerDeviceParentDependencies : DeviceParentDependencies {
    val trackAlnorelDevice: StatefulMessageProcessor<CareState.CareSnapshot, ConnectEffect.UiEffect, Navigation.UiEvent, FountainConfigs.TrackerConfig>
}
