/*
 * Creates a NotificationsRepositoryImpl from three values taken from providers: an Android
 * Context, the PrivateApi, and a mapper from network Notification entities to NotificationModel.
 * Every get() reads the three providers in that order and returns a new repository typed as Any.
 */
package com.alnorel.android.screens.notifications

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.notifications.Notification

/**
 * All three constructor arguments are Provider, and so are the fields.
 */
class NotificationsModule_ProvideNotificationsRepositoryFactory(
    contextProvider: Provider<Context>,
    privateApiProvider: Provider<PrivateApi>,
    mapperProvider: Provider<Mapper<Notification, NotificationModel>>,
) : Factory<Any> {
    @JvmField
    val contextProvider: Provider<Context> = contextProvider
    @JvmField
    val privateApiProvider: Provider<PrivateApi> = privateApiProvider
    /**
     * This Mapper comes from the model package, not the common.mapper package used for family
     * invites, so the two are separate types.
     */
    @JvmField
    val mapperProvider: Provider<Mapper<Notification, NotificationModel>> = mapperProvider
    override fun `get`(): Any {
        val context = contextProvider.get()
        val privateApi = privateApiProvider.get()
        val mapper = mapperProvider.get()
        return NotificationsRepositoryImpl(context, privateApi, mapper)
    }
}
