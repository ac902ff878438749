// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.ui.model;

import com.salesforce.android.chat.core.model.ChatUserData;

/** A pre-chat form field the user types into; its text becomes the user data value. */
public class PreChatTextInputField extends ChatUserData {
    private final boolean required;
    private final boolean visible;

    PreChatTextInputField(String agentLabel, String displayLabel, boolean required, boolean visible, String... transcriptFields) {
        super(agentLabel, "", visible, transcriptFields);
        this.required = required;
        this.visible = visible;
    }

    public boolean isRequired() { return required; }
    public boolean isVisible() { return visible; }

    public static class Builder {
        private boolean required;
        private boolean visible = true;
        private String transcriptFieldName;

        public Builder required(boolean required) { this.required = required; return this; }
        public Builder visible(boolean visible) { this.visible = visible; return this; }
        public Builder mapToChatTranscriptFieldName(String name) { this.transcriptFieldName = name; return this; }

        public PreChatTextInputField build(String displayLabel, String agentLabel) {
            String[] fields = transcriptFieldName == null ? new String[0] : new String[]{transcriptFieldName};
            return new PreChatTextInputField(agentLabel, displayLabel, required, visible, fields);
        }
    }
}
