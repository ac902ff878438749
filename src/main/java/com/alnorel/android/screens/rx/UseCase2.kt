/*
 * Runs an Observable built by the subclass and passes every item, the completion and any error to
 * a Subscriber. The subscription is kept for later disposal.
 */
package com.alnorel.android.screens.rx

import io.reactivex.Observable
import io.reactivex.Scheduler

abstract class UseCase2<T>(
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
) : BaseUseCase2(threadExecutor, postExecutionThread) {

    private fun setupObservable(): Observable<T> {
        var o = buildUseCaseObservable()
        threadExecutor?.let { o = o.subscribeOn(it) }
        postExecutionThread?.let { o = o.observeOn(it) }

        return o
    }

    protected abstract fun buildUseCaseObservable(): Observable<T>

    fun execute(useCaseSubscriber: Subscriber<T>) {
        // The earlier subscription is disposed first, so only the newest run keeps delivering
        // items.
        dispose()
        val o = setupObservable()
        val subscription = o.subscribe(useCaseSubscriber::onNext, useCaseSubscriber::onError, useCaseSubscriber::onComplete)
        setupDisposable(subscription)
    }

    interface Subscriber<T> {
        fun onNext(result: T)
        fun onComplete()
        fun onError(throwable: Throwable)
    }
}
