/*
 * Creates a FamilyInviteRespondRepository around the PrivateApi taken from its provider. Each
 * get() reads the provider anew and returns a new repository, exposed only as Any.
 */
package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi

class NotificationsModule_GetFamilyInviteRespondRepositoryFactory(
    privateApiProvider: Provider<PrivateApi>,
) : Factory<Any> {
    @JvmField
    val privateApiProvider: Provider<PrivateApi> = privateApiProvider
    override fun `get`(): Any {
        val privateApi = privateApiProvider.get()
        return FamilyInviteRespondRepository(privateApi)
    }
}
