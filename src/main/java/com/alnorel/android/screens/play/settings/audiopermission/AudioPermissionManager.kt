/*
 * Queues callbacks that wait for a permission answer and forwards the prompt and status check to a
 * handler that can be swapped at any time. Only the request that finds the queue empty triggers
 * the handler's prompt, and notifyConsumers answers every waiting callback with the same result
 * and empties the queue. With no handler set, both calls log an error, and the status check
 * returns false.
 */
package com.alnorel.android.screens.play.settings.audiopermission

import androidx.core.util.Consumer
import com.symetec.PlottLogger
import java.util.LinkedList
import java.util.Queue

private const val TAG = "AudioPermissionManager"

internal class AudioPermissionManager {

    private var handler: AudioPermissionHandler? = null
    private val pendingConsumers: Queue<Consumer<Boolean>> = LinkedList()

    fun requestPermission(consumer: Consumer<Boolean>) {
        pendingConsumers.add(consumer)
        // A prompt is already pending, so this caller waits for that answer. For example, a second
        // request before notifyConsumers adds to the queue without prompting again.
        if (pendingConsumers.size > 1) {
            return
        }

        val handler = this.handler
        if (handler == null) {
            // The consumer stays queued, so a later notifyConsumers still answers it. Until then,
            // further requests skip the prompt.
            logError("Audio permission requested when AudioPermissionHandler instance is null")
        } else {
            handler.requestPermission()
        }
    }

    fun notifyConsumers(isGranted: Boolean) {
        while (pendingConsumers.isNotEmpty()) {
            pendingConsumers.poll()?.accept(isGranted)
        }
    }

    fun isPermissionGranted(): Boolean {
        val handler = this.handler
        return if (handler == null) {
            logError("Audio permission status requested when AudioPermissionHandler instance is null")
            false
        } else {
            handler.isPermissionGranted()
        }
    }

    fun setHandler(handler: AudioPermissionHandler?) {
        this.handler = handler
    }

    private fun logError(logMessage: String) {
        PlottLogger.errorWithThrowable(TAG, IllegalStateException(logMessage), logMessage)
    }
}
