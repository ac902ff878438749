package com.alnorel.android.screens.notifications

import android.content.Context
import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.notifications.Notification

/**
 * All three constructor arguments are hy5 while the fields are iy5, which compiles only if hy5 is
 * assignable to iy5.
 */
class NotificationsModule_ProvideNotificationsRepositoryFactory(
    contextProvider: hy5<Context>,
    privateApiProvider: hy5<PrivateApi>,
    mapperProvider: hy5<Mapper<Notification, NotificationModel>>,
) : bj2 {
    @JvmField
    val contextProvider: iy5<Context> = contextProvider
    @JvmField
    val privateApiProvider: iy5<PrivateApi> = privateApiProvider
    @JvmField
    val mapperProvider: iy5<Mapper<Notification, NotificationModel>> = mapperProvider
    /**
     * Each call builds a new NotificationsRepositoryImpl, passing the context, API and mapper in
     * that positional order.
     */
    override fun `get`(): Any {
        val context = contextProvider.get()
        val privateApi = privateApiProvider.get()
        val mapper = mapperProvider.get()
        return NotificationsRepositoryImpl(context, privateApi, mapper)
    }
}
