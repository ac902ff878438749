// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.core.model;

/** Maps one Salesforce object field to the ChatUserData that fills it. */
public class ChatEntityField {
    private final String fieldName;
    private final ChatUserData chatUserData;
    private final boolean doFind;
    private final boolean isExactMatch;
    private final boolean doCreate;

    ChatEntityField(String fieldName, ChatUserData chatUserData, boolean doFind, boolean isExactMatch, boolean doCreate) {
        this.fieldName = fieldName;
        this.chatUserData = chatUserData;
        this.doFind = doFind;
        this.isExactMatch = isExactMatch;
        this.doCreate = doCreate;
    }

    public String getFieldName() { return fieldName; }
    public ChatUserData getChatUserData() { return chatUserData; }
    public boolean doFind() { return doFind; }
    public boolean isExactMatch() { return isExactMatch; }
    public boolean doCreate() { return doCreate; }

    public static class Builder {
        private boolean doFind;
        private boolean isExactMatch;
        private boolean doCreate;

        public Builder doFind(boolean doFind) { this.doFind = doFind; return this; }
        public Builder isExactMatch(boolean isExactMatch) { this.isExactMatch = isExactMatch; return this; }
        public Builder doCreate(boolean doCreate) { this.doCreate = doCreate; return this; }

        public ChatEntityField build(String fieldName, ChatUserData chatUserData) {
            if (fieldName == null || chatUserData == null) {
                throw new IllegalArgumentException("fieldName and chatUserData are required");
            }
            return new ChatEntityField(fieldName, chatUserData, doFind, isExactMatch, doCreate);
        }
    }
}
