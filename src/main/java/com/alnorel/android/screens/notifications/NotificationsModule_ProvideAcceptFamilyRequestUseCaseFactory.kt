/*
 * Produces an AcceptFamilyRequestUseCase from the respond repository taken from its provider, with
 * the IO and main-thread schedulers passed alongside. Every get() builds a new instance and
 * returns it as Any.
 */
package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers

class NotificationsModule_ProvideAcceptFamilyRequestUseCaseFactory(repositoryProvider: Provider<IFamilyInviteRespondRepository>) :
    Factory<Any> {
    @JvmField
    val repositoryProvider: Provider<IFamilyInviteRespondRepository> = repositoryProvider
    override fun `get`(): Any {
        val repository = repositoryProvider.get()
        // Schedulers.io() and AndroidSchedulers.mainThread() are passed directly.
        return AcceptFamilyRequestUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread())
    }
}
