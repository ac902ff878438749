package com.symetec

/**
 * Failures reported under the "NE" label; each subclass carries its own error code.
 */
sealed class FailureState : AppException() {
    override val label: String = "NE"
    /**
     * All subclasses share the ErrorGroup.NE group code, so only errorCode tells them apart.
     */
    protected override val code: Int? = ErrorGroup.NE

    /**
     * Codes 1 to 6 are fixed per subclass; CodedFailure takes whatever code the caller passes.
     */
    class NetworkFailure(override val cause: Throwable?) : FailureState() {
        override val errorCode: Int = 1
    }

    class AuthFailure(override val cause: Throwable?) : FailureState() {
        override val errorCode: Int = 2
    }

    class LocalFailure(override val cause: Throwable?) : FailureState() {
        override val errorCode: Int = 3
    }

    class ParseFailure(override val cause: Throwable?) : FailureState() {
        override val errorCode: Int = 4
    }

    class ServerFailure(override val cause: Throwable?) : FailureState() {
        override val errorCode: Int = 5
    }

    class TimeoutFailure(override val cause: Throwable?) : FailureState() {
        override val errorCode: Int = 6
    }

    /** A failure with an explicit error code and message. */
    class CodedFailure(
        override val errorCode: Int,
        override val message: String?
    ) : FailureState()
}
