/*
 * Finds a nearby tracker that is not yet bound, then sets it up for a pet: it builds a payload
 * from the pet profile and the user's location, validates it with the backend, binds the device
 * with retries, binds it on the backend, and hands the device to the connection manager.
 * `discover` returns a cold flow of `DiscoveryState`, so each collection runs the whole sequence
 * again. `connectedDevice` holds the device that has been chosen but not yet handed over. The
 * flow's completion handler disconnects whatever it still holds.
 */
package com.symetec

import com.symetec.DeviceDiscovery.DiscoveryState
import com.alnorel.tracker.data.api.service.SetupService
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Limit for each device-side bind attempt, and for the unbind that rolls back a failed backend
 * binding.
 */
private val TRACKER_BINDING_TIMEOUT: Duration = 10.seconds

/**
 * How long the location lookup may take. A missing location ends setup with NO_USER_LOCATION.
 */
private const val LOCATION_RETRIEVAL_TIMEOUT_SECONDS = 30L

class DefaultSetupRepository(
    private val setupService: SetupService,
    private val trackerDeviceScanner: TrackerDeviceScanner,
    private val trackerDeviceSession: TrackerConnectionManager,
    private val locationProviderClient: LocationProvider,
) : DeviceDiscovery {
    /**
     * Set once a candidate is accepted. It is cleared only after `setupTracker` takes the device,
     * so on any other exit `onCompletion` disconnects it.
     */
    private var connectedDevice: TrackerDevice? = null

    override fun discover(
        selectedPet: PetProfile,
        userId: Int,
        timeout: Long,
    ): Flow<DiscoveryState> = flow {
        emit(DiscoveryState.Discovering)
        PlottLogger.verboseLazy(TAG) { "locateAndSetupDevice(): discovering devices available for setup" }
        // Scan results are connected and queried one after another. `firstOrNull` stops collecting
        // at the first device that reports info and is unbound, which also cancels the scan.
        trackerDeviceScanner.scan(timeout).onEach { scanResult ->
            PlottLogger.debugLazy(TAG) { "locateAndSetupDevice(): received device, device=${scanResult.crcBytesDeviceName() ?: ""}" }
        }.map {
            trackerDeviceSession.connectDevice(it.device)
        }.onEach { device ->
            PlottLogger.debugLazy(TAG) { "locateAndSetupDevice(): checking device info, name=${device.bluetoothDevice?.name}" }
        }.map { device ->
            device to device.sendCommandAndAwait(InfoCommand(InfoCommand.Action.INFO))
        }.mapNotNull { (device, infoResult) ->
            PlottLogger.debugLazy(TAG) {
                "locateAndSetupDevice(): device info, ${infoResult.getOrNull()}, ${infoResult.exceptionOrNull()}"
            }
            val info = infoResult.getOrNull()
            // If the info command fails, `getOrNull` is null and the device is treated like a
            // bound one: it is disconnected and skipped.
            if (info != null && !info.isBound) {
                device to info
            } else {
                // Devices that cannot be used for setup are disconnected and skipped
                device.disconnect()
                null
            }
        }.firstOrNull()?.let { (device, bindInfo) ->
            PlottLogger.verboseLazy(TAG) { "locateAndSetupDevice(): device is found" }
            // Drops a device still held from an earlier run before the new one replaces it.
            connectedDevice?.disconnect()
            device.sendCommand(BuzzerCommand(true, 1))
            connectedDevice = device

            val payload = buildSetupPayload(selectedPet, userId, bindInfo)

            if (payload == null) {
                emit(DiscoveryState.SetupError(DiscoveryState.SetupError.SetupErrorReason.NO_USER_LOCATION))
                return@flow
            }

            // The validation call passes the payload's `deviceId` (the SIM id) as `iccId`.
            val validation = safeApiCall {
                setupService.validateBindDevice(
                    imei = bindInfo.imei,
                    iccId = payload.deviceId,
                    bindRequest = payload,
                )
            }.onFailure {
                PlottLogger.errorLazy(TAG, it) {
                    "locateAndSetupDevice(): setup validation failed!"
                }
            }

            // A thrown or failed call and a `false` response both end in VALIDATION_FAILED. Only
            // the failure is logged with its exception.
            if (validation.isFailure) {
                emit(DiscoveryState.SetupError(DiscoveryState.SetupError.SetupErrorReason.VALIDATION_FAILED))
                return@flow
            }

            // Only an explicit `true` continues to binding. `false` or null falls through to the
            // else branch.
            if (validation.getOrNull() == true) {
                PlottLogger.verboseLazy(TAG) { "locateAndSetupDevice(): trying to bind the device" }

                emit(DiscoveryState.Binding)
                // Up to six attempts to bind the device
                var countRemaining = 6

                // Success maps to a count of 0, which breaks the loop. Each `BindAttemptException`
                // lowers the count by one: six failures go 6→5→4→3→2→1, and the sixth sees 1 and
                // emits DEVICE_BINDING_FAILED. Any other exception is rethrown by `getOrThrow` and
                // fails the flow.
                while (true) {
                    val bindState = device.bind(TRACKER_BINDING_TIMEOUT).map {
                        "device is bound (device & system)" to 0
                    }.recoverCatching { exception ->
                        if (exception !is BindingErrors.BindAttemptException) {
                            throw exception
                        } else {
                            val attemptsDone = 6 - countRemaining

                            if (countRemaining == 1) {
                                emit(DiscoveryState.SetupError(DiscoveryState.SetupError.SetupErrorReason.DEVICE_BINDING_FAILED))
                                return@flow
                            }

                            "device is not bound on $attemptsDone attempt" to countRemaining - 1
                        }
                    }.getOrThrow()

                    // After a retryable failure this keeps the reduced count for the next pass.
                    // After success it is 0.
                    countRemaining = bindState.second

                    PlottLogger.verboseLazy(TAG) { "locateAndSetupDevice(): ${bindState.first}" }

                    if (countRemaining <= 0) break
                }

                PlottLogger.verboseLazy(TAG) { "locateAndSetupDevice(): device is bound, binding on the backend" }

                val bindDevice = safeApiCall {
                    setupService.bindDevice(
                        imei = bindInfo.imei,
                        bindRequest = payload,
                    )
                }.onFailure {
                    PlottLogger.errorLazy(TAG, it) { "Cannot bind device!" }
                }

                if (bindDevice.isFailure) {
                    // Undoes the device-side binding so the tracker is not left bound on the
                    // device when the backend has no record of it.
                    device.unbind(TRACKER_BINDING_TIMEOUT)
                    emit(DiscoveryState.SetupError(DiscoveryState.SetupError.SetupErrorReason.SERVER_BINDING_FAILED))
                    return@flow
                }

                val bindResult = bindDevice.getOrThrow()

                // The session now owns the device. Clearing the field stops `onCompletion` from
                // disconnecting it.
                trackerDeviceSession.setupTracker(bindResult.imei, device)
                connectedDevice = null
                emit(DiscoveryState.Completed(bindResult.imei, bindResult.deviceId, bindResult.alnorelId))
                PlottLogger.verboseLazy(TAG) { "locateAndSetupDevice(): setup completed" }
            } else {
                emit(DiscoveryState.SetupError(DiscoveryState.SetupError.SetupErrorReason.VALIDATION_FAILED))
            }
        } ?: run {
            // Reached when the scan ends without any device that answered info and was unbound.
            val message = "locateAndSetupDevice(): no devices available for setup"
            PlottLogger.warnWithThrowable(TAG, IllegalStateException(message), message)
            emit(DiscoveryState.NoDeviceFound)
        }
    }.onEach {
        // Every SetupError is logged once here instead of at each place it is emitted.
        if (it is DiscoveryState.SetupError) {
            val message = "Device setup failed: ${it.error}"
            PlottLogger.warnWithThrowable(TAG, IllegalStateException(message), message)
        }
    }.onCompletion {
        // Runs on normal completion, on exception and on cancellation. It releases a device that
        // was never handed over.
        connectedDevice?.disconnect()
        connectedDevice = null
    }

    private suspend fun buildSetupPayload(
        selectedPet: PetProfile,
        userId: Int,
        deviceInfo: BindResult
    ): SetupPayload? {
        val userLocation = locationProviderClient.getLocation(
            timeout = LOCATION_RETRIEVAL_TIMEOUT_SECONDS.seconds,
        ) ?: run {
            val message = "User location is not retrieved within " +
                "$LOCATION_RETRIEVAL_TIMEOUT_SECONDS seconds"
            PlottLogger.warnWithThrowable(TAG, IllegalStateException(message), message)
            return null
        }
        // Pet enums become the lowercase strings sent in the payload.
        val petSize = selectedPet.size.let {
            when (it) {
                PetProfile.PetSize.SMALL -> "small"
                PetProfile.PetSize.MEDIUM -> "medium"
                PetProfile.PetSize.LARGE -> "large"
            }
        }
        val petSex = when (selectedPet.gender) {
            PetProfile.PetGender.MALE -> "male"
            PetProfile.PetGender.FEMALE -> "female"
            PetProfile.PetGender.OTHER -> "other"
        }

        // The payload's `deviceId` is the SIM id, and its `address` is the device version as text.
        val deviceId = deviceInfo.simId
        val address = deviceInfo.version.toString()

        // Coordinates are scaled to millionths of a degree, and `toLong` truncates toward zero.
        // For example, -0.1234567 becomes -123456.7 and then -123456. `zonedDate` is the location
        // fix time read as epoch milliseconds, shown in the system's default zone.
        return with(selectedPet) {
            SetupPayload(
                petphoto = avatarUrl,
                sex = petSex,
                petReference = petId,
                name = name,
                userId = userId.toString(),
                breed = breed,
                size = petSize,
                type = kind.name,
                dob = birthday.format(formatter),
                weight = Weight(rawWeight).toPounds(),
                deviceId = deviceId,
                address = address,
                zonedDate = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(userLocation.time),
                    ZoneId.systemDefault(),
                ),
                longitude = (userLocation.longitude * 1_000_000).toLong(),
                latitude = (userLocation.latitude * 1_000_000).toLong(),
                radius = userLocation.accuracy,
            )
        }
    }
}

/**
 * Tag used by every log call in this file.
 */
private const val TAG = "DefaultSetupRepository"
