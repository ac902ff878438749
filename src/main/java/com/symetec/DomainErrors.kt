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

    /** The tracker's data could not be loaded. */
    class Error(cause: Throwable?) : DomainError(cause)

    /** The walks could not be loaded. */
    class LoadFailed(cause: Throwable?) : DomainError(cause)

    /** The walk could not be deleted. */
    class DeleteFailed(cause: Throwable?) : DomainError(cause)

    /** The walk's history could not be loaded. */
    class LoadHistory(cause: Throwable?) : DomainError(cause)

    /** The walk could not be deleted from its info screen. */
    class DeleteWalk(cause: Throwable?) : DomainError(cause)
}
