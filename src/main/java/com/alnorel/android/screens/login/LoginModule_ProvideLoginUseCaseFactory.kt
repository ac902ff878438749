package com.alnorel.android.screens.login

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.screens.ErrorHandler

/**
 * Five graph dependencies; FirebaseMessaging and the scheduler pair are supplied inside get()
 * instead.
 */
class LoginModule_ProvideLoginUseCaseFactory(
    private val tokenRepositoryProvider: iy5<TokenRepository>,
    private val publicApiProvider: iy5<PublicApi>,
    private val sharedPreferencesProvider: iy5<SharedPreferences>,
    private val errorHandlerProvider: iy5<ErrorHandler>,
    private val contextProvider: iy5<Context>
) : bj2 {
    /**
     * Argument order matches the provider fields, then FirebaseMessaging.getInstance() and the
     * same scheduler pair the other login use cases receive.
     */
    override fun get(): Any =
        LoginUseCase(
            tokenRepositoryProvider.get(),
            publicApiProvider.get(),
            sharedPreferencesProvider.get(),
            errorHandlerProvider.get(),
            contextProvider.get(),
            FirebaseMessaging.getInstance(),
            kl6.b,
            SchedulerChecks.mainThread(kl6.b, "io(...)", "mainThread(...)")
        )
}
