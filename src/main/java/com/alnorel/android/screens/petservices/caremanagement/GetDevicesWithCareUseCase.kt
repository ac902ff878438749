/*
 * Builds the list of the current user's cubes that have care subscription data. It awaits the
 * current profile, then that profile's cubes, then each cube's care data, one cube after another.
 * Cubes whose care data unwraps to null or has no subscription are dropped. Any failed await
 * propagates to the caller.
 */
package com.alnorel.android.screens.petservices.caremanagement

import kotlinx.coroutines.rx2.await
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository

class GetDevicesWithCareUseCase(
    private val careRepository: CareRepository,
    private val cubeRepository: CubeRepository,
    private val userProfileRepository: UserProfileRepository,
) {

    suspend fun getDevicesWithCare(): List<CareDevice> {
        val userProfile = userProfileRepository.getCurrentProfile().await()
        val devices = cubeRepository.getCubes(userProfile.id.toLong()).await()
        return devices.mapNotNull { device ->
            val careData = careRepository.getCareData(device.id).await().unwrap()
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
