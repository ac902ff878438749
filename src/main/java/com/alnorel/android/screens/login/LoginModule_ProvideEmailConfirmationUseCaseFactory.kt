package com.alnorel.android.screens.login

import com.google.firebase.messaging.FirebaseMessaging
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider

class LoginModule_ProvideEmailConfirmationUseCaseFactory(
    private val publicApiProvider: iy5<PublicApi>,
    private val alnorelHeadersProvider: iy5<AlnorelHeadersProvider>,
    private val tokenRepositoryProvider: iy5<TokenRepository>
) : bj2 {
    /**
     * FirebaseMessaging comes from its global instance, not a provider, so the graph cannot swap
     * it. Each get() builds a new use case, so confirmationCode is not shared between calls.
     */
    override fun get(): Any =
        EmailConfirmationUseCase(
            publicApiProvider.get(),
            alnorelHeadersProvider.get(),
            tokenRepositoryProvider.get(),
            FirebaseMessaging.getInstance(),
            kl6.b,
            SchedulerChecks.mainThread(kl6.b, "io(...)", "mainThread(...)")
        )
}
