/*
 * Converts tracker data-layer values into the app's models with plain extension functions that
 * share no state and need no call order. toApiModel reads any nonzero flag as on, so a ledStatus
 * of 2 gives WalkModeState.ON, and turns lostModeDuration from seconds into a Duration, 600
 * becoming ten minutes.
 */
package com.symetec

import com.alnorel.tracker.data.api.model.HistoryConfigResponse
import com.alnorel.tracker.data.model.Relation
import com.alnorel.tracker.data.model.TrackerStatus
import java.time.Duration

/**
 * The light flag gives the walk-mode state and the buzzer flag the power state (the two timed
 * commands of the home repository); live and liveKeep (seconds) give the live location.
 */
fun TrackerStatus.toApiModel() = DeviceStatus(
    walkModeState = if (ledStatus != 0) WalkModeState.ON else WalkModeState.OFF,
    powerState = if (buzzerStatus != 0) PowerState.ON else PowerState.OFF,
    liveState = LiveLocationDuration.fromApiValue(lostModeStatus),
    walkModeId = walkModeId,
    walkModeStartTime = walkModeStartTime,
    lostModeDuration = Duration.ofSeconds(lostModeDuration.toLong()),
    measurementUnit = MeasurementUnit.fromValue(measurementUnitsType),
    batteryLevel = batteryLevel,
    isCharging = isCharging != 0,
    lteSignal = lteSignal,
    isInWifiZone = inZone != 0,
    wifiZoneName = inZoneName,
    lostModeStartTime = lostModeStartTime,
)

/**
 * The when has no else branch, so a new Relation constant stops compilation until it is mapped
 * here.
 */
fun Relation.toModel(): DeviceRelation = when (this) {
    Relation.OWNER -> DeviceRelation.OWNER
    Relation.FAMILY -> DeviceRelation.FAMILY
    Relation.FRIEND -> DeviceRelation.FRIEND
}

/**
 * Copies the three thresholds as they are; no unit conversion happens.
 */
fun HistoryConfigResponse.toDomain() = HistorySegmentConfig(
    timeThreshold = timeThreshold,
    speedThreshold = speedThreshold,
    accuracyThreshold = accuracyThreshold,
)

/**
 * Passes each frequency field straight through; the names match one to one between the two types.
 */
fun FrequencyConfig.toDomain() = TrackerFrequencyConfig(
    maxInterruptedModeTime = maxInterruptedModeTime,
    genInterruptedModeTime = genInterruptedModeTime,
    maxLostModeTime = maxLostModeTime,
    genLostModeTime = genLostModeTime,
    maxNormalModeTime = maxNormalModeTime,
    genNormalModeTime = genNormalModeTime,
    maxMotionSleepModeTime = maxMotionSleepModeTime,
    enableStandbyMode = enableStandbyMode,
    sameAsPlaceCount = sameAsPlaceCount,
    wifiCount = wifiCount,
    lostModeDuration = lostModeDuration,
)
