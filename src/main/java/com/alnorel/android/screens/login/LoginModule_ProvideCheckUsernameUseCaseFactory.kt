package com.alnorel.android.screens.login

import com.hl.symetec.SchedulerChecks
import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.kl6

class LoginModule_ProvideCheckUsernameUseCaseFactory(
    private val usernameRepositoryProvider: hy5<UsernameRepository>
) : bj2 {
    /**
     * The same kl6.b value is the thread executor and the input to SchedulerChecks.mainThread.
     */
    override fun get(): Any =
        CheckUsernameUseCase(
            usernameRepositoryProvider.get(),
            kl6.b,
            SchedulerChecks.mainThread(kl6.b, "io(...)", "mainThread(...)")
        )
}
