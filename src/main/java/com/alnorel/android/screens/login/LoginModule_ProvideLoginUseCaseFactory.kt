/*
 * Internal Dagger factory that builds a new LoginUseCase per get from five providers plus
 * FirebaseMessaging.getInstance(). It passes Schedulers.io() and then
 * AndroidSchedulers.mainThread() as the trailing arguments.
 */
package com.alnorel.android.screens.login

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.screens.ErrorHandler

internal class LoginModule_ProvideLoginUseCaseFactory(
    private val tokenRepositoryProvider: Provider<TokenRepository>,
    private val publicApiProvider: Provider<PublicApi>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val errorHandlerProvider: Provider<ErrorHandler>,
    private val contextProvider: Provider<Context>
) : Factory<LoginUseCase> {
    /**
     * Each get draws from all five providers, so whether ErrorHandler or SharedPreferences is
     * shared depends on those providers' scoping; argument order must match LoginUseCase's
     * constructor.
     */
    override fun get(): LoginUseCase =
        LoginUseCase(
            tokenRepositoryProvider.get(),
            publicApiProvider.get(),
            sharedPreferencesProvider.get(),
            errorHandlerProvider.get(),
            contextProvider.get(),
            FirebaseMessaging.getInstance(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
