package com.alnorel.android.screens.petservices.caremanagement

import com.symetec.FlowAwaiter
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository

class GetDevicesWithCareUseCase(
    private val careRepository: CareRepository,
    private val cubeRepository: CubeRepository,
    private val userProfileRepository: UserProfileRepository,
) {

    /**
     * Awaits the profile, then its cubes, then each cube's care data in turn. Cubes without a
     * subscription are left out.
     */
    suspend fun getDevicesWithCare(): List<CareDevice> {
        val userProfile = FlowAwaiter.await(userProfileRepository.getCurrentProfile())
        val devices = FlowAwaiter.await(cubeRepository.getCubeList(userProfile.id))
        return devices.mapNotNull { device ->
            val careData = FlowAwaiter.await(careRepository.getCareData(device.id)).unwrap()
            // Missing care data and a missing subscription both drop the cube.
            val subscription = careData?.subscription
            if (subscription != null) {
                CareDevice(
                    cube = device,
                    subscription = subscription
                )
            } else {
                null
            }
        }
    }
}
