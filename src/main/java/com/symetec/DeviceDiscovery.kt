/*
 * Declares discovery of a device for a chosen pet, reported as a flow of discovery states.
 */
package com.symetec

import kotlinx.coroutines.flow.Flow

interface DeviceDiscovery
{

    // Completed carries the found device's identifiers, SetupError carries why setup failed, and
    // the object states carry no data.
    sealed interface DiscoveryState
    {
        data object Binding : DiscoveryState

        data class Completed(
            val imei: String,
            val deviceId: String,
            val alnorelId: Long
        ) : DiscoveryState

        data object Discovering : DiscoveryState

        data object NoDeviceFound : DiscoveryState

        data class SetupError(
            val error: SetupErrorReason
        ) : DiscoveryState
        {
            enum class SetupErrorReason
            {
                NO_USER_LOCATION,
                VALIDATION_FAILED,
                DEVICE_BINDING_FAILED,
                SERVER_BINDING_FAILED
            }
        }
    }

    // Emits DiscoveryState values for the given pet and user; how discoveryTimeout is applied is
    // up to each implementation.
    fun discover(
        selectedPet: PetProfile,
        userId: Int,
        discoveryTimeout: Long
    ): Flow<DiscoveryState>
}
