/*
 * Internal Dagger factory that creates a new RegistrationUseCase per get from the provided
 * TokenRepository and PublicApi. It passes Schedulers.io() and then AndroidSchedulers.mainThread()
 * as the trailing arguments.
 */
package com.alnorel.android.screens.login

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi

internal class LoginModule_ProvideRegistrationUseCaseFactory(
    private val tokenRepositoryProvider: Provider<TokenRepository>,
    private val publicApiProvider: Provider<PublicApi>
) : Factory<RegistrationUseCase> {
    override fun get(): RegistrationUseCase =
        RegistrationUseCase(
            tokenRepositoryProvider.get(),
            publicApiProvider.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
