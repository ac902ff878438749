package com.alnorel.android.screens.login

import com.hl.symetec.SchedulerChecks
import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.alnorel.android.core.network.PublicApi

class LoginModule_ProvideForgotPasswordUseCaseFactory(
    private val publicApiProvider: iy5<PublicApi>
) : bj2 {
    /**
     * Each get() returns a new instance with its own username field.
     */
    override fun get(): Any =
        ForgotPasswordUseCase(
            publicApiProvider.get(),
            kl6.b,
            SchedulerChecks.mainThread(kl6.b, "io(...)", "mainThread(...)")
        )
}
