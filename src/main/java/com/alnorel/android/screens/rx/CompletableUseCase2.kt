/*
 * Runs a Completable built by the subclass and reports its completion or error to a Subscriber.
 * Each new run replaces the earlier one.
 */
package com.alnorel.android.screens.rx

import io.reactivex.Completable
import io.reactivex.Scheduler

abstract class CompletableUseCase2(
    threadExecutor: Scheduler?,
    postExecutionThread: Scheduler?
) : BaseUseCase2(threadExecutor, postExecutionThread) {

    /**
     * Each scheduler is applied only when it is non-null. A null scheduler leaves that part of the
     * Completable as it was built.
     */
    private fun applySchedulers(): Completable {
        return buildUseCaseCompletable()
            .let { c -> threadExecutor?.let { c.subscribeOn(it) } ?: c }
            .let { c -> postExecutionThread?.let { c.observeOn(it) } ?: c }
    }

    protected abstract fun buildUseCaseCompletable(): Completable

    /**
     * The previous subscription is disposed first, so its callbacks stop before the new run
     * starts.
     */
    fun execute(completableSubscriber: Subscriber) {
        dispose()
        val cs = applySchedulers()
        val subscribtion = cs.subscribe(
            { completableSubscriber.onComplete() },
            { throwable -> completableSubscriber.onError(throwable) }
        )
        setupDisposable(subscribtion)
    }

    interface Subscriber {
        fun onComplete()
        fun onError(e: Throwable)
    }
}
