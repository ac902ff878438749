package com.symetec

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import coil.request.ImageRequest
import coil.ImageLoader
import coil.target.ViewTarget
import coil.util.removeAndAddObserver
import kotlinx.coroutines.Job
import coil.util.requestManager

class RequestDelegate(
    private val imageLoader: ImageLoader,
    private val initialRequest: ImageRequest,
    private val target: ViewTarget<*>,
    private val lifecycle: Lifecycle,
    private val job: Job,
) : coil.request.RequestDelegate {

    /** Enqueue the initial request again on the main thread. */
    @MainThread
    fun restart() {
        imageLoader.enqueue(initialRequest)
    }

    /** Cancel the job and stop observing the lifecycle, also for the [ViewTarget] if it is a [LifecycleObserver]. */
    fun dispose() {
        // The job is cancelled before observers are removed, so no lifecycle callback runs for a
        // live job after disposal starts.
        job.cancel()
        if (target is LifecycleObserver) {
            lifecycle.removeObserver(target)
        }
        lifecycle.removeObserver(this)
    }

    override fun start() {
        // Each observer added here is removed again in dispose.
        lifecycle.addObserver(this)
        if (target is LifecycleObserver) {
            lifecycle.removeAndAddObserver(target)
        }
        target.view.requestManager.setRequest(this)
    }

    override fun assertActive() {
        // A view that is not attached keeps this request and cancels the current execution.
        if (!target.view.isAttachedToWindow) {
            target.view.requestManager.setRequest(this)
            // A CancellationException makes the stop read as a cancellation rather than an error
            // to coroutine code.
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    /**
     * Lifecycle destruction disposes through the view's request manager, not by calling dispose
     * directly.
     */
    override fun onDestroy(owner: LifecycleOwner) = target.view.requestManager.dispose()

}
