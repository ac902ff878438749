package com.symetec

import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The first address line for [location], or null when the geocoder finds none, fails or takes
 * longer than [timeout].
 */
@Suppress("DEPRECATION")
suspend fun Geocoder.getAddressWithTimeout(location: LatLng, timeout: Duration = 5.seconds): String? =
    withTimeoutOrNull(timeout) {
        withContext(ServiceDefaults.ioContext) {
            runCatching { getFromLocation(location.latitude, location.longitude, 1) }
                .getOrNull()
                ?.firstOrNull()
                ?.getAddressLine(0)
        }
    }
