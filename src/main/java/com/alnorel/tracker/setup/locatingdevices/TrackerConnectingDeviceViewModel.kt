/*
 * Drives tracker setup for one pet: a StartSetup event looks up the pet, then runs device
 * discovery and maps each discovery state onto a SetupState for the screen. The pet lookup first
 * reads the user data as it comes back and forces a refresh only when the pet is absent. A
 * completed discovery applies the default device config before the Connected state is published.
 * All of this work runs in viewModelScope.
 */
package com.alnorel.tracker.setup.locatingdevices

import androidx.lifecycle.viewModelScope
import com.symetec.DefaultTrackerConfigUseCase
import com.symetec.DeviceDiscovery
import com.symetec.DeviceDiscovery.DiscoveryState
import com.symetec.PetProfile
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import com.symetec.TrackerDefaultConfig.DeviceConfigFlow
import com.symetec.UserApi
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

class TrackerConnectingDeviceViewModel(
    private val setupRepository: DeviceDiscovery,
    private val userDataProvider: UserApi,
    private val trackerTrackerDefaultConfigUseCase: DefaultTrackerConfigUseCase
) : BaseViewModel<SetupEvent2, SetupState, Nothing>() {

    /**
     * Returns the user's count paired with the matching pet, or with null if the pet is absent
     * even after a forced reload; the reload is skipped when the first lookup finds the pet.
     */
    private suspend fun findPet(petId: Long): Pair<Int, PetProfile?> {
        val user = userDataProvider.getUser()
        val existingPet = user.pets.firstOrNull { it.petId == petId }
        if (existingPet != null) {
            return user.count to existingPet
        }

        PlottLogger.infoLazy(TAG) {
            buildPetMissingMessage(petId = petId)
        }

        val fullyLoadedUser = userDataProvider.getUser(forceUpdate = true)
        val pet = fullyLoadedUser.pets.firstOrNull { it.petId == petId }
        return fullyLoadedUser.count to pet
    }

    private fun buildPetMissingMessage(petId: Long): String {
        return "Pet is missing (petId=$petId), trying again after the data update."
    }

    /**
     * Waits for the default config to be applied on the IO context before it reports Connected, so
     * if that call throws, the state is left unchanged.
     */
    private suspend fun handleSetupState(state: DiscoveryState.Completed) {
        withContext(ServiceDefaults.ioContext) {
            trackerTrackerDefaultConfigUseCase.applyDefaultConfig(
                state.imei,
                state.deviceId,
                DeviceConfigFlow.SETUP
            )
        }

        setState {
            SetupState.Connected(
                state.imei,
                state.alnorelId,
                state.deviceId
            )
        }
    }

    /**
     * Runs on the default context; the pet lookup has to finish first because discovery needs both
     * the pet and the count.
     */
    private fun startSetupFlow(petId: Long) {
        viewModelScope.launch(ServiceDefaults.defaultContext) {
            val (petsCount, selectedPet) = findPet(petId = petId)

            // A missing pet ends setup with SetupError, logged with an exception for its stack
            // trace, and discovery never starts.
            if (selectedPet == null) {
                val message = "Cannot find selected pet data for petId=$petId"
                val e = IllegalStateException(message)
                PlottLogger.errorWithThrowable(TAG, e, message)
                setState {
                    SetupState.SetupError
                }
                return@launch
            }

            // Discovery is bounded at 60 seconds, passed as 60000 milliseconds.
            setupRepository
                .discover(selectedPet, petsCount, 60.seconds.inWholeMilliseconds)
                // The discovery ended without reporting any state.
                .onEmpty {
                    setState {
                        SetupState.NoDeviceFound
                    }
                }
                .collectLatest { state ->
                    when (state) {
                        DiscoveryState.Discovering -> setState {
                            SetupState.DiscoveringDevice
                        }

                        DiscoveryState.NoDeviceFound -> setState {
                            SetupState.NoDeviceFound
                        }

                        DiscoveryState.Binding -> setState {
                            SetupState.Binding
                        }

                        is DiscoveryState.Completed -> {
                            // Because collectLatest is used, a newer state that arrives while the
                            // config is still being applied cancels this call, and Connected is
                            // then not set.
                            handleSetupState(state)
                        }

                        is DiscoveryState.SetupError -> setState {
                            SetupState.SetupError
                        }
                    }
                }
        }
    }

    /**
     * The screen shows discovery in progress even before StartSetup is handled.
     */
    override fun initialState(): SetupState {
        return SetupState.DiscoveringDevice
    }

    /**
     * Each StartSetup launches its own coroutine in viewModelScope.
     */
    override fun handleEvent(event: SetupEvent2) {
        when (event) {
            is SetupEvent2.StartSetup -> {
                startSetupFlow(event.petId)
            }
        }
    }

    private companion object {
        private const val TAG = "TrackerConnectingDeviceViewModel"
    }
}
