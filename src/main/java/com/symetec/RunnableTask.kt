/*
 * Adapts a plain Runnable into a ScheduledTask with submission time and task context; running it
 * only runs the block.
 */
package com.symetec

import kotlin.jvm.JvmField

internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: Boolean
) : ScheduledTask(submissionTime, taskContext) {
    override fun run() {
        block.run()
    }

    override fun toString(): String =
        "Task[${debugString(block)}@${block.hexAddress}, $submissionTime, ${taskContext.state}]"
}
