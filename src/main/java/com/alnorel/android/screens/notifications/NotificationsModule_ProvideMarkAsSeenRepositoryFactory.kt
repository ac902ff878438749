/*
 * Wraps the provider's PrivateApi in a new MarkAsSeenRepository on each get(). The result is typed
 * as Any, so the caller must cast it.
 */
package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi

class NotificationsModule_ProvideMarkAsSeenRepositoryFactory(privateApiProvider: Provider<PrivateApi>) :
    Factory<Any> {
    @JvmField
    val privateApiProvider: Provider<PrivateApi> = privateApiProvider
    override fun `get`(): Any {
        val privateApi = privateApiProvider.get()
        return MarkAsSeenRepository(privateApi)
    }
}
