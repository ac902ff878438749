/*
 * Supplies a FamilyRequestRepositoryImpl that wraps the provider's PrivateApi, building a new
 * instance on each get(). Callers receive it as Any and must cast it.
 */
package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi

class NotificationsModule_GetFamilyRequestsRepositoryFactory(privateApiProvider: Provider<PrivateApi>) :
    Factory<Any> {
    @JvmField
    val privateApiProvider: Provider<PrivateApi> = privateApiProvider
    override fun `get`(): Any {
        val privateApi = privateApiProvider.get()
        return FamilyRequestRepositoryImpl(privateApi)
    }
}
