/*
 * Session listener that logs why a chat ended at debug level and ignores every other state change.
 */
package com.alnorel.android.support

import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatSessionState
import com.symetec.PlottLogger
import com.salesforce.android.chat.core.SessionStateListener

class ChatSessionListener : SessionStateListener {
    /**
     * The reason may be null and is logged as it is.
     */
    override fun onSessionEnded(chatState: ChatEndReason?) {
        PlottLogger.debugLazy(TAG) { "Chat state: $chatState" }
    }

    override fun onSessionStateChange(state: ChatSessionState?) {
        // do nothing
    }

    companion object {
        private val TAG = ChatSessionListener::class.simpleName!!
    }
}
