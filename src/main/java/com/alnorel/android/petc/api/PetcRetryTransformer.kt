/*
 * Wraps a Completable so that PetcNotConnectedException failures are resubscribed after a growing
 * delay. Any other error, or running out of attempts, passes the original throwable downstream.
 */
package com.alnorel.android.petc.api

import androidx.annotation.IntRange
import com.symetec.PlottLogger
import io.reactivex.CompletableSource
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import com.alnorel.android.petc.api.exception.PetcNotConnectedException
import java.util.concurrent.TimeUnit

private const val LOG_TAG = "PetcRetryTransformer"
private const val ADDITIONAL_RETRY_COUNT = 1

internal class PetcRetryTransformer(
    private val operationTag: String,
    @IntRange(from = 1) private val retryCount: Int,
    @IntRange(from = 1) private val retryDelayMs: Long
) : CompletableTransformer {

    init {
        require(operationTag.isNotEmpty()) { "Operation tag have to be not null" }
        require(retryCount > 0) { "Retry count can't be less than 1" }
        require(retryDelayMs > 0) { "Retry delay ms can't be less than 1" }
    }

    override fun apply(upstream: Completable): CompletableSource {
        return upstream.retryWhen { throwables ->
            throwables.doOnNext { PlottLogger.debugLazy(LOG_TAG, it) { it?.message ?: "" } }
                .zipWith(
                    Flowable.range(1, retryCount),
                    { throwable, retryCount ->
                        when {
                            // The n-th error is paired with n from the range. With retryCount 3,
                            // errors 1 and 2 retry and error 3 fails, so retryCount counts total
                            // attempts and retryCount 1 means no retry at all. The
                            // IllegalStateException wrapper marks the stop, and the error handler
                            // below unwraps it back to the original throwable.
                            throwable !is PetcNotConnectedException ||
                                    retryCount > this.retryCount - 1 -> throw IllegalStateException(throwable)
                            else -> retryCount
                        }
                    }
                )
                .flatMap { retryCountValue ->
                    val delayTime = retryCountValue * retryDelayMs
                    // The delay grows linearly: with retryDelayMs 500, the first retry waits 500
                    // ms and the second waits 1000 ms.
                    PlottLogger.debugLazy(LOG_TAG) { "$operationTag. Delay retry by $delayTime ms" }
                    Flowable.timer(delayTime, TimeUnit.MILLISECONDS)
                }
                .onErrorResumeNext { throwable: Throwable ->
                    if (throwable.cause == null) Flowable.error(throwable)
                    else Flowable.error(throwable.cause)
                }
        }
    }
}
