/*
 * Dagger factory that builds a new UsernameRepositoryImpl over the provided PublicApi on each get,
 * exposed only as Any.
 */
package com.alnorel.android.screens.login

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PublicApi

class LoginModule_ProvideUsernameRepositoryFactory(
    private val publicApiProvider: Provider<PublicApi>
) : Factory<Any> {
    override fun get(): Any =
        UsernameRepositoryImpl(
            publicApiProvider.get()
        )
}
