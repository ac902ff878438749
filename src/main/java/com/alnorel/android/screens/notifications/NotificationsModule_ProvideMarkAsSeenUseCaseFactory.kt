package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Provider argument is stored in a Provider field.
 */
class NotificationsModule_ProvideMarkAsSeenUseCaseFactory(markAsSeenRepositoryProvider: Provider<MarkAsSeenRepository>) :
    Factory<Any> {
    @JvmField
    val markAsSeenRepositoryProvider: Provider<MarkAsSeenRepository> =
        markAsSeenRepositoryProvider

    override fun `get`(): Any {
        val repository = markAsSeenRepositoryProvider.get()
        // One read of Schedulers.io() feeds the direct argument.
        val b: Scheduler = Schedulers.io()
        return MarkAsSeenUseCase(repository, b, AndroidSchedulers.mainThread())
    }
}
