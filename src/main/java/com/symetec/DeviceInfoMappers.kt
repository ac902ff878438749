/*
 * Maps a DeviceInfo from the data layer into two shapes: a cache row and the tracker model used
 * elsewhere, converting nested parts through their own mappers.
 */
package com.symetec

import com.alnorel.tracker.data.api.model.toFeaturesAvailability
import com.alnorel.tracker.data.api.model.toSubscription
import com.alnorel.tracker.data.model.DeviceInfo

/**
 * The cache row keeps the whole DeviceInfo next to its two ids, so the full object can be restored
 * from the row.
 */
fun DeviceInfo.toEntity() = CachedDeviceInfo(
    id = deviceId,
    alnorelId = alnorelId,
    deviceInfo = this
)

/**
 * The three last-location fields are all null when trackerLocation is null, and a missing
 * historyConfig falls back to HistorySegmentConfig.defaultConfig() rather than staying null.
 */
fun DeviceInfo.toDeviceModel() = TrackerDeviceInfo(
    deviceId = deviceId,
    name = name,
    alnorelId = alnorelId,
    imei = imei,
    pet = Pet(trackerPet.petId, trackerPet.petName, trackerPet.petPhoto),
    relation = relation.toModel(),
    bindDateTime = bindDateTime,
    lastLocation = trackerLocation?.toLatLng(),
    lastLocationTime = trackerLocation?.time,
    lastLocationResolution = trackerLocation?.accuracy,
    subscription = subscription?.toSubscription(),
    status = trackerStatus.toApiModel(),
    featuresAvailability = featuresAvailability.toFeaturesAvailability(),
    historySegmentConfig = historyConfig?.toDomain() ?: HistorySegmentConfig.defaultConfig()
)
