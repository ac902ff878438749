/*
 * Supplies the pet services list as a cold flow. It first emits a copy parsed from a bundled raw
 * JSON resource and then a copy fetched from the private API. Local data is tagged INITIAL and
 * remote data FULL, so collectors can tell them apart. Every new collection rereads the resource
 * and calls the network again.
 */
package com.alnorel.android.screens.petservices.core.data

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import com.alnorel.android.R
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.entity.services.PetServices
import com.alnorel.android.core.network.helpers.retryWithBackoff
import com.alnorel.android.screens.petservices.core.data.model.LocalPetServices
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository
import java.io.InputStreamReader

@StabilityInferred(parameters = 0)
internal class PetServicesRepositoryImpl(
    private val appContext: Context,
    private val gson: Gson,
    private val newPrivateApi: NewPrivateApi
) : PetServicesRepository {

    // Emits the bundled local list first (if readable), then the remote list
    override fun observePetServices() = flow<PetServices> {
        val localServices = readLocalServices()
        // A missing or unparsable bundled file gives null, so the flow goes straight to the
        // network fetch.
        if (localServices != null) {
            emit(localServices)
        }
        // This runs only after the local emit has returned. If the fetch throws, the exception
        // ends the flow after any local emission.
        val remoteServices = fetchRemoteServices()
        emit(remoteServices)
    }

    private fun readLocalServices(): PetServices? {
        // Any failure while opening, reading, parsing or converting is turned into null instead of
        // being thrown.
        return runCatching {
            val inputStream = appContext.resources.openRawResource(R.raw.test_pet_services_list)
            val json = InputStreamReader(inputStream, Charsets.UTF_8)
                .buffered().use { it.readText() }
            val remoteServices = gson.fromJson(json, LocalPetServices::class.java).toPetServices()
            remoteServices.copy(status = PetServices.Status.INITIAL)
        }.getOrNull()
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchRemoteServices(): PetServices {
        // Retries are delegated to retryWithBackoff with up to three attempts, and this function
        // does not catch anything itself.
        return retryWithBackoff(times = 3) {
            val response = newPrivateApi.getServicesList().data
            response.copy(status = PetServices.Status.FULL)
        }
    }
}
