package com.alnorel.android.support

import com.symetec.ChatEndReason
import com.symetec.DialogContent
import com.symetec.PlottLogger
import com.symetec.SessionStateListener

/**
 * Logs only the end reason; state changes are ignored.
 */
class ChatSessionListener : SessionStateListener {
    override fun onSessionEnded(chatState: ChatEndReason?) {
        PlottLogger.debugLazy(TAG) { "Chat state: $chatState" }
    }

    override fun onSessionStateChange(state: DialogContent?) {
        // do nothing
    }

    companion object {
        /**
         * simpleName is non-null for a named class, so the assertion cannot fail.
         */
        private val TAG = ChatSessionListener::class.simpleName!!
    }
}
