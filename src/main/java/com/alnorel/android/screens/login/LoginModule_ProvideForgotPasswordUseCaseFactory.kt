/*
 * Dagger factory that returns a new ForgotPasswordUseCase per get, with the provided PublicApi,
 * Schedulers.io() for work and AndroidSchedulers.mainThread() for results. Each instance holds its
 * own username field.
 */
package com.alnorel.android.screens.login

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.network.PublicApi

class LoginModule_ProvideForgotPasswordUseCaseFactory(
    private val publicApiProvider: Provider<PublicApi>
) : Factory<ForgotPasswordUseCase> {
    override fun get(): ForgotPasswordUseCase =
        ForgotPasswordUseCase(
            publicApiProvider.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
