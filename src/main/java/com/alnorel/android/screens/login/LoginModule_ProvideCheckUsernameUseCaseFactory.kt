package com.alnorel.android.screens.login

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers

class LoginModule_ProvideCheckUsernameUseCaseFactory(
    private val usernameRepositoryProvider: Provider<UsernameRepository>
) : Factory<CheckUsernameUseCase> {
    /**
     * The same kl6.b value is the thread executor and the input to SchedulerChecks.mainThread.
     */
    override fun get(): CheckUsernameUseCase =
        CheckUsernameUseCase(
            usernameRepositoryProvider.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
