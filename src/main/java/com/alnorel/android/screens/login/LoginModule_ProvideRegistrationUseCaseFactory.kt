package com.alnorel.android.screens.login

import com.hl.symetec.SchedulerChecks
import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi

class LoginModule_ProvideRegistrationUseCaseFactory(
    private val tokenRepositoryProvider: iy5<TokenRepository>,
    private val publicApiProvider: iy5<PublicApi>
) : bj2 {
    /**
     * Unlike login and email confirmation, registration gets no FirebaseMessaging: only tokens,
     * the API and the shared scheduler pair.
     */
    override fun get(): Any =
        RegistrationUseCase(
            tokenRepositoryProvider.get(),
            publicApiProvider.get(),
            kl6.b,
            SchedulerChecks.mainThread(kl6.b, "io(...)", "mainThread(...)")
        )
}
