// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A Salesforce object (Case, Contact...) to find or create from the chat's user data. */
public class ChatEntity {
    private final String salesforceObjectType;
    private final boolean showOnCreate;
    private final String linkToTranscriptField;
    private final ChatEntity linkedEntity;
    private final String linkedEntityField;
    private final List<ChatEntityField> fields;

    ChatEntity(Builder builder, String salesforceObjectType) {
        this.salesforceObjectType = salesforceObjectType;
        this.showOnCreate = builder.showOnCreate;
        this.linkToTranscriptField = builder.linkToTranscriptField;
        this.linkedEntity = builder.linkedEntity;
        this.linkedEntityField = builder.linkedEntityField;
        this.fields = Collections.unmodifiableList(new ArrayList<>(builder.fields));
    }

    public String getSalesforceObjectType() { return salesforceObjectType; }
    public boolean showOnCreate() { return showOnCreate; }
    public String getLinkToTranscriptField() { return linkToTranscriptField; }
    public ChatEntity getLinkedEntity() { return linkedEntity; }
    public String getLinkedEntityField() { return linkedEntityField; }
    public List<ChatEntityField> getChatEntityFields() { return fields; }

    public static class Builder {
        private boolean showOnCreate;
        private String linkToTranscriptField;
        private ChatEntity linkedEntity;
        private String linkedEntityField;
        private final List<ChatEntityField> fields = new ArrayList<>();

        public Builder showOnCreate(boolean showOnCreate) { this.showOnCreate = showOnCreate; return this; }
        public Builder linkToTranscriptField(String transcriptField) { this.linkToTranscriptField = transcriptField; return this; }
        public Builder linkToEntity(ChatEntity entity, String fieldName) { this.linkedEntity = entity; this.linkedEntityField = fieldName; return this; }
        public Builder addChatEntityField(ChatEntityField field) { fields.add(field); return this; }

        public ChatEntity build(String salesforceObjectType) {
            if (salesforceObjectType == null) {
                throw new IllegalArgumentException("salesforceObjectType is required");
            }
            return new ChatEntity(this, salesforceObjectType);
        }
    }
}
