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
        // Unlike the notifications and mark-as-seen factories, this passes kl6.b and hh.a()
        // directly, with no ui0.a call.
        return AcceptFamilyRequestUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread())
    }
}
