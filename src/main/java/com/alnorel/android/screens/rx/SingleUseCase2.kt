/*
 * Runs a Single built by the subclass, adding subscribeOn and observeOn only for non-null
 * schedulers, and passes its result or error to a Subscriber.
 */
package com.alnorel.android.screens.rx

import io.reactivex.Scheduler
import io.reactivex.Single

abstract class SingleUseCase2<T>(
    threadExecutor: Scheduler?,
    postExecutionThread: Scheduler?,
) : BaseUseCase2(threadExecutor, postExecutionThread) {

    private fun applySchedulers(): Single<T> =
        buildUseCaseSingle2().let {
            threadExecutor?.let { scheduler -> it.subscribeOn(scheduler) } ?: it
        }.let {
            postExecutionThread?.let { thread -> it.observeOn(thread) } ?: it
        }

    protected abstract fun buildUseCaseSingle2(): Single<T>

    /**
     * Disposing first means a second call drops the earlier subscription. The new one is kept for
     * dispose() and isDisposed().
     */
    fun execute2(useCaseSubscriber: Subscriber<T>) {
        dispose()
        val subscription = applySchedulers().subscribe(
            useCaseSubscriber::onSuccess,
            useCaseSubscriber::onError
        )
        setupDisposable(subscription)
    }

    interface Subscriber<T> {
        fun onSuccess(result: T)
        fun onError(throwable: Throwable)
    }
}
