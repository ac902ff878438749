/*
 * Sends statistics to the private API inside a response wrapper and returns that call's
 * Completable unchanged.
 */
package com.alnorel.android.repositories

import io.reactivex.Completable
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.StatisticData

class UtilityRepositoryImpl(
    private val privateApi: PrivateApi
) : UtilityRepository {
    override fun sendStatistic2(data: StatisticData): Completable {
        // Only the data field is set, so every other wrapper parameter takes its default.
        return privateApi.sendStatistic(ResponseWrapper(data = data))
    }
}
