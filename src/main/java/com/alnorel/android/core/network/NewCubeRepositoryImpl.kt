/*
 * Sends the devices-order PATCH through NewPrivateApi. That call returns a raw Response, so
 * Retrofit does not throw on an error status, and the result is checked right after.
 */
package com.alnorel.android.core.network

import com.alnorel.android.core.network.entity.user.UserDevicesOrder
import com.alnorel.android.core.network.helpers.throwIfUnsuccessful
import com.alnorel.android.core.repository.NewCubeRepository

class NewCubeRepositoryImpl(
    private val newPrivateApi: NewPrivateApi
) : NewCubeRepository {

    override suspend fun updateDevicesOrder(userId: Long, userDevicesOrder: UserDevicesOrder) {
        val response = newPrivateApi.updateDevicesOrder(userId, userDevicesOrder)
        response.throwIfUnsuccessful()
    }

}
