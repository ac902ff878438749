/*
 * Works like the accept factory but for DeclineFamilyRequestUseCase. It reads the respond
 * repository from its provider, adds the IO and main-thread schedulers, and returns a new instance
 * typed as Any on each get().
 */
package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers

class NotificationsModule_ProvideDeclineFamilyRequestUseCaseFactory(repositoryProvider: Provider<IFamilyInviteRespondRepository>) :
    Factory<Any> {
    @JvmField
    val repositoryProvider: Provider<IFamilyInviteRespondRepository> = repositoryProvider
    override fun `get`(): Any {
        val repository = repositoryProvider.get()
        return DeclineFamilyRequestUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread())
    }
}
