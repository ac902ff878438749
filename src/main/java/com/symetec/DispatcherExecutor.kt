/*
 * Adapts a coroutine dispatcher to Executor, dispatching each command when the dispatcher requires
 * it and otherwise running it directly on the calling thread.
 */
package com.symetec

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal class DispatcherExecutor: Executor {
    /**
     * Must be assigned before execute or toString, since reading an unset lateinit throws.
     */
    lateinit var dispatcher: CoroutineDispatcher

    override fun execute(command: Runnable) {
        val context = EmptyCoroutineContext
        if (dispatcher.isDispatchNeeded(context))
            dispatcher.dispatch(context, command)
        else
            command.run()
    }

    override fun toString(): String = dispatcher.toString()
}
