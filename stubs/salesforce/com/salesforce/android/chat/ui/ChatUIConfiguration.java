// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    private final ChatConfiguration chatConfiguration;
    private final boolean supportAppSmartPage;

    ChatUIConfiguration(ChatConfiguration chatConfiguration, boolean supportAppSmartPage) {
        this.chatConfiguration = chatConfiguration;
        this.supportAppSmartPage = supportAppSmartPage;
    }

    public ChatConfiguration getChatConfiguration() { return chatConfiguration; }
    public boolean supportsAppSmartPage() { return supportAppSmartPage; }

    public static class Builder {
        private ChatConfiguration chatConfiguration;
        private boolean supportAppSmartPage = true;

        public Builder chatConfiguration(ChatConfiguration chatConfiguration) { this.chatConfiguration = chatConfiguration; return this; }
        public Builder supportAppSmartPage(boolean supportAppSmartPage) { this.supportAppSmartPage = supportAppSmartPage; return this; }

        public ChatUIConfiguration build() {
            if (chatConfiguration == null) {
                throw new IllegalArgumentException("chatConfiguration is required");
            }
            return new ChatUIConfiguration(chatConfiguration, supportAppSmartPage);
        }
    }
}
