package com.alnorel.android.screens.login

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.core.network.PublicApi

class LoginModule_ProvideUsernameRepositoryFactory(
    private val publicApiProvider: iy5<PublicApi>
) : bj2 {
    /**
     * Binds UsernameRepositoryImpl; a new one is built on every get().
     */
    override fun get(): Any =
        UsernameRepositoryImpl(
            publicApiProvider.get()
        )
}
