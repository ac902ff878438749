/*
 * Declares sending statistics data, reporting only completion or failure, no value.
 */
package com.alnorel.android.repositories

import io.reactivex.Completable
import com.alnorel.android.core.network.entity.StatisticData

interface UtilityRepository {
    fun sendStatistic2(data: StatisticData) : Completable
}
