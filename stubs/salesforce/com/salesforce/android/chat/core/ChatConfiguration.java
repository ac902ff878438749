// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Where a chat goes (org, button, deployment, pod) and the data sent with it. */
public class ChatConfiguration {
    private final String organizationId;
    private final String buttonId;
    private final String deploymentId;
    private final String liveAgentPod;
    private final List<ChatUserData> chatUserData;
    private final List<ChatEntity> chatEntities;
    private final String visitorName;

    ChatConfiguration(Builder builder) {
        this.organizationId = builder.organizationId;
        this.buttonId = builder.buttonId;
        this.deploymentId = builder.deploymentId;
        this.liveAgentPod = builder.liveAgentPod;
        this.chatUserData = Collections.unmodifiableList(new ArrayList<>(builder.chatUserData));
        this.chatEntities = Collections.unmodifiableList(new ArrayList<>(builder.chatEntities));
        this.visitorName = builder.visitorName;
    }

    public String getOrganizationId() { return organizationId; }
    public String getButtonId() { return buttonId; }
    public String getDeploymentId() { return deploymentId; }
    public String getLiveAgentPod() { return liveAgentPod; }
    public List<ChatUserData> getChatUserData() { return chatUserData; }
    public List<ChatEntity> getChatEntities() { return chatEntities; }
    public String getVisitorName() { return visitorName; }

    public static class Builder {
        private final String organizationId;
        private final String buttonId;
        private final String deploymentId;
        private final String liveAgentPod;
        private final List<ChatUserData> chatUserData = new ArrayList<>();
        private final List<ChatEntity> chatEntities = new ArrayList<>();
        private String visitorName;

        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        public Builder chatUserData(List<? extends ChatUserData> data) { chatUserData.addAll(data); return this; }
        public Builder chatEntities(List<ChatEntity> entities) { chatEntities.addAll(entities); return this; }
        public Builder visitorName(String visitorName) { this.visitorName = visitorName; return this; }

        /** @throws IllegalArgumentException when an id of the chat deployment is missing */
        public ChatConfiguration build() {
            if (isBlank(organizationId) || isBlank(buttonId) || isBlank(deploymentId) || isBlank(liveAgentPod)) {
                throw new IllegalArgumentException("Organization, button, deployment and pod must be set");
            }
            return new ChatConfiguration(this);
        }

        private static boolean isBlank(String value) {
            return value == null || value.trim().isEmpty();
        }
    }
}
