package com.symetec

/**
 * What the app hands the device features besides [DeviceParentDependencies]: its analytics, the
 * attribution survey address and the starter of the other device features.
 */
interface SuperappParentDependencies : DeviceParentDependencies {
    val analyticsTracker: AnalyticsTracker
    val attributionSurveyUseCase: UriProvider
    val superAppInitializer: DeviceRepository
}
