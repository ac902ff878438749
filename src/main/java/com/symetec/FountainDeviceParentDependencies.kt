package com.symetec

/**
 * The parent dependencies of the fountain feature, with the fountain device the app started.
 */
interface FountainDeviceParentDependencies : DeviceParentDependencies {
    val fountainAlnorelDevice: StatefulMessageProcessor<CareState.CareFilter, ConnectEffect.ServiceEffect, Navigation.SideEffect, FountainConfigs.FountainConfig>

    /** Answers the attribution survey address that the fountain setup hands on at its end. */
    val attributionSurveyUseCase: UriProvider
}
