package com.alnorel.android.repositories

import com.symetec.PendingWriteOperation
import com.alnorel.android.core.network.entity.StatisticData

interface UtilityRepository {
    fun sendStatistic2(data: StatisticData) : PendingWriteOperation
}
