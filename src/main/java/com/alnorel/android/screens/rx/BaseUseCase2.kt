/*
 * Base class for use cases that hold one Disposable for their current subscription. Subclasses
 * store it with setupDisposable, and dispose() cancels it unless it is already disposed.
 */
package com.alnorel.android.screens.rx

import androidx.annotation.CallSuper
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.Scheduler

abstract class BaseUseCase2(
    protected val threadExecutor: Scheduler?,
    protected val postExecutionThread: Scheduler?,
) {

    /**
     * Starts as an empty disposable, so dispose() and isDisposed() can be called before the first
     * subscription.
     */
    private var disposable: Disposable = Disposables.empty()

    @CallSuper
    open fun dispose() {
        disposable
            .takeIf { !it.isDisposed }
            ?.dispose()
    }

    fun isDisposed(): Boolean = disposable.isDisposed

    protected fun setupDisposable(disposable: Disposable) {
        this.disposable = disposable
    }
}
