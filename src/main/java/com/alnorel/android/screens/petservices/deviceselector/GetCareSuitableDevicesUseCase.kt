/*
 * Builds the list of devices that can be offered care services. It loads the current user's
 * profile, fetches that user's cubes, and keeps only those whose mapped model reports care
 * support. Each kept device is paired with its care subscription id. Repository calls return Rx
 * types awaited from a coroutine, so every step runs in sequence.
 */
package com.alnorel.android.screens.petservices.deviceselector

import kotlinx.coroutines.rx2.await
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository

class GetCareSuitableDevicesUseCase(
    private val careRepository: CareRepository,
    private val cubeRepository: CubeRepository,
    private val cubeModelMapper: Mapper<@JvmSuppressWildcards Cube, @JvmSuppressWildcards CubeModel>,
    private val userProfileRepository: UserProfileRepository,
) {

    suspend fun loadSuitableDevices(): List<CareSuitableDevice> {
        val owner = userProfileRepository.getCurrentProfile().await()
        // An error from any awaited call propagates out of this suspend function, and no partial
        // list is returned.
        return cubeRepository.getCubes(owner.id.toLong()).await()
            .map(cubeModelMapper::transform)
            .filter(CubeModel::isCareSupported)
            .map {
                // Care data is fetched one device at a time inside map, so N suitable devices
                // cause N sequential requests.
                val careData = careRepository.getCareData(it.id).await().unwrap()
                // A device is still kept when it has no care data or no subscription; its
                // subscription id is then null.
                CareSuitableDevice(it, careData?.subscription?.id)
            }
    }

}
