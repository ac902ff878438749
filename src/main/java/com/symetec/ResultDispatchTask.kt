/*
 * Forwards one result to a ResultTarget. A SuccessResult passes its content to onSuccess, and a
 * FailureResult passes its errorContent to onFailure. The factory builds one task per target and
 * result.
 */
package com.symetec

class ResultDispatchTask(
    private val target: ResultTarget,
    private val result: DeviceListItem
) : ResultTask {
    override fun dispatch() =
        when (result) {
            is SuccessResult -> {
                target.onSuccess(result.content)
            }
            is FailureResult -> {
                target.onFailure(result.errorContent)
            }
        }

    class ResultDispatchTaskFactory : ResultTask.ResultTaskFactory {
        override fun create(
            target: ResultTarget,
            result: DeviceListItem
        ): ResultTask = ResultDispatchTask(target, result)

        /**
         * The factory has no state, so all its instances are equal and share one hash code.
         */
        override fun equals(other: Any?) = other is ResultDispatchTaskFactory

        override fun hashCode() = ResultDispatchTaskFactory::class.java.hashCode()
    }
}
