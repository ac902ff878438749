// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.ui;

import androidx.fragment.app.FragmentActivity;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

import java.util.ArrayList;
import java.util.List;

/** Starts chat sessions. The stand-in reaches no agent: each session ends at once. */
public class ChatUIClient {
    private final ChatUIConfiguration configuration;
    private final List<SessionStateListener> listeners = new ArrayList<>();

    ChatUIClient(ChatUIConfiguration configuration) {
        this.configuration = configuration;
    }

    public ChatUIConfiguration getConfiguration() { return configuration; }

    public ChatUIClient addSessionStateListener(SessionStateListener listener) {
        listeners.add(listener);
        return this;
    }

    public void startChatSession(FragmentActivity activity) {
        for (SessionStateListener listener : new ArrayList<>(listeners)) {
            listener.onSessionStateChange(ChatSessionState.Connecting);
            listener.onSessionStateChange(ChatSessionState.Disconnected);
            listener.onSessionEnded(ChatEndReason.NoAgentsAvailable);
        }
    }
}
