/*
 * Runs each submitted command right away on the thread that calls execute.
 */
package com.symetec

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
