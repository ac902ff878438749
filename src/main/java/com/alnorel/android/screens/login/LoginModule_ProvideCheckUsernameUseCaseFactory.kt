/*
 * Dagger factory that creates a CheckUsernameUseCase from the provided UsernameRepository on each
 * get.
 */
package com.alnorel.android.screens.login

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers

/**
 * Not scoped here: each get returns a new use case, so each caller gets its own usernameSubject.
 */
class LoginModule_ProvideCheckUsernameUseCaseFactory(
    private val usernameRepositoryProvider: Provider<UsernameRepository>
) : Factory<CheckUsernameUseCase> {
    /**
     * Schedulers.io() is the thread executor; AndroidSchedulers.mainThread() is the post-execution thread.
     */
    override fun get(): CheckUsernameUseCase =
        CheckUsernameUseCase(
            usernameRepositoryProvider.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
