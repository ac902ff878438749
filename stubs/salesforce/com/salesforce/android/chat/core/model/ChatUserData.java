// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.chat.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A value sent with a chat request: shown to the agent under agentLabel, saved in transcript fields. */
public class ChatUserData {
    private final String agentLabel;
    private Object value;
    private final boolean displayedToAgent;
    private final List<String> transcriptFields;

    public ChatUserData(String agentLabel, Object value, boolean displayToAgent, String... transcriptFieldNames) {
        this.agentLabel = agentLabel;
        this.value = value;
        this.displayedToAgent = displayToAgent;
        this.transcriptFields = Collections.unmodifiableList(Arrays.asList(transcriptFieldNames));
    }

    public String getAgentLabel() { return agentLabel; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
    public boolean isDisplayedToAgent() { return displayedToAgent; }
    public List<String> getTranscriptFields() { return transcriptFields; }
}
