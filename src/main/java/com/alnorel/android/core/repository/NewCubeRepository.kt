/*
 * Declares a suspending operation that updates a user's device order, keyed by user id.
 */
package com.alnorel.android.core.repository

import com.alnorel.android.core.network.entity.user.UserDevicesOrder

interface NewCubeRepository {

    suspend fun updateDevicesOrder(userId: Long, userDevicesOrder: UserDevicesOrder)
}
