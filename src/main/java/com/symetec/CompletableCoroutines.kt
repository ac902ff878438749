package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun launchCompletable(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend TaskScope.() -> Unit
): PendingWriteOperation {
    // A Job in the context is rejected because cancellation goes through the returned handle, not
    // a parent job.
    require(context[CoroutineJob] == null) {
        "Completable context cannot contain job in it. " +
                "Its lifecycle should be managed via Disposable handle. Had $context"
    }
    // GlobalTaskScope gives no parent scope, so the coroutine's lifetime is bounded only by the
    // handle.
    return createScopedCompletable(GlobalTaskScope, context, block)
}

private fun createScopedCompletable(
    scope: TaskScope,
    context: CoroutineContext,
    block: suspend TaskScope.() -> Unit
): PendingWriteOperation = PendingWriteOperation.create { td -> runCompletableBlock(scope, context, block, td) }

private fun runCompletableBlock(scope: TaskScope, context: CoroutineContext, block: suspend TaskScope.() -> Unit, td: CompletionTarget) {
    val newContext = scope.newCoroutineContext(context)
    val coroutine = CompletableCoroutine(newContext, td)
    // The handle is attached before start, so the target can cancel the coroutine from its first
    // step.
    td.attach(JobCancellationHandle(coroutine))
    coroutine.start(CoroutineStartMode.DEFAULT, coroutine, block)
}
