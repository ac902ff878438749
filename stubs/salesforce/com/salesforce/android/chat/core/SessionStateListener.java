// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

public interface SessionStateListener {
    void onSessionStateChange(ChatSessionState state);

    void onSessionEnded(ChatEndReason endReason);
}
