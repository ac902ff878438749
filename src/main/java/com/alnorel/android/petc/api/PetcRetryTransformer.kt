package com.alnorel.android.petc.api

import androidx.annotation.IntRange
import com.symetec.Logger
import com.symetec.ie1
import com.symetec.md1
import com.symetec.oe1
import com.symetec.xr3
import com.alnorel.android.petc.api.exception.PetcNotConnectedException
import java.util.concurrent.TimeUnit

private const val LOG_TAG = "PetcRetryTransformer"
private const val ADDITIONAL_RETRY_COUNT = 1

/**
 * Retries only PetcNotConnectedException. Any other error ends retrying at once.
 */
internal class PetcRetryTransformer(
    private val operationTag: String,
    @IntRange(from = 1) private val retryCount: Int,
    @IntRange(from = 1) private val retryDelayMs: Long
) : oe1 {

    init {
        require(operationTag.isNotEmpty()) { "Operation tag have to be not null" }
        require(retryCount > 0) { "Retry count can't be less than 1" }
        require(retryDelayMs > 0) { "Retry delay ms can't be less than 1" }
    }

    override fun apply(upstream: md1): ie1 {
        return upstream.v { throwables ->
            throwables.g { Logger.debugLazy(LOG_TAG, it) { it?.message ?: "" } }
                .I(
                    xr3.w(1, retryCount),
                    { throwable, retryCount ->
                        when {
                            // The lambda's retryCount shadows the property. With retryCount 3,
                            // values 1 and 2 retry and 3 gives up, wrapping the error in
                            // IllegalStateException.
                            throwable !is PetcNotConnectedException ||
                                    retryCount > this.retryCount - 1 -> throw IllegalStateException(throwable)
                            else -> retryCount
                        }
                    }
                )
                .l { retryCountValue ->
                    val delayTime = retryCountValue * retryDelayMs
                    Logger.logLazy(LOG_TAG) { "$operationTag. Delay retry by $delayTime ms" }
                    // Delay grows linearly: value 3 with retryDelayMs 500 waits 1500 ms.
                    xr3.E(delayTime, TimeUnit.MILLISECONDS)
                }
                .v { throwable ->
                    if (throwable.cause == null) xr3.i(throwable)
                    else xr3.i(throwable.cause)
                }
        }
    }
}
