/*
 * Runs a Maybe built by the subclass, with optional subscribe and observe schedulers, and passes
 * its value or error to a Subscriber.
 */
package com.alnorel.android.screens.rx

import io.reactivex.Maybe
import io.reactivex.Scheduler

abstract class MaybeUseCase2<T>(
    threadExecutor: Scheduler?,
    postExecutionThread: Scheduler?,
) : BaseUseCase2(threadExecutor, postExecutionThread) {

    /**
     * Lets subclasses leave out both schedulers. The Maybe is then subscribed without subscribeOn
     * or observeOn.
     */
    protected constructor() : this(null, null)

    private fun applySchedulers(): Maybe<out T> {
        return buildUseCaseMaybe()
            .let { m -> threadExecutor?.let { m.subscribeOn(it) } ?: m }
            .let { m -> postExecutionThread?.let { m.observeOn(it) } ?: m }
    }

    protected abstract fun buildUseCaseMaybe(): Maybe<out T>

    /**
     * An empty result (the Maybe completes without a value) reaches neither callback.
     */
    fun execute(useCaseSubscriber: Subscriber<T>) {
        // Cancels any earlier subscription first, so a new execute replaces the last one and its
        // late results are not delivered.
        dispose()
        val subscription = applySchedulers().subscribe(
            { result -> useCaseSubscriber.onSuccess(result) },
            { throwable -> useCaseSubscriber.onError(throwable) }
        )
        setupDisposable(subscription)
    }

    interface Subscriber<T> {
        fun onSuccess(result: T)
        fun onError(throwable: Throwable)
    }
}
