package com.symetec

/**
 * Builds artificial stack trace elements that mark coroutine frames,
 * placed at the source location of the throwable's top frame.
 */
internal object CoroutineStackTraces {
    private val coroutineSuffix = "_COROUTINE"

    @JvmStatic
    internal fun coroutineStackTraceElement(throwable: Throwable, name: String): StackTraceElement {
        return buildStackTraceElement(throwable, name)
    }

    private fun buildStackTraceElement(
        throwable: Throwable,
        methodName: String
    ): StackTraceElement {
        // Uses the top frame's file and line; an empty stack trace throws.
        return throwable.stackTrace[0].let { sourceFrame ->
            StackTraceElement(
                /* declaringClass = */ coroutineSuffix + "." + methodName,
                /* methodName = */ "_",
                /* fileName = */ sourceFrame.fileName,
                /* lineNumber = */ sourceFrame.lineNumber
            )
        }
    }
}
