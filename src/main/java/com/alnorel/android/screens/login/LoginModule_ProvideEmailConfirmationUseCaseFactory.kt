/*
 * Dagger factory that creates a new EmailConfirmationUseCase per get from the provided PublicApi,
 * headers provider and TokenRepository, passing Schedulers.io() and then
 * AndroidSchedulers.mainThread(). Each instance therefore has its own confirmationCode.
 */
package com.alnorel.android.screens.login

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider

class LoginModule_ProvideEmailConfirmationUseCaseFactory(
    private val publicApiProvider: Provider<PublicApi>,
    private val alnorelHeadersProvider: Provider<AlnorelHeadersProvider>,
    private val tokenRepositoryProvider: Provider<TokenRepository>
) : Factory<EmailConfirmationUseCase> {
    /**
     * FirebaseMessaging comes from its static getInstance rather than a provider, so it cannot be
     * replaced through injection.
     */
    override fun get(): EmailConfirmationUseCase =
        EmailConfirmationUseCase(
            publicApiProvider.get(),
            alnorelHeadersProvider.get(),
            tokenRepositoryProvider.get(),
            FirebaseMessaging.getInstance(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
