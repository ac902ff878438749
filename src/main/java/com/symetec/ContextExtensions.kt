/*
 * Adds Context helpers that pick the locale for the app, reach the tracker device objects through
 * the application context, and check whether a service is running. The tracker helpers cast the
 * application context to DeviceDependenciesProvider, so they need an application that implements
 * it.
 */
package com.symetec

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun Context.defaultLocale(): Locale {
    val default: Locale = Locale.ENGLISH
    val locales = ConfigurationCompat.getLocales(resources.configuration).getFirstMatch(
        arrayOf(default.toLanguageTag()),
    )
    // The match is kept only when its tag is exactly English's tag; anything else, including a
    // regional variant such as en-US, falls back to Locale.ENGLISH.
    return if (locales != null && locales.toLanguageTag() in arrayOf(default.toLanguageTag())) {
        locales
    } else {
        default
    }
}

// Asks up to [retries] times whether a tracker is registered; a failed check counts as "not registered".
suspend fun Context.awaitTrackerDevice(retries: Int = 3): TrackerDeviceComponent? {
    // Each failed check recurses with one retry fewer and no delay, so the default of 3 allows at
    // most three checks before null.
    if (retries <= 0) return null
    // This cast is outside the guarded block, so an application that is not a
    // DeviceDependenciesProvider throws instead of returning null.
    val provider: DeviceDependenciesProvider =
        applicationContext as DeviceDependenciesProvider
    val isAttached: Boolean = suspendRunCatching {
        val devicesRepository: DeviceRepository =
            (provider.getDeviceDependencies() as SuperappParentDependencies).superAppInitializer

        devicesRepository.safeInitialize(DeviceKind.TRACKER)
    }.getOrDefault(false)

    return if (isAttached) {
        (provider.getSignalDependencies().trackAlnorelDevice as TrackerDeviceController).component
    } else {
        awaitTrackerDevice(retries - 1)
    }
}

fun Context.trackerAlnorelDevice(): TrackerDeviceController {
    val provider: DeviceDependenciesProvider =
        applicationContext as DeviceDependenciesProvider
    return provider.getSignalDependencies().trackAlnorelDevice as TrackerDeviceController
}

fun Context.isServiceRunning(serviceClass: Class<out Service>): Boolean {
    val manager: ActivityManager =
        getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    // Int.MAX_VALUE asks for every running service. A match is by class name only, and a missing
    // ActivityManager gives false.
    @Suppress("DEPRECATION")
    return manager.getRunningServices(Int.MAX_VALUE).any {
        serviceClass.name == it.service.className
    }
}
