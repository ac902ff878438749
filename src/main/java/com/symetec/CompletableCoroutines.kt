/*
 * Turns a suspend block into an RxJava Completable. Each subscription builds a new coroutine
 * context from GlobalScope and the given context, creates an RxCompletableCoroutine bound to that
 * subscriber's emitter, and starts the block in it. A JobCancellationHandle for the coroutine is
 * registered as the emitter's cancellable, so disposing the subscription invokes that handle.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.rx2.RxCompletableCoroutine

public fun launchCompletable(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Completable {
    // The check runs when launchCompletable is called, not at subscription, so a bad context fails
    // with IllegalArgumentException before any Completable exists.
    require(context[Job] == null) {
        "Completable context cannot contain job in it. " +
                "Its lifecycle should be managed via Disposable handle. Had $context"
    }
    // GlobalScope gives no parent scope, so the coroutine's lifetime is bounded only by the
    // handle.
    return createScopedCompletable(GlobalScope, context, block)
}

private fun createScopedCompletable(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Completable = Completable.create { td -> runCompletableBlock(scope, context, block, td) }

private fun runCompletableBlock(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, td: CompletableEmitter) {
    val newContext = scope.newCoroutineContext(context)
    val coroutine = RxCompletableCoroutine(newContext, td)
    // The handle is registered before start so that a dispose arriving while the block is starting
    // still reaches the coroutine.
    td.setCancellable(JobCancellationHandle(coroutine))
    // The coroutine is passed as its own receiver, so block runs with it as its CoroutineScope.
    coroutine.start(CoroutineStartMode.DEFAULT, coroutine, block)
}
