/*
 * Defines a cancellation exception that carries its Job and optional cause, compares by value and
 * records no stack trace.
 */
package com.symetec

import java.util.concurrent.CancellationException

internal class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @Transient
    @JvmField
    val job: Job
) : CancellationException(message), CopyableThrowable<JobCancellationException> {
    /**
     * CancellationException takes only a message, so the cause is attached here.
     */
    init {
        if (cause != null) initCause(cause)
    }

    public override fun createCopy(): JobCancellationException? {
        return null
    }

    /**
     * Equal when message, job and cause all match; hashCode combines the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause
    }

    override fun hashCode(): Int {
        var result = message!!.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    // Cancellation exceptions do not record a stack trace
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray<StackTraceElement>()
        return this
    }

    /**
     * Appends the job to the default message text.
     */
    override fun toString(): String {
        return super.toString() + "; job=" + job
    }
}
