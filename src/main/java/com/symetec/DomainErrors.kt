package com.symetec

/**
 * Failures of the tracker screens, wrapping what went wrong ([cause]) so the screens can report and
 * show it.
 */
sealed class DomainErrors(cause: Throwable?) : Exception(cause?.message, cause) {
    /** A request of the screen failed. */
    open class DomainError(cause: Throwable?) : DomainErrors(cause)

    /** A failure the screen did not expect. */
    class Unexpected(cause: Throwable?) : DomainError(cause)
}
