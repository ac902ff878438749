// Stand-in for Twilio Conversations (ErrorReason, com.twilio:conversations-android), written for this
// project; it is not the real library. No client can be created: create() reports an error.
package com.twilio.util;

public enum ErrorReason {
    Unknown("Twilio Conversations is not available in this build");

    private final String description;

    ErrorReason(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
