package com.symetec

import com.google.android.gms.maps.model.LatLng

/**
 * A fence as the backend sends it: micro-degree coordinates, type 0 for a safe zone and 1 for a
 * no-go zone, and the address in detail.
 */
fun VirtualFenceResponse.toVirtualFence(): VirtualFence = VirtualFence(
    fenceId = id,
    name = name,
    address = detail,
    location = (lat to lng).mapToLatLng(),
    type = if (type == 1) VirtualFence.FenceType.NO_GO_ZONE else VirtualFence.FenceType.SAFE_ZONE,
    radius = radius,
)

/**
 * (latitude, longitude) in micro-degrees, as the tracker API takes them.
 */
fun LatLng.toLatLng(): Pair<Long, Long> =
    Math.round(latitude * 1_000_000.0) to Math.round(longitude * 1_000_000.0)

/**
 * Keeps only whether the call succeeded.
 */
fun <T> Result<T>.toUnitResult(): Result<Unit> = map { }
