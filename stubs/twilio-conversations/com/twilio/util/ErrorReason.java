// Stand-in for Twilio Conversations (ErrorReason, com.twilio:conversations-android), written for this
// project; it is not the real library. No Twilio service is reached: create() makes a client for any
// non-blank access token and the client keeps the FCM token registered with it; a blank token is refused.
package com.twilio.util;

public enum ErrorReason {
    AccessTokenBlank("The access token is blank"),
    FcmTokenBlank("The FCM token is blank");

    private final String description;

    ErrorReason(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
