package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The hy5 argument is stored in an iy5 field, which compiles only if hy5 is assignable to iy5.
 */
class NotificationsModule_ProvideMarkAsSeenUseCaseFactory(markAsSeenRepositoryProvider: Provider<MarkAsSeenRepository>) :
    Factory<Any> {
    @JvmField
    val markAsSeenRepositoryProvider: Provider<MarkAsSeenRepository> =
        markAsSeenRepositoryProvider

    override fun `get`(): Any {
        val repository = markAsSeenRepositoryProvider.get()
        // One read of kl6.b feeds both the direct argument and ui0.a.
        val b: Scheduler = Schedulers.io()
        return MarkAsSeenUseCase(repository, b, AndroidSchedulers.mainThread())
    }
}
