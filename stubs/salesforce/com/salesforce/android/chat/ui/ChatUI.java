// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.ui;

import android.content.Context;

import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

public class ChatUI {
    private final ChatUIConfiguration configuration;

    private ChatUI(ChatUIConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ChatUI configure(ChatUIConfiguration configuration) {
        return new ChatUI(configuration);
    }

    public Async<ChatUIClient> createClient(Context context) {
        return BasicAsync.immediate(new ChatUIClient(configuration));
    }
}
